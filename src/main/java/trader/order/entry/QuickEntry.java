package trader.order.entry;

/**
 * The quick (one-click size and price) section of an order entry, as the entry's context hands it out; a context without
 * this section hands out null.
 */
public interface QuickEntry {
}
