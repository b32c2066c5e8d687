/*
 * Enumerates six downsampling modes. Ordinals follow declaration order, so reordering changes
 * ordinal() and compareTo results.
 */
package app.imageloader;

public enum DownsampleMode {
    NONE,
    NONE_SAFE,
    IN_SAMPLE_POWER_OF_2,
    IN_SAMPLE_INT,
    EXACTLY,
    EXACTLY_STRETCHED
}
