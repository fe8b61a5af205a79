package trader.order;

/**
 * Told when the defaults of a new order have been applied; subclasses carry on from there.
 */
public class DefaultsListener {

    /**
     * Empty here; subclasses override it to carry on with the defaulted order.
     */
    public void onDefaultsApplied(jclient.Order order) {
    }
}
