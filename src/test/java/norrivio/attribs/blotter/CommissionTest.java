package norrivio.attribs.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jclient.Order;
import jmarketrules.MarketRuleContext;
import trader.common.TraderException;

import org.junit.Test;

public class CommissionTest {

    private static Order order(boolean oms, boolean broker, boolean withCommission) {
        Order order = new Order();
        order.setOmsOrder(oms);
        order.setBrokerOrder(broker);
        order.setCommission(withCommission);
        return order;
    }

    @Test
    public void aCommissionIsEnteredOnlyForOmsOrBrokerOrdersAndNeverBelowZero() throws Exception {
        Commission commission = new Commission();
        // isSupported needs an OMS order that also has the commission flag set.
        assertTrue(commission.isSupported(order(true, false, true), null, null));
        assertFalse(commission.isSupported(order(true, false, false), null, null));
        assertFalse(commission.isSupported(order(false, false, true), null, null));
        // A broker order shows the field even without the commission flag.
        assertTrue(commission.isVisible(order(false, true, false)));
        assertFalse(commission.isVisible(order(false, false, true)));

        Order ticket = order(true, false, true);
        commission.parse("1.25", MarketRuleContext.DEFAULT, ticket);
        assertEquals(1.25, commission.getDoubleValue(), 0);
        // Zero is a valid commission, and only negative values are refused.
        commission.parse("0", MarketRuleContext.DEFAULT, ticket);
        assertEquals(0, commission.getDoubleValue(), 0);
        try {
            commission.parse("-2", MarketRuleContext.DEFAULT, ticket);
            fail("a negative commission was taken");
        } catch (TraderException expected) {
        }
        // A refused parse keeps the last accepted value, which is 0 here.
        assertEquals(0, commission.getDoubleValue(), 0);
    }
}
