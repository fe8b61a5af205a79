package trader.common.order;

/**
 * The summary of an order shown beside its entry; a context without one hands out null.
 */
public interface OrderSummary {
}
