package jclient;

/**
 * Returned by {@link SessionConfig#getOrderConfig()}.
 */
public class OrderConfig {

    /**
     * False until set, as boolean fields start.
     */
    private boolean customResetTime;
    /**
     * Null until setTicketConfig is called, so getTicketConfig may return null.
     */
    private trader.order.entry.OrderTicketConfig ticketConfig;

    public boolean isCustomResetTime() {
        return customResetTime;
    }

    public void setCustomResetTime(boolean customResetTime) {
        this.customResetTime = customResetTime;
    }

    public trader.order.entry.OrderTicketConfig getTicketConfig() {
        return ticketConfig;
    }

    public void setTicketConfig(trader.order.entry.OrderTicketConfig ticketConfig) {
        this.ticketConfig = ticketConfig;
    }
}
