// Stand-in for Flutter's DartExecutor: p is the engine's messenger.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public final class DartExecutor {
    public final BinaryMessenger p = new DartMessenger();
}
