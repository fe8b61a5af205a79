package feature.oats.data;

/**
 * Told when one report changed.
 */
public interface ReportRowListener {
    /**
     * The record may be a route, desk, execution or cancel/replace report, not only an OatsReport.
     * The call comes on the thread that changed it.
     */
    void reportUpdated(ReportRecord report);
}
