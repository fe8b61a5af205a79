package trader.common.order;

/** A test on orders. */
public interface OrderFilter extends jclient.OrderFilter {
}
