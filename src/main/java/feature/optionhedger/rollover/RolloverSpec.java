package feature.optionhedger.rollover;

/**
 * What positions are rolled over into: the target expiry, as yyyyMMdd.
 */
public class RolloverSpec {
    /**
     * Stored as given; not checked to be yyyyMMdd.
     */
    private final String targetExpiry;

    public RolloverSpec(String targetExpiry) {
        this.targetExpiry = targetExpiry;
    }

    public String getTargetExpiry() {
        return targetExpiry;
    }
}
