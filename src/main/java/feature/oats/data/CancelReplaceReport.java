package feature.oats.data;

/**
 * A cancel or replace report of the order, with a summary of what changed.
 */
public class CancelReplaceReport extends ReportRecord {
    private String m_summary;

    public CancelReplaceReport(String id, String summary) {
        super(id);
        m_summary = summary;
    }

    public String getSummary() {
        return m_summary;
    }

    public void setSummary(String summary) {
        m_summary = summary;
        // Only a setter that calls fireUpdated reaches the row listeners.
        fireUpdated();
    }
}
