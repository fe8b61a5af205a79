package trader.order.entry.scale;

/**
 * The summary line of a scale order in an order entry: its levels and sizes at a glance. A context without a scale part hands out null.
 */
public interface ScaleSummary {
}
