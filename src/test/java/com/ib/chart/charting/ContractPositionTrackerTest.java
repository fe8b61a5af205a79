package com.ib.chart.charting;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import app.brabeto.FxPosition;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.data.ChartData;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Portfolio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import talrenex.calc.CalcResult;

/** The chart's position line hears position changes of its contract in the current account, only while positions are shown. */
public class ContractPositionTrackerTest {

    private Portfolio previousPortfolio;
    private String previousAccount;
    private final Portfolio portfolio = new Portfolio();
    private final TwsChartSettings settings = new TwsChartSettings();
    private final AtomicInteger changes = new AtomicInteger();
    private ContractPositionTracker tracker;
    private final Contract2 ibm = new Contract2();

    @Before
    public void session() {
        // AppContext is a process-wide singleton, so one is made only when no earlier test left
        // one behind.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The shared portfolio and account are saved here so that restore can put them back for
        // later tests.
        previousPortfolio = AppContext.getInstance().getPortfolio();
        previousAccount = AppContext.getInstance().getAccountId();
        AppContext.getInstance().setPortfolio2(portfolio);
        AppContext.getInstance().setAccountId("U1");
        ibm.setConid(8314);
        ibm.setValid(true);
        settings.getGraphs().add(TwsGraphSettings.create(ibm));
        settings.setPositionShown(true);
        ChartData data = new ChartData(null, settings, null, null, null, false, null, null);
        tracker = new ContractPositionTracker(data, changes::incrementAndGet);
    }

    @After
    public void restore() {
        // The tracker is stopped before the shared portfolio is swapped back, so it no longer
        // hears events once the test ends.
        tracker.stopUpdates();
        AppContext.getInstance().setPortfolio2(previousPortfolio);
        AppContext.getInstance().setAccountId(previousAccount);
    }

    private int changesAfter(int conid, String account) throws Exception {
        FxPosition p = new FxPosition(conid, 100);
        p.setAccount(new AccountSpec(account));
        // The counter is reset before firing, so only the change caused by this one event is
        // counted.
        changes.set(0);
        portfolio.getPositionEvents().firePositionChanged(p);
        // An empty task on the event thread runs after everything already queued there, so a
        // change handed to that thread is counted before the count is read.
        SwingUtilities.invokeAndWait(() -> { });
        return changes.get();
    }

    @Test
    public void theChartHearsItsOwnContractsPositionInTheCurrentAccount() throws Exception {
        tracker.updateContract(ibm);
        assertEquals(1, changesAfter(8314, "U1"));
        assertEquals(0, changesAfter(8314, "U2"));
        assertEquals(0, changesAfter(1, "U1"));

        settings.setPositionShown(false);
        tracker.refreshListening();
        assertEquals(0, changesAfter(8314, "U1"));
        settings.setPositionShown(true);
        // Refreshing twice while shown must not listen twice; the event below still counts as
        // exactly one change.
        tracker.refreshListening();
        tracker.refreshListening();
        assertEquals(1, changesAfter(8314, "U1"));
    }

    @Test
    public void withoutAContractThereIsNoPositionToHear() throws Exception {
        tracker.updateContract(null);
        // With no contract, the value is Double.MAX_VALUE and the calc stays UNSET.
        assertEquals(Double.MAX_VALUE, tracker.getValue(), 0);
        assertEquals(CalcResult.UNSET, tracker.getPositionCalc());
        assertEquals(0, changesAfter(0, "U1"));
    }
}
