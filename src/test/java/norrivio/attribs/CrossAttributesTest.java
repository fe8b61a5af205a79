package norrivio.attribs;

import static org.junit.Assert.*;

import jclient.Order;
import jfix.FixOpenClose;
import norrivio.attribs.cross.CrossTypeAttrib;
import trader.common.TraderException;

import org.junit.Test;

/** The fields of a cross-order ticket: written only for cross orders, checked as typed. */
public class CrossAttributesTest {

    private static final char SOH = '\u0001';

    private static String encode(norrivio.Attribute attrib, Order order) {
        StringBuffer sb = new StringBuffer();
        attrib.encode(order, sb);
        return sb.toString();
    }

    private static Order crossOrder() {
        Order order = new Order();
        order.setCrossOrder(true);
        return order;
    }

    @Test
    public void crossQuantityIsTypedCheckedAndSentOnlyWithACrossOrder() throws Exception {
        CrossQuantity qty = new CrossQuantity();
        assertTrue(qty.parse("250", null, new Order()));
        assertEquals(250, qty.getInt());
        assertEquals("6391=250" + SOH, encode(qty, crossOrder()));
        assertEquals("", encode(qty, new Order()));

        // an empty field is a quantity of 0
        qty.parse("", null, new Order());
        assertEquals(0, qty.getInt());

        Order order = new Order();
        try {
            qty.parse("-5", null, order);
            fail("a negative cross quantity is taken");
        } catch (TraderException expected) {
            // rejected
        }
        assertEquals("a rejected value leaves the last one", 0, qty.getInt());
    }

    @Test
    public void openCloseIsSentOnlyWithACrossOrder() {
        CrossOpenClose openClose = new CrossOpenClose();
        openClose.setValue(FixOpenClose.CLOSE);
        assertEquals("6284=C" + SOH, encode(openClose, crossOrder()));
        assertEquals("", encode(openClose, new Order()));
    }

    @Test
    public void chosenCrossTypeMakesTheOrderACrossAndReadsBack() {
        CrossType column = new CrossType();
        Order order = new Order();
        CrossType.configure(Boolean.TRUE, column, order, "U7");
        column.setValue(CrossType.SOLICITATION);
        column.applyTo(order);
        assertTrue(order.isCrossOrder());
        assertTrue(CrossType.isCrossOrder(order));
        assertEquals(jfix.FixCrossType.SOLICITATION, CrossTypeAttrib.get(order.getAttributes()));

        CrossType other = new CrossType();
        other.update(order);
        assertSame(CrossType.SOLICITATION, other.getValue());
        other.update(new Order());
        assertSame(CrossType.FACILITATION, other.getValue());

        // an order without cross info takes no cross type
        Order plain = new Order();
        CrossType.configure(null, column, plain, null);
        column.applyTo(plain);
        assertFalse(plain.isCrossOrder());
        assertNull(CrossTypeAttrib.get(plain.getAttributes()));
    }
}
