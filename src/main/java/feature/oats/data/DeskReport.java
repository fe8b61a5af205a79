package feature.oats.data;

import java.util.Date;

import feature.oats.enums.DeskType;

/**
 * A desk report: the order, or part of it, received by a desk.
 */
public class DeskReport extends ReportRecord {
    private Date m_receiveDate;
    private DeskType m_deskType;
    private long m_quantity;
    private String m_description;
    private String m_memo;
    /**
     * The codes object is created with the report and changed in place through its getter. No
     * setter here fires for it.
     */
    private final SpecialHandlingCodes m_specialHandlingCodes = new SpecialHandlingCodes();

    /**
     * Description and memo start null. No setter checks quantity or rejects null.
     */
    public DeskReport(String id, Date receiveDate, DeskType deskType, long quantity) {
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

    public DeskType getDeskType() {
        return m_deskType;
    }

    public void setDeskType(DeskType deskType) {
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

    public String getDescription() {
        return m_description;
    }

    public void setDescription(String description) {
        m_description = description;
        fireUpdated();
    }

    public String getMemo() {
        return m_memo;
    }

    public void setMemo(String memo) {
        m_memo = memo;
        fireUpdated();
    }

    public SpecialHandlingCodes getSpecialHandlingCodes() {
        return m_specialHandlingCodes;
    }
}
