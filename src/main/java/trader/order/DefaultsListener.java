package trader.order;

public class DefaultsListener {
}
