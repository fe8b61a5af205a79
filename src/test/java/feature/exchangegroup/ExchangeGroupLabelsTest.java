package feature.exchangegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jfix.TwsMessage;

import org.junit.Test;

public class ExchangeGroupLabelsTest {

    private static final char SOH = '\u0001';

    private static ExchangeGroupLabels read(String... fields) {
        StringBuilder text = new StringBuilder("35=U");
        for (String field : fields) {
            text.append(SOH).append(field);
        }
        return new ExchangeGroupLabels(new TwsMessage(text.append(SOH).toString()));
    }

    @Test
    public void theGroupNameTagWinsOverTheDestinationTag() {
        ExchangeGroupLabels both = read("100=ISLAND", "6813=Nasdaq", "6523=US_OPT", "6811=US options");
        assertEquals("US_OPT", both.getName());
        assertEquals("US options", both.getValue());

        ExchangeGroupLabels destination = read("100=ISLAND", "6813=Nasdaq", "6811=ignored");
        assertEquals("ISLAND", destination.getName());
        assertEquals("Nasdaq", destination.getValue());

        ExchangeGroupLabels none = read("6811=orphan", "6813=orphan");
        assertNull(none.getName());
        assertNull(none.getValue());
    }
}
