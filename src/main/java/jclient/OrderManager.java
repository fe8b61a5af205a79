package jclient;

public class OrderManager {

    private jclient.OrderManagerOptions options = new jclient.OrderManagerOptions();

    public jclient.OrderManagerOptions getOptions() {
        return options;
    }

    public void setOptions(jclient.OrderManagerOptions options) {
        this.options = options;
    }

    /**
     * In a HashSet, adding an underlyer twice keeps one. Lookups and swaps depend on Underlyer's
     * equals and hashCode.
     */
    private final java.util.Set<Underlyer> underlyers = new java.util.HashSet<Underlyer>();

    public void addUnderlyer(Underlyer underlyer) {
        underlyers.add(underlyer);
    }

    public boolean containsUnderlyer(Underlyer underlyer) {
        return underlyers.contains(underlyer);
    }

    /** Puts the new underlyer in the place of the old one. */
    public void swapUnderlyer(Underlyer oldUnderlyer, Underlyer newUnderlyer) {
        // The old underlyer is removed even when the new one is null, so a null new underlyer only
        // removes.
        underlyers.remove(oldUnderlyer);
        if (newUnderlyer != null) {
            underlyers.add(newUnderlyer);
        }
    }

    /** Puts the pending underlyer in the place of the order's, once the swap is confirmed. */
    public void commitSwap(Underlyer order, Underlyer pending) {
        swapUnderlyer(order, pending);
    }

    private OrderCreator prefill;

    /** The order values new tickets are filled with; null for none. */
    public OrderCreator getPrefill() {
        return prefill;
    }

    public void setPrefill(OrderCreator prefill) {
        this.prefill = prefill;
    }

    /** Fills the creator with the prefill values that are set: quantity, side, price and exchange. */
    public void applyDefaults(OrderCreator creator) {
        // Without a prefill, the creator keeps all its own values.
        if (prefill == null) {
            return;
        }
        // A quantity of 0 or less, a side of 0, a price of 0 or Double.MAX_VALUE, and a null
        // exchange each count as unset, and the creator keeps its own value for them.
        if (prefill.getQuantity() > 0) {
            creator.setQuantity(prefill.getQuantity());
        }
        if (prefill.getSide() != 0) {
            creator.setSide(prefill.getSide());
        }
        if (prefill.getPrice() != 0 && prefill.getPrice() != Double.MAX_VALUE) {
            creator.setPrice(prefill.getPrice());
        }
        if (prefill.getExchange() != null) {
            creator.setExchange(prefill.getExchange());
        }
    }
}
