package norveza.columns;

import norveza.ClickTraderOrders;
import norveza.TradeWindow;
import norveza.columns.renders.RenderKind;

import jclient.Order;

/**
 * The ladder column of a buy order, shown in front of the configured columns.
 */
public class ClickTraderAdvBuyColumn extends ClickTraderAdvOrderColumn {
    public ClickTraderAdvBuyColumn(TradeWindow tableModel, ClickTraderOrders orders, Order order, int id) {
        // The base class appends the id to the header, so id 3 shows the Buy text followed by
        // "#3".
        super(tableModel, orders, order, id, "Buy");
    }

    @Override
    public RenderKind getKind() {
        // Buy columns always use the primary rendering.
        return RenderKind.PRIMARY;
    }
}
