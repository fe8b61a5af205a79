/*
 * Observer that, on each notification, compares the owner model's cached active flag with its
 * current state and fires a state-changed event only when the two differ.
 */
package trader.common;

import java.util.Observable;
import java.util.Observer;

class ChangeObserver implements Observer
{

    final OrderBookModel owner;  
        ChangeObserver( OrderBookModel c)
    {
            owner=c;
    }

    public void update( Observable subject, Object tag)
    {
        boolean b = false;
        
            if (owner.active != OrderBookModel.stateOf( owner).isActive())
            { 
                // The cache is updated before firing, so a repeated notification with no change
                // fires nothing.
                owner.active = OrderBookModel.stateOf( owner).isActive();
                b = true;
            }
            
            if (b){ OrderBookModel.fireStateChanged( owner);}
    }
}
