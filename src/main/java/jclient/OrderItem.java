package jclient;

/**
 * An order line of an order table: its key, the contract it is for and, for a combo, its legs.
 */
public class OrderItem {

    private final String key;
    private final elrelin.Contract2 contract;
    /**
     * Not final, unlike key and contract; it starts as a new ItemLegs, so getLegs is non-null
     * until setLegs(null).
     */
    private jclient.ItemLegs legs = new jclient.ItemLegs();

    public OrderItem() {
        this(null, null);
    }

    public OrderItem(String key, elrelin.Contract2 contract) {
        this.key = key;
        this.contract = contract;
    }

    /** The key the item is known by, such as the key of its combo; null for none. */
    public String getKey() {
        return key;
    }

    public elrelin.Contract2 getContract() {
        return contract;
    }

    public jclient.ItemLegs getLegs() {
        return legs;
    }

    public void setLegs(jclient.ItemLegs legs) {
        this.legs = legs;
    }

    @Override
    public String toString() {
        // The contract's symbol comes first, else the key; String.valueOf shows a null key as
        // "null".
        return contract != null ? String.valueOf(contract.getSymbol()) : String.valueOf(key);
    }
}
