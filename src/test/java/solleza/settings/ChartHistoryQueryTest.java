package solleza.settings;

import static org.junit.Assert.*;

import java.util.Vector;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import jclient.AppContext;
import jclient.Contract2;
import jfix.SecurityType;
import solleza.data.DurationParser;
import solleza.xml.Query;
import solleza.xml.QueryId;
import solleza.xml.QuoteRequest;
import solleza.xml.TimeRangeStrategy;

import org.junit.Before;
import org.junit.Test;

/** solleza.xml.QuoteRequest turns a bid/ask chart's settings into the history query sent to the data server. */
public class ChartHistoryQueryTest {

    private final TwsGraphSettings graph = new TwsGraphSettings();
    private final TwsChartSettings chart = new TwsChartSettings();
    private final QuoteRequest request = new QuoteRequest(0);

    @Before
    public void session() {
        // A context is only created when none exists yet, so repeated setups share one.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        Contract2 ibm = new Contract2();
        ibm.setConid(8314);
        ibm.setValid(true);
        graph.setContract(ibm);
        graph.setTimeSettings(new BidAskType(ConstructorToken.INSTANCE));
        graph.setDisplayName("IBM");
        graph.setConid("8314");
        graph.setSecType(SecurityType.STOCK);
        graph.setCurrency("USD");
        graph.setExchange("SMART");
        // The 5 mins bar size drives both type and step of the query below.
        graph.setInterval(IntervalPresets.findByName("5 mins"));
        chart.setPeriod(new TimePeriod(2, DurationParser.DAY));
    }

    private Query build(boolean leaveStartTime, long startData, TimeRangeStrategy strategy) {
        // The request item id starts "7;;IBM BID_ASK;;1;;", built from the request id, the series
        // key and the session.
        QueryId id = request.createRequestItem(graph, "7", 1);
        Vector<?> queries = request.buildQueries(id, graph, chart, null, null, leaveStartTime, startData, 100, strategy, false, null);
        // A bid/ask chart yields exactly one history query here.
        assertEquals(1, queries.size());
        return (Query) queries.get(0);
    }

    private Query build() {
        // Defaults: the start time is not kept, start data is 0, and the strategy is START_END.
        return build(false, 0, TimeRangeStrategy.START_END);
    }

    @Test
    public void aLiveBidAskChartAsksForBidBarsOfItsContractAtItsBarSize() {
        chart.setApi(true);
        Query query = build();
        assertTrue(query.getId(), query.getId().startsWith("7;;IBM BID_ASK;;1;;"));
        assertEquals("8314", query.getContractID());
        assertEquals(SecurityType.STOCK, query.getSecType());
        assertEquals("USD", query.getCurrency());
        assertEquals("Bid", query.getData());
        assertEquals("5 mins", query.getType());
        assertEquals("5 mins", query.getStep());
        assertNull(query.getApproxStep());
        assertEquals("API", query.getSource());
        // Five-second refresh is the default for a live streaming chart.
        assertEquals(Query.FIVE_SECONDS, query.getRefresh());
        assertNotNull(query.getStartTime());
        assertFalse(query.isWholeDays());
    }

    @Test
    public void theFirstMatchingChartFlagNamesTheSource() {
        // AlgoTrader wins when both flags are set. With neither set, no source is named.
        chart.setAlgoTrader(true);
        chart.setIfree(true);
        assertEquals("AlgoTrader", build().getSource());
        chart.setAlgoTrader(false);
        assertEquals("IFREE", build().getSource());
        chart.setIfree(false);
        assertNull(build().getSource());
    }

    @Test
    public void wholeDaysAreAskedOnlyForBarsOfADayOrMore() {
        graph.setWholeDays(true);
        // Whole days are ignored for 5 minute bars.
        assertFalse(build().isWholeDays());
        graph.setInterval(IntervalPresets.findByName("1 day"));
        Query daily = build();
        assertTrue(daily.isWholeDays());
        assertEquals("1 day", daily.getStep());
    }

    @Test
    public void onlyAStreamingLiveChartRefreshesEveryFiveSeconds() {
        // A static chart, a PRE_QUERY strategy, a chart that is not live and delayed data each
        // drop the five-second refresh.
        assertEquals(Query.FIVE_SECONDS, build().getRefresh());
        chart.setStaticChart(true);
        assertNotEquals(Query.FIVE_SECONDS, build().getRefresh());
        chart.setStaticChart(false);
        assertNotEquals(Query.FIVE_SECONDS, build(false, 0, TimeRangeStrategy.PRE_QUERY).getRefresh());
        chart.setLive(false);
        assertNotEquals(Query.FIVE_SECONDS, build().getRefresh());
        chart.setLive(true);
        graph.setDelayed(true);
        assertNotEquals(Query.FIVE_SECONDS, build().getRefresh());
    }

    @Test
    public void anInitialChartWithoutABarSizeStepsByTheKeptStartLength() {
        graph.setInitialChart(true);
        graph.setWholeDays(true);
        // With the start time kept, the start data in seconds becomes the step. 86400 keeps whole
        // days, 3600 drops them, and 0 gives no step while keeping whole days.
        Query day = build(true, 86400, TimeRangeStrategy.START_END);
        assertEquals("86400", day.getStep());
        assertTrue(day.isWholeDays());
        Query hour = build(true, 3600, TimeRangeStrategy.START_END);
        assertEquals("3600", hour.getStep());
        assertFalse(hour.isWholeDays());
        Query none = build(true, 0, TimeRangeStrategy.START_END);
        assertNull(none.getStep());
        assertTrue(none.isWholeDays());
    }
}
