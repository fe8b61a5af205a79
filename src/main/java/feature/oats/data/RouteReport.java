package feature.oats.data;

/**
 * A route report: the order, or part of it, sent on to another firm.
 */
public class RouteReport extends ReportRecord {
    private String m_sentToFirmId;
    private long m_quantity;

    public RouteReport(String id, String sentToFirmId, long quantity) {
        super(id);
        m_sentToFirmId = sentToFirmId;
        m_quantity = quantity;
    }

    public String getSentToFirmId() {
        return m_sentToFirmId;
    }

    /**
     * Each setter stores the field before firing, so listeners told of the update already read the
     * new value.
     */
    public void setSentToFirmId(String sentToFirmId) {
        m_sentToFirmId = sentToFirmId;
        fireUpdated();
    }

    public long getQuantity() {
        return m_quantity;
    }

    public void setQuantity(long quantity) {
        m_quantity = quantity;
        fireUpdated();
    }
}
