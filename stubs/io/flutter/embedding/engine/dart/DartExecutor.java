// Stand-in for Flutter's DartExecutor: binaryMessenger is the engine's messenger.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public final class DartExecutor {
    public final BinaryMessenger binaryMessenger = new DartMessenger();
}
