package feature.slb;

/**
 * A securities lending quote: the reference it answers, with its quantity, price and rate.
 * A negative quantity stands for the opposite side.
 */
public class SlbQuote {

    private final String reference;
    /**
     * Whole shares only; the sign gives the side and the magnitude the size.
     */
    private final int quantity;
    private final double price;
    private final double rate;

    /**
     * Nothing is checked; every value is kept as given, and reference may be null.
     */
    public SlbQuote(String reference, int quantity, double price, double rate) {
        this.reference = reference;
        this.quantity = quantity;
        this.price = price;
        this.rate = rate;
    }

    public String getReference() {
        return reference;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public double getRate() {
        return rate;
    }
}
