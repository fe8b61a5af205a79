package feature.oats.data;

import java.util.Date;

/**
 * A desk report: the order, or part of it, received by a desk.
 */
public class DeskReport extends ReportRecord {
    private Date m_receiveDate;
    private String m_deskType;
    private long m_quantity;

    public DeskReport(String id, Date receiveDate, String deskType, long quantity) {
        super(id);
        m_receiveDate = receiveDate;
        m_deskType = deskType;
        m_quantity = quantity;
    }

    public Date getReceiveDate() {
        return m_receiveDate;
    }

    public void setReceiveDate(Date receiveDate) {
        m_receiveDate = receiveDate;
        fireUpdated();
    }

    public String getDeskType() {
        return m_deskType;
    }

    public void setDeskType(String deskType) {
        m_deskType = deskType;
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
