// Stand-in for Flutter's FlutterFragment: its delegate holds the engine and whether the engine came
// from the host.
package io.flutter.embedding.android;

public final class FlutterFragment {
    public final FlutterActivityAndFragmentDelegate delegate = new FlutterActivityAndFragmentDelegate();
}
