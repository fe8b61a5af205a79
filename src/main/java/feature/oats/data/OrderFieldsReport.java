package feature.oats.data;

import feature.oats.enums.TimeInForceOats;

/**
 * A report seen through its order fields.
 */
public class OrderFieldsReport {
    /** The order fields of a report that matter to its time in force. */
    public static class Fields {
        private TimeInForceOats m_timeInForce;
        private String m_goodTillDate;

        public Fields(TimeInForceOats timeInForce, String goodTillDate) {
            m_timeInForce = timeInForce;
            m_goodTillDate = goodTillDate;
        }

        public TimeInForceOats getTimeInForce() {
            return m_timeInForce;
        }

        public String getGoodTillDate() {
            return m_goodTillDate;
        }
    }

    private final OatsReport m_report;

    public OrderFieldsReport(OatsReport report) {
        m_report = report;
    }

    public OatsReport getReport() {
        return m_report;
    }

    /** The report's order fields; null while none were entered. */
    public Fields getFields() {
        return m_report.getFields();
    }
}
