package norrivio.attribs.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import jfix.TwsMessage;
import norrivio.Attributes;
import trader.common.TraderException;

import org.junit.Test;

/** The time a blotter order was received, read from its FIX message and checked as typed. */
public class ReceiptTimeTest {

    private static final char SOH = '\u0001';

    private static String readTime(String fields, String value) throws Exception {
        Attributes attributes = new Attributes();
        ReceiptTime.INSTANCE.readFrom(new TwsMessage(fields), attributes, value);
        ReceiptTime read = (ReceiptTime) attributes.get(ReceiptTime.class);
        if (read == null) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(read.getDateTime().getTimeInMillis()));
    }

    @Test
    public void timeComesFromTheValueThenTheReceiptTagThenTheTransactTime() throws Exception {
        String both = "6571=20240105-14:30:00" + SOH + "60=20240105-14:31:00" + SOH;
        assertEquals("20240105-09:00:00", readTime(both, "20240105-09:00:00"));
        assertEquals("20240105-14:30:00", readTime(both, ""));
        assertEquals("20240105-14:31:00", readTime("60=20240105-14:31:00" + SOH, null));
        assertNull(readTime("55=IBM" + SOH, ""));
        assertNull(ReceiptTime.INSTANCE.getDateTime());
    }

    @Test
    public void aTypedTimeMayNotLieInTheFuture() throws Exception {
        ReceiptTime.INSTANCE.validateText(null, null, null);
        ReceiptTime.INSTANCE.validateText("20240105-14:30:00", null, null);
        try {
            ReceiptTime.INSTANCE.validateText("29990105-14:30:00", null, null);
            fail("a future receipt time was taken");
        } catch (TraderException expected) {
        }
        try {
            ReceiptTime.INSTANCE.validateText("soon", null, null);
            fail("an unreadable receipt time was taken");
        } catch (TraderException expected) {
        }
    }
}
