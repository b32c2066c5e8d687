// Stand-in for ExoPlayer 2's drm.DrmSessionManager (not served here): only the type; nothing is
// DRM protected.
package com.google.android.exoplayer2.drm;

/**
 * Declares no methods, unlike ExoPlayer's interface, which declares methods for acquiring DRM
 * sessions.
 */
public interface DrmSessionManager {
}
