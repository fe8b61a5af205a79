/*
 * A price point that edits an order's price, holding the value in the stop slot of OrderPrices,
 * and chooses drag cursors for it. A click sends a STOP-type order when the instrument's rules
 * allow limit orders. Dragging a default-type order rebuilds it with the new absolute price.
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

public class LimitOrder extends PricePoint
{
    public LimitOrder()
    {
        super( Tags.TITLE_TAG, Tags.UNIT_TAG, Tags.LIMIT_LABEL, true, true );
    }


    @Override
    public boolean isCombined()
    {
        return true;
    }

    /**
     * apply copies this slot into the order's price; applyTo copies the order's price back into
     * the slot and records the order in the book.
     */
    @Override
    public double getValue( OrderPrices prices )
    {
        return prices.getStop();
    }

    @Override
    public void setValue( OrderPrices prices, double value )
    {
        prices.setStop( value );
    }

    @Override
    public void apply( OrderPrices prices, Order order )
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
     * Checks run in this order. With no order, or a plain default-type order, the cursor is
     * allowed or denied by renderer match; a market-on-close component blocks; anything else is
     * decided by the parent class.
     */
    @Override
    public Cursor cursorFor( ColumnKind obj, Order order )
    {
        boolean inactive = hasComponent( order,
            OrderType.MARKET_ON_CLOSE, 1 );

        if( order == null)
        {
            return matchesRenderer( obj)
                ? RenderCursors.ALLOWED : RenderCursors.DENIED;
        }

        if( !inactive && (order.getType( ) == OrderType.DEFAULT_TYPE))
        {
            return matchesRenderer( obj)
                ? RenderCursors.ALLOWED : RenderCursors.DENIED;
        }

        if( inactive)
        {
            return RenderCursors.BLOCKED;
        }

        return super.cursorFor( obj, order );
    }


    @Override
    public void sendOrder( ClickTraderWindow2 dlg, char hotkey,
        double price )
    {
        // Nothing is sent when no instrument is selected or the rules forbid limits. The clicked
        // price goes in the last argument, with Double.MAX_VALUE before it.
        Instrument2 inst = dlg.getConid();
        if( inst != null)
        {
            inst = dlg.getConid();
            if( inst.getOrderRules().isLimitAllowed())
            {
                submitOrder( dlg, createAction( hotkey,
                    OrderType.STOP,
                    Double.MAX_VALUE, price ), price );
            }
        }
    }


    @Override
    public void modifyOrder( ClickTraderWindow2 dlg, Order order,
        double price )
    {
        // Orders of any other type are left unchanged.
        if( order.getType( ) == OrderType.DEFAULT_TYPE)
        {
            placeOrder( OrderBuilder.build( order,
                new PriceOffset( PriceType.ABSOLUTE, price ),
                dlg.getHotkeyContext().getOrigin(),
                ResolvedValue.DEFAULT));
        }
    }
}
