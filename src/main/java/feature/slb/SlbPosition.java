package feature.slb;

/**
 * One stock loan of a contract's position: its id, the lender's name, the number of shares lent
 * and the price they were lent at.
 */
public class SlbPosition {
    private final String id;
    private final String name;
    private final double quantity;
    private final double price;

    public SlbPosition(String id, String name, double quantity, double price) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    /** The id a closing order of this loan is tagged with. */
    public String getLoanId() {
        // Same value as getId: the loan's own id is what its closing order is tagged with.
        return id;
    }

    public String getName() {
        return name;
    }

    public double getQuantity() {
        return quantity;
    }

    /** The shares of the loan, as the position it adds to the contract. */
    public double getPosition() {
        // Same value as getQuantity: the lent shares make up the whole position.
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    /** The market value of the loan: its shares at the price they were lent at. */
    public double getValue() {
        // Example: 200 shares lent at 12.5 give 2500.
        return quantity * price;
    }

    @Override
    public boolean equals(Object other) {
        // Equality goes by id alone; name, quantity and price are ignored.
        return other instanceof SlbPosition && id != null && id.equals(((SlbPosition) other).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: only the id is hashed, and a null id gives 0.
        return id == null ? 0 : id.hashCode();
    }
}
