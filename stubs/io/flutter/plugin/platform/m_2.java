// Stand-in for Flutter's PlatformViewRegistry, renamed m_2 by R8.
package io.flutter.plugin.platform;

public interface m_2 {
}
