package jclient;

/**
 * The values a combo order entry starts with: its quantity, exchange and currency.
 */
public class ComboDefaults {
    /**
     * Until changed, an entry starts with one unit on the SMART exchange in USD.
     */
    private int quantity = 1;
    private String exchange = "SMART";
    private String currency = "USD";

    public int getQuantity() {
        return quantity;
    }

    /**
     * No range check: zero or negative quantities are stored as given.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
