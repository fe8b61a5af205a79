package trader.common.order;

public class OrderStore {
}
