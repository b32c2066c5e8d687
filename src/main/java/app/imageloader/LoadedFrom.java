/*
 * Enumerates three sources a loaded image can come from: network, disc cache or memory cache.
 */
package app.imageloader;

public enum LoadedFrom {
    NETWORK,
    DISC_CACHE,
    MEMORY_CACHE
}
