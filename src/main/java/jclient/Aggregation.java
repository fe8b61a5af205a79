package jclient;

/**
 * Returned by {@link AppContext#getAggregation()}.
 */
public class Aggregation {

    /**
     * Both names are null until set, and neither is derived from the other.
     */
    private String holdName;
    private String passedName;

    public String getHoldName() {
        return holdName;
    }

    public void setHoldName(String holdName) {
        this.holdName = holdName;
    }

    public String getPassedName() {
        return passedName;
    }

    public void setPassedName(String passedName) {
        this.passedName = passedName;
    }
}
