package trader.order.entry;

/**
 * The alert (conditions) section of an order entry, as the entry's context hands it out; a context without
 * this section hands out null.
 */
public interface AlertEntry {
}
