package feature.exchangegroup;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExchangeGroupFormatterTest {

    private static final char SOH = '\u0001';

    private static String body(ExchangeGroupFormatter request) {
        StringBuffer sb = new StringBuffer();
        request.appendTo(sb);
        return sb.toString();
    }

    @Test
    public void requestNamesThePrimaryGroupOrAnExchangeUnderItsOwnTag() {
        assertEquals("6040=103" + SOH + "6523=NYSE" + SOH, body(new ExchangeGroupFormatter("NYSE", true)));
        assertEquals("6040=103" + SOH + "100=ARCA" + SOH, body(new ExchangeGroupFormatter("ARCA", false)));
    }
}
