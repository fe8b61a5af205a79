package solleza.settings;

import static org.junit.Assert.*;

import belvalio.chart.TwsGraphSettings;
import solleza.xml.Query;
import trader.common.tag.ActionTags;

import org.junit.Test;

/** The bid/ask chart type and its yield variant: two series named and keyed under the chart's prefix. */
public class BidAskTypeTest {

    private final TwsGraphSettings graph = new TwsGraphSettings();

    @Test
    public void bidAskSeriesAreNamedAndKeyedUnderThePrefixAndAskForBidThenAsk() {
        // Keys come out in the order bid, ask, then the pair's own key.
        BidAskType type = new BidAskType(ConstructorToken.INSTANCE);
        // Keys come out in the order bid, ask, then the pair's own key. getKeysFor gives that pair
        // key first.
        assertArrayEquals(new String[] {"IBM BID", "IBM ASK", "IBM BID_ASK"}, type.getPrefixedSeriesKeys(graph, "IBM"));
        // The names use the action tag texts and, for the third, the type's string form.
        assertArrayEquals(new String[] {"IBM " + ActionTags.BID.getText(), "IBM " + ActionTags.ASK.getText(), "IBM " + type},
                type.getPrefixedSeriesNames(graph, "IBM"));
        assertEquals("IBM BID_ASK", type.getKeysFor(graph, "IBM")[0]);
        Query bid = new Query();
        // prepareQuery fills the bid side and applySettings the ask side, one query each.
        type.prepareQuery(bid, graph);
        assertEquals("Bid", bid.getData());
        Query ask = new Query();
        type.applySettings(ask, graph);
        assertEquals("Ask", ask.getData());
    }

    @Test
    public void yieldBidAskSeriesAskForYields() {
        YieldBidAskType type = new YieldBidAskType(ConstructorToken.INSTANCE);
        // The yield variant uses the same layout with _YIELD suffixes and a YIELD_ prefixed pair
        // key.
        assertArrayEquals(new String[] {"IBM BID_YIELD", "IBM ASK_YIELD", "IBM YIELD_BID_ASK"}, type.getPrefixedSeriesKeys(graph, "IBM"));
        assertEquals("IBM YIELD_BID_ASK", type.getKeysFor(graph, "IBM")[0]);
        Query bid = new Query();
        type.prepareQuery(bid, graph);
        assertEquals("BidYield", bid.getData());
        Query ask = new Query();
        type.applySettings(ask, graph);
        assertEquals("AskYield", ask.getData());
        // The yield variant builds no dual series.
        assertNull(type.createDualSeries(null, null, null, false, null));
    }

    @Test
    public void aSeriesKeyBelongsToThePairByItsEnding() {
        BidAskType plain = new BidAskType(ConstructorToken.INSTANCE);
        YieldBidAskType yield = new YieldBidAskType(ConstructorToken.INSTANCE);
        // A key belongs to a type by its ending. A plain BID key is not taken by the yield type.
        assertTrue(plain.acceptsKey("IBM BID"));
        assertTrue(plain.acceptsKey("IBM ASK"));
        assertTrue(plain.acceptsKey("IBM BID_ASK"));
        assertFalse(plain.acceptsKey("IBM TRADES"));
        assertTrue(yield.acceptsKey("IBM BID_YIELD"));
        assertTrue(yield.acceptsKey("IBM ASK_YIELD"));
        assertTrue(yield.acceptsKey("IBM YIELD_BID_ASK"));
        assertFalse(yield.acceptsKey("IBM BID"));
    }
}
