package feature.exchangegroup;

import static org.junit.Assert.assertEquals;

import belvalio.HomeExchangeGroup;
import jfix.PendingKind;

import org.junit.Test;

public class ExchangeGroupParserTest {
    private static final char SOH = '\u0001';

    @Test
    public void groupsAndDestinationsComeInFieldOrderUnderTheirNames() {
        String text = "35=U" + SOH + "6811=ORPHAN" + SOH + "6523=EU" + SOH + "6811=IBIS" + SOH + "6811=AEB" + SOH
                + "100=SMART" + SOH + "6813=" + SOH + "6813=ARCA" + SOH;
        StringBuilder read = new StringBuilder();
        for (Object item : new ExchangeGroupParser(new PendingKind(text)).getGroups()) {
            HomeExchangeGroup group = (HomeExchangeGroup) item;
            read.append(group.getShortName()).append('/').append(group.getLongName()).append(group.isGroup() ? "+ " : " ");
        }
        assertEquals("EU/IBIS+ EU/AEB+ SMART/ARCA ", read.toString());
    }
}
