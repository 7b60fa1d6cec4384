package app.wann.support;

/**
 * The placeholder tag FutureLauncher.a() gives its completer until the launched job replaces it.
 */
public final class PlaceholderTag {
}
