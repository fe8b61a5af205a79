package feature.oats.data;

import java.util.Date;

/**
 * An execution report: a fill of the order, when, how many and at what price.
 */
public class ExecutionReport extends ReportRecord {
    /**
     * The fill fields are final, so after construction only the id can change.
     */
    private final Date m_dateTime;
    private final long m_quantity;
    private final double m_price;

    public ExecutionReport(String id, Date dateTime, long quantity, double price) {
        super(id);
        m_dateTime = dateTime;
        m_quantity = quantity;
        m_price = price;
    }

    public Date getDateTime() {
        return m_dateTime;
    }

    public long getQuantity() {
        return m_quantity;
    }

    public double getPrice() {
        return m_price;
    }
}
