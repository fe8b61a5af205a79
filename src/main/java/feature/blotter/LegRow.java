package feature.blotter;

import elrelin.ContractEntry;

/**
 * One leg of a combo in a leg table: its contract, description, side and price. The price is
 * Double.MAX_VALUE while the leg has none; a new price is told to the owner.
 */
class LegRow extends LegReportEntry {
    private final LegOwner owner;
    private final ContractEntry contract;
    private final String description;
    private final String side;
    private final Object userObject;

    LegRow(LegOwner owner, ContractEntry contract, String description, String side, double price, Object userObject) {
        // Pass Double.MAX_VALUE for a leg without a price. Building the row does not tell the
        // owner.
        super(price);
        this.owner = owner;
        this.contract = contract;
        this.description = description;
        this.side = side;
        this.userObject = userObject;
    }

    LegOwner getOwner() {
        return owner;
    }

    ContractEntry getContract() {
        return contract;
    }

    String getDescription() {
        return description;
    }

    /** The side of the leg as shown, e.g. BUY or SELL. */
    String getSide() {
        return side;
    }

    /** What the creator of the row attached to it; may be null. */
    Object getUserObject() {
        return userObject;
    }

    @Override
    void setPrice(double price) {
        // The price is stored before the owner is told, so the owner reads the new value. Setting
        // the same price tells the owner again. With a null owner the price is only stored.
        super.setPrice(price);
        if (owner != null) {
            owner.legPriceChanged(this);
        }
    }
}
