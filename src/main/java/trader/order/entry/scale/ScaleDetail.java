package trader.order.entry.scale;

/**
 * The detail part of a scale order in an order entry: the settings of its levels. A context without a scale part hands out null.
 */
public interface ScaleDetail {
}
