/*
 * A price point for the trailing stop amount held in OrderPrices. It only reads values from
 * orders: apply leaves the order untouched and only logs a warning.
 */
package norveza.order;

import norveza.ClickTraderWindow2;

import jclient.Order;

import syvivio.OrderType;

import jutils.StringUtils;

import trader.common.ScannerLayoutKind;
import trader.common.tag.Tags;

public class TrailingStopOrder extends PricePoint
{
    public TrailingStopOrder()
    {
        super( Tags.TRAIL_NAME_TAG, Tags.TRAIL_UNIT_TAG, Tags.TRAIL_LABEL, false, false );
    }


    @Override
    public double getValue( OrderPrices prices)
    {
        return prices.getTrailStop();
    }

    @Override
    public void setValue( OrderPrices prices, double value )
    {
        prices.setTrailStop( value );
    }

    @Override
    public void apply( OrderPrices prices, Order order )
    {
        StringUtils.warn( "Trailing cannot be changed" );
    }

    /**
     * When the order's price is set and its parent is default-type, the shown value is recomputed
     * from the parent's trigger price, the order's reference price and price step, and the
     * contract tick size. Otherwise the order's own price is used. Either way the order is then
     * added to the book.
     */
    @Override
    public void applyTo( OrderPrices prices, Order order )
    {
        double price = order.getPrice();
        if( !StringUtils.isUnset( price ) &&
            (order.getParentOrder( ) != null) &&
            (order.getParentOrder( ).getType() == OrderType.DEFAULT_TYPE ))
        {
            price = ScannerLayoutKind.computeTrailPrice(
                    order, order.getType(),
                    order.getParentOrder().getTriggerPrice(),
                    order.getReferencePrice(),
                    order.getPriceStep(),
                    order.getContract().getTickSize() );
        }

        setValue( prices, price );
        addToOrderBook( prices, order );
    }



    @Override
    public void sendOrder( ClickTraderWindow2 dlg, char hotkey,
        double offset )
    {
    }


    @Override
    public void modifyOrder( ClickTraderWindow2 dlg, Order order,
        double offset )
    {
    }
}
