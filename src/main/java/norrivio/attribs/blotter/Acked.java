/*
 * Integer order attribute on tag 6516 whose only custom rule is visibility, decided from the
 * order's staging and FIX state and from the shared OmsCrossType.level; callers use the single
 * INSTANCE.
 */
package norrivio.attribs.blotter;

import feature.selector.TradingFeatures;

import norrivio.IntegerAttribute;

import jclient.Order;

import jfix.FixOrderState;

import syvivio.OrderConstants;

import trader.common.tag.ActionTags;

public class Acked extends IntegerAttribute {
    
    public static int STATE_ZERO = 0;
    public static int STATE_ONE = 1;
    public static int STATE_TWO = 2;
    public static int NOT_ACKED = STATE_ZERO;
    
    public Acked() {
        super(6516, OrderConstants.DEFAULT, TradingFeatures.unnamed, -1, false, "", ActionTags.NONE);
    }
    
    @Override
    public boolean isVisible(Order order) {
        boolean b = false;
        // At level 0 a staged order outside state N is hidden and any other order falls to the
        // base rule; at other levels the answer is just isStaged().
        int a = OmsCrossType.level;
        
        b = order.isStaged();
        if (a == 0) {
            // staged orders show this only in state N
            if (b && order.getFixState() != FixOrderState.N)
                return false;
            b = super.isVisible(order);
        }

        return b;
    }


    public static final Acked INSTANCE = new Acked();
}
