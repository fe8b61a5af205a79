/*
 * Trade filter that keeps trades of one kind belonging to a given trading tool or to an order
 * window's label.
 */
package trader.common;

import norrivio.attribs.TradingToolId;

import talrenex.Trade;
import talrenex.TradeFilter;
import trader.order.WindowType;

public class ToolIdFilter extends TradeFilter {
    /**
     * Compared with the trade's kind and left at 0 unless `setFilterValue` is called, so a fresh
     * filter matches only kind 0.
     */
    private int filterValue;
    private final long toolId;
    private final WindowType order;
    
    public int getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(int value) {
        filterValue = value;
    }

    public ToolIdFilter(final long id) {
        this(id,null);
    }
    
    public ToolIdFilter(final long id, WindowType order) {
        super();
        this.toolId = id;
        this.order = order;
    }

    /**
     * A kind mismatch rejects outright. With a null window type, only the tool id test can accept.
     */
    @Override
    public boolean matches(Trade trade) {
        if (trade.getKind() == getFilterValue()) {
            // same tool, or a trade that carries the order's label
            if (TradingToolId.toToolId(trade.getToolReference()) == toolId) {
                return true;
            }
            return order != null && order.getLabel().equals(trade.getOrderReference());
        }
        return false;
    }

}
