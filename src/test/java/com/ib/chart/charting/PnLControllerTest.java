package com.ib.chart.charting;

import static org.junit.Assert.*;

import java.util.Calendar;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import cybezo.data.series.DataSeries;
import jalrotor.def.AccountSpec;
import jalrotor.position.PositionRecord;
import jclient.AppContext;
import jclient.Contract2;
import jclient.PositionManager;
import solleza.HmdsDataMgr;
import solleza.SeriesStore;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.misc.FlagBits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The daily P&L series of a chart: the account's position in the chart's contract valued at each weekday bar's close. */
public class PnLControllerTest {

    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;
    private PositionManager previousPositions;
    private String previousAccount;
    private final Contract2 ibm = new Contract2();
    private final HmdsDataMgr chart = new HmdsDataMgr(new SeriesStore(null), new TwsChartSettings(), null, null);
    private final HighLowDataSeries bars = new HighLowDataSeries("IBM", 8314, DAY, 0.01, null);
    private final long monday;
    private PnLController controller;

    public PnLControllerTest() {
        Calendar c = Calendar.getInstance();
        // Noon is used so that adding whole DAYs stays on the intended calendar day even across a
        // one-hour clock change.
        c.set(2026, Calendar.MARCH, 2, 12, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        monday = c.getTimeInMillis();
    }

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previousPositions = AppContext.getInstance().getPositionManager();
        // The shared position manager and default account are saved here so that restore can
        // reinstate them.
        previousAccount = AppContext.getInstance().getDefaultAccount();
        AppContext.getInstance().setPositionManager(new PositionManager());
        AppContext.getInstance().setDefaultAccount("U1");
        // U1 holds 100 of contract 8314 at an average cost of 10, as the expected values show: (12
        // − 10) × 100 = 200 and (9.5 − 10) × 100 = −50.
        AppContext.getInstance().getPositionManager().getAccountPositions(new AccountSpec("U1"), true)
                .getOrCreatePosition(8314, null).addPosition(new PositionRecord(8314, null, 100, 0, 10));
        ibm.setConid(8314);
        ibm.setSettings(new jclient.InstrumentSettings());
        ibm.getSettings().setPnLEnabled(true);
        // The controller finds the chart's bars under the key "IBM".
        chart.getChartData().getBarSeries().put("IBM", bars);
        controller = new PnLController(chart);
    }

    @After
    public void restore() {
        // The controller is stopped before the shared state is restored, so it cannot react to the
        // swapped-back manager.
        controller.stop();
        AppContext.getInstance().setPositionManager(previousPositions);
        AppContext.getInstance().setDefaultAccount(previousAccount);
    }

    private void bar(int day, double close) {
        bars.add(new HighLowDataItem(monday + day * DAY, close, close, close, close));
    }

    private DataSeries pnl(int... days) {
        TwsGraphSettings graph = TwsGraphSettings.create(ibm);
        // a P&L graph: it shows the P&L kind rather than the default data type
        graph.setTimeSettings(solleza.settings.AppState.PnL);
        DataSeries series = new DataSeries("IBM PnL", graph, 0.01);
        controller.onDataRequested(new FlagBits() {
            // Only the requested times are valued, one per entry in days.
            public int count() { return days.length; }
            public long getTimeAt(int index) { return monday + days[index] * DAY; }
        }, series, false);
        return series;
    }

    @Test
    public void eachWeekdayBarShowsThePositionValuedAtItsCloseAgainstTheAverageCost() {
        bar(0, 12);
        bar(1, 9.5);
        bar(5, 11);
        // Day 7 has no bar, so only three of the four requested days give a point; day 5 gives (11
        // − 10) × 100 = 100.
        DataSeries series = pnl(0, 1, 5, 7);
        assertEquals(3, series.getPointCount());
        assertEquals(200, series.getValue(0), 1e-9);
        assertEquals(-50, series.getValue(1), 1e-9);
        // Points carry their bar's time, here the second day.
        assertEquals(monday + DAY, series.getTimeAt(1));
        assertEquals(100, series.getValue(2), 1e-9);
        assertNull(series.getNotice());
    }

    @Test
    public void barsWithoutAPriceAddNoPoint() {
        bar(1, 12);
        // A close of 0 counts as no price, so day 2 adds nothing; day 0 has no bar at all.
        bar(2, 0);
        DataSeries series = pnl(0, 1, 2);
        assertEquals(1, series.getPointCount());
        assertEquals(monday + DAY, series.getTimeAt(0));
    }

    @Test
    public void anAccountWithoutThePositionStillGetsASeriesWithANotice() {
        // A fresh manager holds no position for U1, yet the series is still produced, with a
        // notice.
        AppContext.getInstance().setPositionManager(new PositionManager());
        bar(0, 12);
        DataSeries series = pnl(0);
        assertNotNull(series.getNotice());
    }

    @Test
    public void untilPnlIsEnabledTheSeriesWaitsForAnUpdateOfTheContract() {
        ibm.getSettings().setPnLEnabled(false);
        bar(0, 12);
        DataSeries series = pnl(0);
        assertEquals(0, series.getPointCount());
        // While P&L is disabled, the controller hangs its callback on the contract, so a later
        // contract update can fill the series.
        assertTrue(ibm.getChangeListeners().contains(PnLController.getCallback(controller)));

        ((ChartDataListener) PnLController.getCallback(controller)).onDataUpdate(null);
        // An update that arrives while P&L is still disabled adds no point.
        assertEquals(0, series.getPointCount());
        ibm.getSettings().setPnLEnabled(true);
        ((ChartDataListener) PnLController.getCallback(controller)).onDataUpdate(null);
        // Once P&L is enabled, the next update values the day 0 close: (12 − 10) × 100 = 200.
        assertEquals(1, series.getPointCount());
        assertEquals(200, series.getValue(0), 1e-9);
    }
}
