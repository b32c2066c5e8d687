/*
 * Derives two values from a base of 1000 using integer division.
 */
package app.media;

public class RateCalculator {

    private int divisor;

    public RateCalculator(int defaultValue) {
        this.divisor = defaultValue;
    }

    public RateCalculator() {

    }

    public float computeRemaining(long visibilityDuration, int maxValue) {
        // Integer division: 3000 over maxValue 4 gives 750, so 250 is returned.
        long effectiveVisibility = visibilityDuration / maxValue;
        return 1000.0F - effectiveVisibility;
    }

    public int computeOffset(float adjustment, int maxValue) {
        // With divisor 4, remaining is 250; maxValue 2 and adjustment 8 then give 500 + 2.0,
        // returned as 502.
        int remaining = 1000 / divisor;
        return (int) ((remaining * maxValue) + (adjustment / divisor));
    }

}
