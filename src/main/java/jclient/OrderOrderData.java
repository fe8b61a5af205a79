package jclient;

/**
 * Returned by {@link Order#getOrderData()}.
 */
public class OrderOrderData {

    private boolean ticketId;
    private jutils.ContractDetails id;
    private jutils.ContractDetails contractDetails;
    private jfix.TrailingKey trailingKey;

    public boolean getTicketId() {
        return ticketId;
    }

    public void setTicketId(boolean ticketId) {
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
