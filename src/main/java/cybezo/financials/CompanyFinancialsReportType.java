package cybezo.financials;

/**
 * The kind of report a figure comes from; a figure of a report with a higher priority replaces
 * one of a lower priority.
 */
public enum CompanyFinancialsReportType {
    NULL(0),
    PRELIMINARY(1),
    FINAL(2);

    /**
     * Read through prioriry(); FINAL outranks PRELIMINARY, which outranks NULL.
     */
    private final int m_priority;

    CompanyFinancialsReportType(int priority) {
        m_priority = priority;
    }

    public int prioriry() {
        return m_priority;
    }
}
