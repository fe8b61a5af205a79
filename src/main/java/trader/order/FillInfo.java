package trader.order;

/** The size and price of a fill reported to an OrderCallback. */
public class FillInfo {
    private final double size;
    private final double price;

    /**
     * Size and price are kept exactly as given, without checks or rounding.
     */
    public FillInfo(double size, double price) {
        this.size = size;
        this.price = price;
    }

    public double getSize() {
        return size;
    }

    public double getPrice() {
        return price;
    }
}
