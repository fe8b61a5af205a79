package qmor.tickdot;

/**
 * The tick dot of a cell: where it is shown, and its kind and state.
 */
public class TickDot {
    /**
     * Every part starts as NONE, so a fresh dot shows nothing until its location, type and state
     * are set.
     */
    private TickDotLocation location = TickDotLocation.NONE;
    private TickDotType type = TickDotType.NONE;
    private TickDotState state = TickDotState.NONE;

    public TickDotLocation getLocation() {
        return location;
    }

    public void setLocation(TickDotLocation location) {
        this.location = location;
    }

    public TickDotType getType() {
        return type;
    }

    public void setType(TickDotType type) {
        this.type = type;
    }

    public TickDotState getState() {
        return state;
    }

    public void setState(TickDotState state) {
        this.state = state;
    }
}
