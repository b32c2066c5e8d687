/*
 * Maps each of four orientations to a fixed angle in degrees, read through getDegrees.
 */
package rotation;

public enum Rotation {
    DEFAULT(-90),
    LEFT(180),
    RIGHT(0),
    BOTTOM(90);
    
    int degrees;

    private Rotation(int i) {
        this.degrees = i;
    }

    public int getDegrees() {
        return this.degrees;
    }
}
