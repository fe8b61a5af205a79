package norrivio.attribs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jclient.Order;
import jfix.TwsMessage;
import norrivio.Attributes;
import trader.common.tag.ActionTags;

import org.junit.Test;

public class ClearingAttribTest {
    private static final char SOH = '\u0001';

    private static String encode(Clearing clearing, Order order) {
        ClearingAttrib attrib = new ClearingAttrib();
        attrib.setClearing(clearing);
        StringBuffer sb = new StringBuffer();
        attrib.encode(order, sb);
        return sb.toString();
    }

    @Test
    public void topLevelOrderWritesFirmAndIntention() {
        assertEquals("439=GSCO" + SOH + "6419=Away" + SOH, encode(Clearing.of("GSCO", "Away"), new Order()));
        assertEquals("6419=IB" + SOH, encode(Clearing.of(ActionTags.DEFAULT_FIRM.getKey(), "IB"), new Order()));
    }

    @Test
    public void childAndReadOnlyOrdersWriteNoClearing() {
        Order child = new Order();
        child.setParent(new Order());
        assertEquals("", encode(Clearing.of("GSCO", "Away"), child));
        Order readOnly = new Order();
        readOnly.setReadOnly(true);
        assertEquals("", encode(Clearing.of("GSCO", "Away"), readOnly));
    }

    @Test
    public void readsTheClearingOfAnIncomingMessageUnlessEmpty() throws Exception {
        Attributes attrs = new Attributes();
        ClearingAttrib.INSTANCE.readFrom(new TwsMessage("35=8" + SOH + "6419=Away" + SOH), attrs);
        ClearingAttrib read = (ClearingAttrib) attrs.get(ClearingAttrib.class);
        assertEquals(Clearing.of(null, "Away"), read.getClearing());
        assertEquals("Away/", read.toTagValue(null));

        Attributes none = new Attributes();
        ClearingAttrib.INSTANCE.readFrom(new TwsMessage("35=8" + SOH + "439=" + SOH), none);
        assertTrue(none.isEmpty());
    }
}
