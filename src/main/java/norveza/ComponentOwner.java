package norveza;

/**
 * One row of the click trader's price ladder: the price it stands for, against which the orders'
 * price points are placed.
 */
public class ComponentOwner {
    /**
     * Fixed for each row; a different price needs a new row object.
     */
    private final double price;

    public ComponentOwner(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
