package feature.rss.reuters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import jclient.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;

public class NewsEventTest {

    @BeforeClass
    public static void app() {
        // Another test class in the same JVM may already have made the context, so one is made
        // only when none exists.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    /**
     * Each String is written with writeUTF and every other field as an int, so only Strings and
     * Integers may be passed; anything else fails the cast.
     */
    private static DataInputStream stream(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object field : fields) {
            if (field instanceof String) {
                out.writeUTF((String) field);
            } else {
                out.writeInt((Integer) field);
            }
        }
        return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    public void eventReadsItsKeyIdsSecondsDateAndTextAndAKeylessOneStopsAfterTheKey() throws IOException {
        // Three events back to back. The second has provider "BZ" and an empty key, so it reads
        // nothing after the key and the third begins at the next "RTRS".
        DataInputStream in = stream("RTRS", "nAB123", 4, 9, 1700000000, "Oil rises", "BZ", "", "RTRS", "nCD", 1, 2, 60, "Gold");
        NewsEvent event = new NewsEvent(in);
        assertEquals("RTRS", event.getProvider());
        assertEquals("nAB123", event.getKey());
        assertEquals(4, event.getEventId());
        assertEquals(9, event.getSequence());
        // The date field is whole seconds and the event turns it into milliseconds; for the third
        // event, 60 reads as new Date(60000).
        assertEquals(new Date(1700000000L * 1000), event.getDate());
        assertEquals("Oil rises", event.getHeadline());
        assertFalse(event.isEmpty());

        NewsEvent keyless = new NewsEvent(in);
        assertTrue(keyless.isEmpty());
        assertTrue(keyless.isInvalid());
        assertEquals(-1, keyless.getEventId());
        assertEquals("", keyless.getText());

        // the next event starts right after the keyless one's key
        NewsEvent next = new NewsEvent(in);
        assertEquals("nCD", next.getKey());
        assertEquals(new Date(60000), next.getDate());
        assertEquals("Gold", next.getText());

        // a cut-off event keeps its key but no body
        NewsEvent cut = new NewsEvent(stream("RTRS", "nEF", 5));
        assertEquals("nEF", cut.getKey());
        assertEquals(-1, cut.getEventId());
        assertEquals("", cut.getText());
    }
}
