/*
 * Holds an immutable width and height. Scaling and division return new objects, and toString
 * formats the pair as width, an x, then height.
 */
package app.imageloader;

public class ImageSize {
    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Swaps the sides for any rotation that is not a multiple of 180: (640, 480, 90) gives
     * 480x640, and so do 270 and -90, since -90 % 180 is -90. 0 and 180 keep 640x480.
     */
    public ImageSize(int width, int height, int rotation) {
        if (rotation % 180 == 0) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Each side is multiplied in float and truncated: 101x51 scaled by 0.5 gives 50.5 and 25.5,
     * stored as 50x25.
     */
    public ImageSize scaleBy(float scale) {
        return new ImageSize((int) ((float) this.width * scale), (int) ((float) this.height * scale));
    }

    /**
     * Integer division truncates, so 101x51 divided by 2 gives 50x25. A divider of 0 throws
     * ArithmeticException.
     */
    public ImageSize divideBy(int divider) {
        return new ImageSize(this.width / divider, this.height / divider);
    }

    public String toString() {
        return new StringBuilder(9).append(this.width).append("x").append(this.height).toString();
    }
}
