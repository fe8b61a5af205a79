package core;

/**
 * An update that every position entry of an account applies to itself: the position and average
 * cost the server reports. Double.MAX_VALUE marks a value the update does not carry.
 */
public class PositionUpdate {
    private final double position;
    private final double avgCost;

    public PositionUpdate() {
        // Carries neither value: both are Double.MAX_VALUE, the not-carried mark.
        this(Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public PositionUpdate(double position, double avgCost) {
        this.position = position;
        this.avgCost = avgCost;
    }

    /**
     * Check for Double.MAX_VALUE before using this as a position.
     */
    public double getPosition() {
        return position;
    }

    public double getAvgCost() {
        return avgCost;
    }
}
