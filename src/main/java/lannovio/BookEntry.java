package lannovio;

import jclient.Instrument2;

/**
 * One line of a market depth book: a price and the size offered at it, for a contract.
 */
public class BookEntry {
    private final Instrument2 contract;
    private final double price;
    private final double size;

    /**
     * All fields are final; the side, bid or ask, is given by the Depth list holding the entry.
     */
    public BookEntry(Instrument2 contract, double price, double size) {
        this.contract = contract;
        this.price = price;
        this.size = size;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public double getPrice() {
        return price;
    }

    public double getSize() {
        return size;
    }
}
