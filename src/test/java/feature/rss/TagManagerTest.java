package feature.rss;

import static org.junit.Assert.assertEquals;

import jclient.Contract2;

import org.junit.Test;

public class TagManagerTest {

    private static String newsSymbol(String symbol, String exchange) {
        Contract2 contract = new Contract2();
        contract.setSymbol(symbol);
        contract.setExchange(exchange);
        return TagManager.accessSymbol(contract);
    }

    @Test
    public void newsSymbolTakesTheFeedFormOfTheShareClassAndTheExchangeSuffix() {
        // A share class after a dot or space becomes a dash, while OTCBB drops it. The exchange
        // sets the suffix and is matched ignoring case.
        assertEquals("ABC-UN.TO", newsSymbol("ABC.UN", "TSE"));
        assertEquals("BRK-B", newsSymbol("BRK B", "NYSE"));
        assertEquals("XYZ.OB", newsSymbol("XYZ PRJ", "OTCBB"));
        assertEquals("SAP.DE", newsSymbol("SAP", "ibis"));
    }
}
