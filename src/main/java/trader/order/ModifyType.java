package trader.order;

/**
 * Whether an order creator makes a new order or changes the order it was made from.
 */
public enum ModifyType {
    /** A new order. */
    NEW,
    /** A change of the order the creator was made from. */
    MODIFY;
}
