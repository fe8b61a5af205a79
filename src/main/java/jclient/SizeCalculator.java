package jclient;

/**
 * Returned by {@link AppContext#getSizeCalculator()}: works out the size of the contract that an
 * order's hedge (its delta-neutral order type) trades.
 */
public class SizeCalculator {

    /**
     * Hands the listener the contract the order's hedge trades: the underlying of the order's
     * contract, or the contract itself when it has none. The key names the order asked for.
     */
    public void requestContract(Order order, Object key, optionmodel.order.ContractListener listener) {
        Contract2 contract = order == null ? null : order.getContract();
        Contract2 underlying = contract == null ? null : contract.getUnderlying();
        // A null order, or an order without a contract, hands the listener null. The key is not
        // used.
        listener.onContract(underlying != null ? underlying : contract);
    }

    /** The size of the contract for the quantity, rounded to whole units. */
    public int computeSize(Order order, Object requester, Contract2 contract, double total) {
        // Only the total is used. Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(total);
    }

    /** The default order size of the contract from the session's order defaults; 0 without one. */
    public int computeDefaultSize(Order order, Object requester, Contract2 contract) {
        belvalio.OrderDefaultSet defaults = AppContext.getInstance().getOrderDefaults();
        belvalio.OrderDefault def = defaults == null ? null : defaults.getDefault(contract);
        // The default is rounded the same way, e.g. 99.5 gives 100.
        return def == null ? 0 : (int) Math.round(def.getSize());
    }
}
