package feature.hedging;

import java.util.List;

/**
 * Told the orders found for a symbol; null for an empty symbol.
 */
public interface OrdersCallback {
    /**
     * Called with the symbol that was asked for; a failed load passes an empty list.
     */
    void onResult(String symbol, List orders);
}
