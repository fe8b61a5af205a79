package feature.calendars.content.data;

/**
 * The figures an earnings report gives: earnings per share and revenue.
 */
public enum EarningsType {
    /**
     * A per-share figure, unlike revenue, which is a total.
     */
    EPS,
    REVENUE
}
