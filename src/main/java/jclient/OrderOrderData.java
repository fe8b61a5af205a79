package jclient;

/**
 * Returned by {@link Order#getOrderData()}.
 */
public class OrderOrderData {

    /**
     * 0 until setTicketId is called.
     */
    private long ticketId;
    private jutils.ContractDetails id;
    private jutils.ContractDetails contractDetails;
    private jfix.TrailingKey trailingKey;
    private String routedSession;
    /**
     * 0 until setAcked is called.
     */
    private int acked;

    /** The order this data belongs to; its attributes hold the routed entity. */
    private final Order order;

    /**
     * Without an order, getRoutedEntityType always returns null.
     */
    public OrderOrderData() {
        this(null);
    }

    public OrderOrderData(Order order) {
        this.order = order;
    }

    /** The code of the entity the order is routed to, read from the order's attributes. */
    public String getRoutedEntityType() {
        return order == null ? null : order.getAttributes().getRoutedEntityType();
    }

    public String getRoutedSession() {
        return routedSession;
    }

    public void setRoutedSession(String routedSession) {
        this.routedSession = routedSession;
    }

    public int getAcked() {
        return acked;
    }

    public void setAcked(int acked) {
        this.acked = acked;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public jutils.ContractDetails id() {
        return id;
    }

    public void setId(jutils.ContractDetails id) {
        this.id = id;
    }

    public void setContractDetails(jutils.ContractDetails contractDetails) {
        this.contractDetails = contractDetails;
    }

    public void setTrailingKey(jfix.TrailingKey trailingKey) {
        this.trailingKey = trailingKey;
    }
}
