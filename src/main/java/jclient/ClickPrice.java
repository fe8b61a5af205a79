package jclient;

/**
 * The price a click trader clicked for a contract; orders priced at PriceType.CLICK_TRADER_PRICE
 * take it.
 */
public class ClickPrice {
    /**
     * Volatile so a price set on one thread is seen on others. Starts at Double.MAX_VALUE until a
     * price is set.
     */
    private volatile double price = Double.MAX_VALUE;

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
