package norrivio.attribs.blotter;

import static org.junit.Assert.*;

import jclient.AppContext;
import jclient.Order;
import jfix.TwsMessage;
import norrivio.Attributes;
import trader.common.TraderException;

import org.junit.Test;

/** The long attribute that ties a routed blotter order to its parent order. */
public class OmsContainerIdTest {

    private static final char SOH = '\u0001';

    @Test
    public void incomingParentIdGoesIntoAFreshAttributeNotTheShared() throws Exception {
        Attributes attrs = new Attributes();
        OmsContainerId.INSTANCE.readFrom(new TwsMessage("35=8" + SOH + "6407=123" + SOH), attrs, "123");
        OmsContainerId read = (OmsContainerId) attrs.get(OmsContainerId.class);
        assertNotNull(read);
        assertNotSame(OmsContainerId.INSTANCE, read);
        assertEquals(123L, read.getLongValue());
        assertTrue(OmsContainerId.INSTANCE.isEmpty());

        Attributes none = new Attributes();
        OmsContainerId.INSTANCE.readFrom(new TwsMessage("35=8" + SOH), none, null);
        assertTrue(none.isEmpty());
    }

    @Test
    public void typedIdIsParsedAndAnUnknownParentWritesNothing() throws Exception {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        OmsContainerId id = new OmsContainerId();
        assertTrue(id.isEmpty());
        assertTrue(id.parse(" 4711 ", null, null));
        assertEquals(4711L, id.getLongValue());
        try {
            id.parse("12x", null, null);
            fail("a non-number is taken");
        } catch (TraderException expected) {
            // rejected
        }

        StringBuffer sb = new StringBuffer();
        id.appendTo(new Order(), sb);
        assertEquals("", sb.toString());

        Order parent = new Order();
        parent.setOrderId(4711);
        AppContext.getInstance().getOrders().add(parent);
        try {
            id.appendTo(new Order(), sb);
            assertEquals("6407=4711" + SOH, sb.toString());
        } finally {
            AppContext.getInstance().getOrders().remove(parent);
        }
    }
}
