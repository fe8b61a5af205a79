package norveza.columns;

import norveza.ClickTraderOrders;
import norveza.TradeWindow;
import norveza.columns.renders.RenderKind;

import jclient.Order;

/**
 * The ladder column of a sell order, shown behind the configured columns.
 */
public class ClickTraderAdvSellColumn extends ClickTraderAdvOrderColumn {
    /**
     * The "Sell" label is handed to the shared order column code; this class only fixes the render
     * kind.
     */
    public ClickTraderAdvSellColumn(TradeWindow tableModel, ClickTraderOrders orders, Order order, int id) {
        super(tableModel, orders, order, id, "Sell");
    }

    /**
     * A sell column is drawn as SECONDARY, matching the rule in RenderKind.
     */
    @Override
    public RenderKind getKind() {
        return RenderKind.SECONDARY;
    }
}
