package jalrorio;

/**
 * The quote a combo is wanted at: the bid price, and the ask with its price and size.
 */
public class ComboInput {

    /** One side of the quote: its price and size. */
    public static class Side {
        private final double price;
        private final int size;

        public Side(double price, int size) {
            this.price = price;
            this.size = size;
        }

        public double getPrice() {
            return price;
        }

        public int getSize() {
            return size;
        }
    }

    /**
     * The bid is a bare price; only the ask carries a size.
     */
    private final double bid;
    private final Side ask;

    public ComboInput(double bid, Side ask) {
        this.bid = bid;
        this.ask = ask;
    }

    public double getBid() {
        return bid;
    }

    public Side getAsk() {
        return ask;
    }
}
