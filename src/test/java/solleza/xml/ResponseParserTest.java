package solleza.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import mivalia.XmlParseException;

import org.junit.Test;

public class ResponseParserTest {

    private final ResponseParser parser = new ResponseParser();

    @Test
    public void resultSetsAreReadByTheirRootTagWithTheNetPrefixDropped() throws Exception {
        // The root tag picks the response class; data loses its "Net" prefix, so NetBid reads as
        // Bid.
        QueryResponse bars = parser.parse("<ResultSetBar><id>q1</id><data>NetBid</data><eoq>true</eoq><tz>EST</tz></ResultSetBar>");
        assertTrue(bars instanceof ResultSetBar);
        assertEquals("q1", bars.getId());
        assertEquals("Bid", ((ResultSet) bars).getData());
        assertEquals("EST", ((ResultSet) bars).getTz());

        QueryResponse ticks = parser.parse("<ResultSetTick><id>q2</id><data>NetAsk</data></ResultSetTick>");
        assertTrue(ticks instanceof ResultSetTick);
        assertEquals("Ask", ((ResultSet) ticks).getData());
        // An unknown root tag gives null rather than an exception.
        assertNull(parser.parse("<SomethingElse/>"));
    }

    @Test
    public void errorReplyTellsItsMessageAndDelay() throws Exception {
        QueryError error = (QueryError) parser.parse(
                "<QueryError><id>q3</id><error>No data</error><delayedAvail>600</delayedAvail></QueryError>");
        assertEquals("No data", error.getErrorMessage());
        // The delay is read by parseDelay and given in milliseconds: 600 seconds becomes 600000.
        error.parseDelay();
        assertTrue(error.isDelayed());
        assertEquals(600000L, error.getDelayMillis());

        QueryError badDelay = (QueryError) parser.parse("<QueryError><id>q4</id><delayedAvail>soon</delayedAvail></QueryError>");
        // Delay text that is not a number leaves the error not delayed instead of throwing.
        badDelay.parseDelay();
        assertFalse(badDelay.isDelayed());
    }

    @Test
    public void brokenXmlIsRefused() {
        try {
            // XML that is never closed throws XmlParseException, unlike an unknown root, which
            // gives null.
            parser.parse("<ResultSetBar><id>");
            fail("broken reply was read");
        } catch (XmlParseException expected) {
        }
    }
}
