/*
 * Checks the news symbol built from a contract's symbol and exchange. It also checks that taking
 * one news tag's subscribers out of the registry leaves the contract's other tags and its
 * subscription in place.
 */
package feature.rss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import feature.rss.newswire.NewsSelection;

import jclient.Contract2;
import jclient.MarketState;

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
        // A share-class separator, whether a dot or a space, becomes a hyphen, and an exchange
        // suffix is added. The lower-case exchange still gets its suffix, and in the OTC case the
        // second word is dropped.
        assertEquals("ABC-UN.TO", newsSymbol("ABC.UN", "TSE"));
        assertEquals("BRK-B", newsSymbol("BRK B", "NYSE"));
        assertEquals("XYZ.OB", newsSymbol("XYZ PRJ", "OTCBB"));
        assertEquals("SAP.DE", newsSymbol("SAP", "ibis"));
    }

    @Test
    public void droppingATagKeepsTheContractsOtherTags() {
        ContractNewsRegistry store = new ContractNewsRegistry();
        NewsTag ibm = new NewsTag("IBM", NewsSelection.EMPTY);
        NewsTag tech = new NewsTag("TECH", NewsSelection.EMPTY);
        store.register(MarketState.NONE, ibm);
        store.register(MarketState.NONE, tech);

        // Taking the subscribers of one tag returns the single contract, which keeps only its
        // remaining tag and stays subscribed.
        assertEquals(1, store.takeSubscribers(ibm).size());
        assertTrue(store.isSubscribed(MarketState.NONE));
        assertArrayEquals(new NewsTag[] {tech}, store.tagsOf(MarketState.NONE));
    }
}
