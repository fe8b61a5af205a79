package norrivio.attribs.combo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import ixnorel.OrderValidationException;
import jclient.Contract2;
import jclient.Order;
import jclient.OrderCreator;
import syvivio.OrderType;

public class ConvertLeg2ToMktOffsetTest {

    private static final char SOH = '\u0001';

    private static Order order(boolean combo, OrderType type) {
        Contract2 contract = new Contract2();
        contract.setCombo(combo);
        Order order = new Order();
        order.setContract(contract);
        order.setOrderType(type);
        return order;
    }

    private static OrderCreator creator(OrderType type) {
        OrderCreator creator = new OrderCreator();
        creator.getOrderSpec().setOrderType(type);
        return creator;
    }

    private static void rejects(ConvertLeg2ToMktOffset offset, String text, OrderCreator creator) {
        try {
            offset.applyFromString(text, creator);
            fail(text + " was taken");
        } catch (OrderValidationException expected) {
        }
    }

    @Test
    public void theOffsetBelongsToComboLimitOrdersAndIsSentOnlyWhenSet() {
        ConvertLeg2ToMktOffset offset = new ConvertLeg2ToMktOffset();
        assertTrue(offset.isSupported(order(true, OrderType.LIMIT), null, null));
        assertFalse(offset.isSupported(order(true, OrderType.MARKET), null, null));
        assertFalse(offset.isSupported(order(false, OrderType.LIMIT), null, null));
        assertFalse(offset.isSupported(null, null, null));
        assertEquals("ChangeToMktOffset", offset.getApiTag());

        StringBuffer unset = new StringBuffer();
        offset.appendTo(order(true, OrderType.LIMIT), unset);
        assertEquals("", unset.toString());
        offset.setDouble(0.25);
        StringBuffer set = new StringBuffer();
        offset.appendTo(order(true, OrderType.LIMIT), set);
        assertEquals("6866=0.25" + SOH, set.toString());
    }

    @Test
    public void anApiValueIsTakenForALimitOrderOnly() throws Exception {
        ConvertLeg2ToMktOffset offset = new ConvertLeg2ToMktOffset();
        OrderCreator limit = creator(OrderType.LIMIT);
        offset.applyFromString("0.5", limit);
        assertEquals(0.5, limit.getDraft().getLeg2ToMktOffset(), 0);
        rejects(offset, "0.5", creator(OrderType.MARKET));
        rejects(offset, "half", creator(OrderType.LIMIT));
    }
}
