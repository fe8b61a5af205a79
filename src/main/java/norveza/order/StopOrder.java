/*
 * A price point for the stop price, held in the short stop-limit slot of OrderPrices and written
 * to the order's price field, with its own title and secondary drag cursors. A click sends a
 * TRAIL-type order when the instrument allows stops. Dragging a default or market-on-close order
 * rebuilds it with a new absolute offset plus a second, default-type offset.
 */
package norveza.order;

import java.awt.Cursor;

import norveza.ClickTraderWindow2;
import norveza.columns.renders.RenderCursors;
import jtable.basic.ColumnKind;

import jclient.Instrument2;
import jclient.Order;
import jclient.PriceType;

import syvivio.OrderType;

import trader.common.tag.Tags;
import trader.order.OrderBuilder;
import trader.order.PriceOffset;
import trader.order.ResolvedValue;

public class StopOrder extends PricePoint
{
    public StopOrder()
    {
        super( Tags.TITLE_TAG, Tags.UNIT_TAG, Tags.STOP_LABEL, true, true );
    }


    @Override
    public boolean isCombined()
    {
        return true;
    }

    @Override
    public double getValue( OrderPrices prices)
    {
        return prices.getStopLimitShort();
    }

    @Override
    public void setValue( OrderPrices prices, double value )
    {
        prices.setStopLimitShort( value );
    }

    /**
     * apply writes the slot into the order's price; applyTo reads the price back into the slot and
     * records the order in the book.
     */
    @Override
    public void apply( OrderPrices prices, Order order)
    {
        order.setPrice( getValue( prices) );
    }

    @Override
    public void applyTo( OrderPrices prices, Order order )
    {
        setValue( prices, order.getPrice() );
        addToOrderBook( prices, order );
    }


    /**
     * A null order, or a default or market-on-close order with no trail component, gets the
     * secondary cursors by renderer match. An order with a trail component is blocked, and
     * anything else goes to the parent class.
     */
    @Override
    public Cursor cursorFor( ColumnKind obj, Order order)
    {
        boolean trail = hasComponent( order, OrderType.TRAIL, 1);

        if( order == null)
        {
            return matchesRenderer( obj)
                ? RenderCursors.ALLOWED_SECONDARY : RenderCursors.DENIED_SECONDARY;
        }

        if( !trail &&
                ((order.getType() == OrderType.DEFAULT_TYPE ) ||
               ( order.getType() == OrderType.MARKET_ON_CLOSE)))
        {
            return matchesRenderer( obj)
                ? RenderCursors.ALLOWED_SECONDARY : RenderCursors.DENIED_SECONDARY;
        }

        if( trail)
        {
            return RenderCursors.BLOCKED;
        }

        return super.cursorFor( obj, order);
    }


    /**
     * Replaces the title tag passed to the constructor, which is the same tag the limit point
     * uses.
     */
    @Override
    public String getTitle()
    {
        return Tags.STOP_TITLE_TAG.getText();
    }

    @Override
    public void sendOrder( ClickTraderWindow2 dlg, char hotkey,
        double offset )
    {
        // Nothing is sent when no instrument is selected or its rules forbid stops.
        Instrument2 conid = dlg.getConid();
        if( conid != null)
        {
            conid = dlg.getConid();
            if( conid.getOrderRules().isStopAllowed())
            {
                submitOrder( dlg, createAction( hotkey,
                    OrderType.TRAIL, Double.MAX_VALUE, offset), offset );
            }
        }
    }


    @Override
    public void modifyOrder( ClickTraderWindow2 dlg, Order order,
        double offset )
    {
        // Orders of other types are left as they are.
        if( (order.getType() == OrderType.DEFAULT_TYPE) ||
               (order.getType() == OrderType.MARKET_ON_CLOSE))
        {
            PriceOffset auxOffset = new PriceOffset( PriceType.ABSOLUTE, offset );
            // The second offset carries Double.MAX_VALUE with the default price type; both offsets
            // go to the builder as given.
            PriceOffset offset2 = new PriceOffset( PriceType.DEFAULT, Double.MAX_VALUE );

            placeOrder( OrderBuilder.build( order, auxOffset, offset2,
                    dlg.getHotkeyContext().getOrigin(), ResolvedValue.DEFAULT ));
        }
    }
}
