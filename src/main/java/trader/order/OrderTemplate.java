package trader.order;

/**
 * The values a mass edit gives the orders it changes: order fields and contract fields. A field
 * left null is not changed.
 */
public class OrderTemplate {
    /**
     * Strings are stored as given; nothing here checks them against known actions, types or times
     * in force.
     */
    private String action;
    /**
     * Boxed so that null can mean unchanged; a quantity of 0 is a value that gets applied.
     */
    private Double quantity;
    private String orderType;
    private Double limitPrice;
    private String tif;
    /**
     * Contract fields follow the same rule: null leaves the contract's field as it is.
     */
    private String symbol;
    private String secType;
    private String exchange;
    private String currency;

    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }

    public Double getQuantity() { return quantity; }
    public void setQuantity(Double quantity) { this.quantity = quantity; }

    public String getOrderType() { return orderType; }
    public void setOrderType(String orderType) { this.orderType = orderType; }

    public Double getLimitPrice() { return limitPrice; }
    public void setLimitPrice(Double limitPrice) { this.limitPrice = limitPrice; }

    public String getTif() { return tif; }
    public void setTif(String tif) { this.tif = tif; }

    public String getSymbol() { return symbol; }
    public void setSymbol(String symbol) { this.symbol = symbol; }

    public String getSecType() { return secType; }
    public void setSecType(String secType) { this.secType = secType; }

    public String getExchange() { return exchange; }
    public void setExchange(String exchange) { this.exchange = exchange; }

    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
}
