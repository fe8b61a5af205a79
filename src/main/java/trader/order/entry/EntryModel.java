package trader.order.entry;

/**
 * The model of an order entry's editing state.
 */
public interface EntryModel {

    /** True while the order may not be changed from the entry. */
    boolean isLocked();

    /** True while the entry's fields take input. */
    boolean isEditable();
}
