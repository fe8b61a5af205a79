package norrivio.attribs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import feature.algotrader.AccDistFields;
import jclient.Order;
import norrivio.AttributeException;
import norrivio.Attributes;

import org.junit.Test;

public class AccDistFieldsAttribTest {

    @Test
    public void fieldsWrittenToTheOrderMessageReadBackTheSame() throws Exception {
        AccDistFields fields = new AccDistFields();
        fields.setOrderSize(300);
        fields.setRandomizeSize(true);
        fields.setPriceOffset(0.05);
        fields.setTimeZone("America/New_York");
        fields.setStartTime(1700000000000L);
        fields.getPositionLimit().setLimit(2500);
        fields.getPositionLimit().setMode(1);
        fields.getVolumeRate().setValue(12);
        AccDistFieldsAttrib attrib = new AccDistFieldsAttrib();
        attrib.setVal(fields);

        Order order = new Order();
        StringBuffer buf = new StringBuffer();
        attrib.write(order, buf);
        String message = buf.toString();
        assertTrue(message, message.startsWith("6664="));
        // This strips the "6664=" prefix and the single trailing delimiter, which leaves only the
        // value text that load parses.
        String text = message.substring(5, message.length() - 1);

        Attributes attrs = new Attributes();
        // load adds the parsed attribute to attrs, where it is found again by its class.
        attrib.load(null, attrs, text);
        AccDistFields read = ((AccDistFieldsAttrib) attrs.get(AccDistFieldsAttrib.class)).getVal();
        assertEquals(300, read.getOrderSize());
        assertTrue(read.isRandomizeSize());
        assertEquals(0.05, read.getPriceOffset(), 0);
        assertEquals("America/New_York", read.getTimeZone());
        assertEquals(1700000000000L, read.getStartTime());
        assertEquals(2500, read.getPositionLimit().getLimit(), 0);
        assertEquals(1, read.getPositionLimit().getMode());
        assertEquals(12, read.getVolumeRate().getValue());
        // An end time that was never set reads back as Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, read.getEndTime());

        // A second write with unchanged fields appends nothing to the buffer.
        StringBuffer again = new StringBuffer();
        attrib.write(order, again);
        assertEquals("unchanged fields are not written again", "", again.toString());
    }

    @Test
    public void emptyTextAddsNothingAndBadTextIsAnAttributeError() throws Exception {
        Attributes attrs = new Attributes();
        // Empty text adds no attribute at all, not even an empty one.
        AccDistFieldsAttrib.INSTANCE.load(null, attrs, "");
        assertTrue(attrs.isEmpty());
        try {
            // Truncated XML raises AttributeException and leaves attrs untouched.
            AccDistFieldsAttrib.INSTANCE.load(null, attrs, "<AccDistFields><orderSize>");
            fail("malformed text was accepted");
        } catch (AttributeException expected) {
            assertTrue(attrs.isEmpty());
        }
    }
}
