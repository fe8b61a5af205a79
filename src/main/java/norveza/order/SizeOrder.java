/*
 * A price point for the trigger price, held in the trigger slot of OrderPrices, with resize-style
 * drag cursors. A click sends a default-type order carrying the offset. Dragging a default,
 * market-on-close or trail order rebuilds it with the offset as an absolute price.
 */
package norveza.order;

import java.awt.Cursor;

import norveza.ClickTraderWindow2;
import norveza.columns.renders.RenderCursors;
import jtable.basic.ColumnKind;

import jclient.Order;
import jclient.PriceType;

import pelbetec.order.SizeType;

import syvivio.OrderType;

import trader.common.tag.Tags;
import trader.order.OrderBuilder;
import trader.order.PriceOffset;
import trader.order.ResolvedValue;

public class SizeOrder extends PricePoint
{
    public SizeOrder()
    {
        super( Tags.SIZE_PRICE_TAG, Tags.SIZE_UNIT_TAG, Tags.SIZE_LABEL, true, true );
    }


    @Override
    public double getValue( OrderPrices prices)
    {
        return prices.getTrigger();
    }

    @Override
    public void setValue( OrderPrices prices, double value )
    {
        prices.setTrigger( value );
    }

    /**
     * apply copies this slot into the order's trigger price; applyTo copies it back and records
     * the order in the book.
     */
    @Override
    public void apply( OrderPrices prices, Order order)
    {
        order.setTriggerPrice( getValue( prices) );
    }

    @Override
    public void applyTo( OrderPrices prices, Order order )
    {
        setValue( prices, order.getTriggerPrice() );
        addToOrderBook( prices, order );
    }


    /**
     * A null order gets the resize cursors. A default, market-on-close or trail order without a
     * default-type component, looked up with a count of 3, gets the alternate cursors. An order
     * with that component is blocked, and other cases go to the parent class.
     */
    @Override
    public Cursor cursorFor( ColumnKind obj, Order order)
    {
        boolean matches = hasComponent( order, OrderType.DEFAULT_TYPE, 3);
        if( order == null)
        {
            return matchesRenderer( obj)
                ? RenderCursors.RESIZE_ALLOWED : RenderCursors.RESIZE_DENIED;
        }
        else if( !matches &&
                 ((order.getType() == OrderType.DEFAULT_TYPE ) ||
                  (order.getType() == OrderType.MARKET_ON_CLOSE) ||
                  (order.getType() == OrderType.TRAIL )))
        {
            return matchesRenderer( obj)
                ? RenderCursors.ALT_ALLOWED : RenderCursors.ALT_DENIED;
        }

        if( matches)
        {
            return RenderCursors.BLOCKED;
        }

        return super.cursorFor( obj, order);
    }


    /**
     * No instrument or order-rule check is made before submitting, unlike the limit and stop
     * points. The offset is the third argument and Double.MAX_VALUE the fourth.
     */
    @Override
    public void sendOrder( ClickTraderWindow2 dlg, char hotkey,
        double offset )
    {
        submitOrder( dlg, createAction( hotkey,
            OrderType.DEFAULT_TYPE, offset, Double.MAX_VALUE), offset );
    }


    @Override
    public void modifyOrder( ClickTraderWindow2 dlg, Order order,
        double offset )
    {
        // Orders of other types are ignored.
        if( (order.getType() == OrderType.DEFAULT_TYPE) ||
               (order.getType() == OrderType.MARKET_ON_CLOSE) ||
               (order.getType() == OrderType.TRAIL))
        {
            PriceOffset auxOffset = new PriceOffset( PriceType.ABSOLUTE, offset );
            // The default size type, the value 100 and Double.MAX_VALUE are passed to the builder
            // as they are.
            SizeType sizeOffset = SizeType.DEFAULT;

            placeOrder( OrderBuilder.build( order, auxOffset,
                sizeOffset, 100, Double.MAX_VALUE,
                dlg.getHotkeyContext().getOrigin(), ResolvedValue.DEFAULT ));
        }
    }
}
