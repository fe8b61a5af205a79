package trader.order;

public interface OrderManager {
}
