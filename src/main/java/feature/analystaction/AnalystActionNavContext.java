package feature.analystaction;

/**
 * What one analyst-action view asks for: a region and a period, and, once resolved from the
 * region's news key, the action id the request is sent with.
 */
public class AnalystActionNavContext {

    private final AnalystActionRegion region;
    private final AnalystActionPeriod period;
    /**
     * 0 until resolved. It takes no part in equals or hashCode, so resolving it never moves a
     * context within a hash map.
     */
    private int actionId;

    public AnalystActionNavContext(AnalystActionRegion region, AnalystActionPeriod period) {
        this.region = region;
        this.period = period;
    }

    public AnalystActionRegion getRegion() {
        return region;
    }

    public AnalystActionPeriod getPeriod() {
        return period;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    /** True when a document of the action id and yyyyMMdd date answers this context. */
    public boolean matches(int documentActionId, String documentDate) {
        // A null period matches nothing. The date is worked out on each call, so after midnight
        // TODAY matches the new day.
        return actionId == documentActionId && period != null
                && period.getFormattedDate().equals(documentDate);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AnalystActionNavContext)) {
            return false;
        }
        AnalystActionNavContext other = (AnalystActionNavContext) obj;
        // Enum constants, so identity is equality; contexts that differ only in action id are
        // equal.
        return region == other.region && period == other.period;
    }

    @Override
    public int hashCode() {
        // Agrees with equals; a null region and a null period hash to 0.
        return (region == null ? 0 : region.hashCode()) * 31 + (period == null ? 0 : period.hashCode());
    }

    @Override
    public String toString() {
        return "AnalystActionNavContext[region=" + region + ", period=" + period + ", actionId=" + actionId + "]";
    }
}
