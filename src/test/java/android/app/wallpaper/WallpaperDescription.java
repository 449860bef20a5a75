package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its fields, and the
 * SDK 35 jar has none, so WallpaperManager could not load in tests without it.
 */
public final class WallpaperDescription {
}
