package trader.order.confirm.composite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import feature.details.common.DataModel;

import jclient.Order;

import org.junit.Test;

import syvivio.OrderType;

import trader.order.confirm.attribs.ConfirmAttribBase;
import trader.order.confirm.attribs.ConfirmAttribute;

/** The volatility entry of the order confirmation settings: the volatility attributes under one switch. */
public class VolatilityOrderTypeTest {

    @Test
    public void switchingTheVolatilityTypeOffAndOnSwitchesItsAttributesWithIt() {
        VolatilityOrderType entry = new VolatilityOrderType();
        // The key is "OrderType." plus the order type. The type switch is the first of the seven
        // attributes.
        assertEquals("OrderType." + OrderType.VOLATILITY, entry.getKey());
        assertEquals(7, entry.getAttributes().size());
        ConfirmAttribute type = CompositeOrderType.getConfirmAttribs(entry);
        assertSame(type, entry.getAttributes().get(0));

        // Disabling the type switch disables the entry and every attribute under it. Enabling it
        // turns them all back on.
        type.setEnabled(false);
        assertFalse(entry.isEnabled());
        for (ConfirmAttribBase attribute : entry.getAttributes()) {
            assertFalse(attribute.getKey(), ((ConfirmAttribute) attribute).isEnabled());
        }
        type.setEnabled(true);
        for (ConfirmAttribBase attribute : entry.getAttributes()) {
            assertTrue(attribute.getKey(), ((ConfirmAttribute) attribute).isEnabled());
        }
    }

    @Test
    public void anAlwaysApplicableTypeAppliesToEveryOrder() {
        VolatilityOrderType entry = new VolatilityOrderType();
        Order order = new Order();
        order.setOrderType(OrderType.LIMIT);
        DataModel model = new DataModel(order);
        // A LIMIT order is not a volatility order, so the entry applies only once the switch is
        // marked always applicable.
        assertFalse(entry.isApplicable(model));
        CompositeOrderType.getConfirmAttribs(entry).setAlwaysApplicable(true);
        assertTrue(entry.isApplicable(model));
    }
}
