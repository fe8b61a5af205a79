package feature.details.order.ui;

/**
 * Told when a value shown in the order details changes.
 */
public interface ValueListener extends trader.common.ValueListener {
}
