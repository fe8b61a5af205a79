/*
 * Tracks orders per auction data record and, whenever a tracked record sends a valid update,
 * writes each fund OCA order's quantity as its share value. addMonitor adds an order to the set of
 * its contract's record, subscribes to that record and applies the shares at once. start hooks the
 * order manager so that a finished or cancelled order is dropped again. The map recordsByFund is
 * the state these paths share.
 */
package feature.fund;

import norrivio.attribs.MonetaryValueShares;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ChangeListener2;
import jclient.DataEvent;
import jclient.DataRecord;
import jclient.Order;
import jclient.OrderListener;

import jutils.StringUtils;

/*
 * Keeps the fund orders of each auction data and applies their share values
 * when REC/NAV updates arrive.
 */
public class FundMonitor
{
    /**
     * Maps each AuctionData to the Set of orders watched on it; an entry is created on first
     * lookup and stays even after its set empties.
     */
    private final Map recordsByFund = new HashMap();

    private final ChangeListener2 listener = new ChangeListener2()
    {
        public void onChange ( final DataEvent update )
        {
            FundMonitor.this.onUpdate( update );
        }
    };

    private final OrderListener navListener = new OrderListener()
    {
        public void onOrderDone ( final Order order, final boolean cancelled )
        {
            removeMonitor( order );
        }
    };

    private AppContext client()
    {
        return AppContext.getInstance();
    }

    public void start()
    {
        client().getOrderManager().addListener( navListener );
    }

    public void onUpdate ( final DataRecord update )
    {
        if ( !( update instanceof AuctionData ) )
            return;
        final AuctionData auctionData = (AuctionData) update;
        if ( !auctionData.isValid() )
            return;
        // recordsFor creates an empty set for a record with no orders, so an update from an
        // untracked record leaves an entry behind but applies nothing.
        for ( final Object eachOrder : recordsFor( auctionData ) )
            applyShares( (Order) eachOrder );
    }

    private void applyShares ( final Order order )
    {
        if ( !needsShares( order ) )
            return;
        // A quantity of Integer.MAX_VALUE is treated as unset, so no share value is written for it.
        if ( order.getQuantity() == Integer.MAX_VALUE )
            return;
        MonetaryValueShares.IS_SHARES_ATTRIBUTE.setValue( order, order.getQuantity() );
    }

    /**
     * Only orders that are both fund and OCA get a share value.
     */
    private boolean needsShares ( final Order order )
    {
        if ( !order.isFund() )
            return false;

        if ( order.isOca() )
            return true;

        return false;
    }

    public void addMonitor ( final Order order )
    {
        register( order );
        applyShares( order );
    }

    private void removeMonitor ( final Order order )
    {
        unregister( order );
    }

    private Set recordsFor ( final AuctionData auctionData )
    {
        Set orders = (Set) recordsByFund.get( auctionData );
        if ( orders == null )
        {
            orders = new HashSet();
            recordsByFund.put( auctionData, orders );
        }
        return orders;
    }

    private void subscribe ( final AuctionData auctionData )
    {
        auctionData.addListener( listener, 100 );
    }

    private void register ( final Order order )
    {
        final Set orders = recordsFor( order.getContract().getAuctionData() );
        if ( !orders.contains( order ) )
            orders.add( order );
        subscribe( order.getContract().getAuctionData() );
        StringUtils.log( "Added FUND REC/NAV monitoring:" + order.getDescription() );
    }

    private void unregister ( final Order order )
    {
        final Set orders = (Set) recordsByFund.get( order.getContract().getAuctionData() );
        if ( orders == null )
            return;

        orders.remove( order );
        StringUtils.log( "Removed FUND REC/NAV monitoring:" + order.getDescription() );

        // When the last order of a record goes, the listener is removed so the record stops
        // calling onUpdate; the empty set stays in the map.
        if ( orders.isEmpty() )
            order.getContract().getAuctionData().removeListener( listener );
    }
}
