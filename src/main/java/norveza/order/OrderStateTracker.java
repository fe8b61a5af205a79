/*
 * Snapshots the FIX state of an order and its direct children, keyed by order id, and later
 * reports whether any of those orders has moved to a different state.
 */
package norveza.order;

import java.util.HashMap;
import java.util.Map;

import jclient.Order;

import jfix.FixOrderState;

public class OrderStateTracker
{
    private Map states = new HashMap();

    public OrderStateTracker()
    {
    }


    public boolean hasOrders()
    {
        int size = states.size( );
        return (size > 0);
    }


    public void recordStates( Order order )
    {
        // Recording again overwrites earlier entries for the same ids; grandchildren are never
        // recorded.
        states.put( new Long( order.getId( )),
            order.getFixState( ));

        int currIndex = 0;
        for( ; currIndex < order.getChildCount( ); ++currIndex)
        {
            Order child = order.getChild( currIndex);
            states.put( new Long( child.getId( )),
                child.getFixState( ));
        }
    }


    /**
     * An order never recorded looks up null, so it counts as changed unless its current state is
     * also null.
     */
    boolean isChanged( Order order )
    {
        FixOrderState state =
                (FixOrderState)states.get( new Long( order.getId( )));

        return (state != order.getFixState( ));
    }


    /**
     * Checks the parent first, then children in index order, and stops at the first changed one.
     */
    public boolean hasChangedOrders( Order order )
    {
        int currIndex = 0;
        boolean changed = isChanged( order );
        if( !changed)
        {
            for( ; currIndex < order.getChildCount( ); ++currIndex)
            {
                changed = isChanged(
                       order.getChild( currIndex ));

                if( changed)
                {
                    break;
                }
            }
        }

        return changed;
    }
}
