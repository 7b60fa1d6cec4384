// Stand-in for Flutter's PlatformViewRegistry.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
}
