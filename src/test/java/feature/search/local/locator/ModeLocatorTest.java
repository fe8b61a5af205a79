package feature.search.local.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import elrelin.ComponentRequest;

import feature.search.SearchCallback;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Contract2;

import org.junit.BeforeClass;
import org.junit.Test;

public class ModeLocatorTest {

    @BeforeClass
    public static void app() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    private static TabLocator tabIn(ApplicationMode mode) {
        // A tab locator for the given mode and the "Orders" label, with nothing else set.
        return new TabLocator(mode, false, null, null, null, null, null, "Orders");
    }

    @Test
    public void tabLocatorSwitchesToItsModeOnlyWhenTheApplicationIsInTheOther() throws Exception {
        AppContext context = AppContext.getInstance();
        context.setApplicationMode(ApplicationMode.FINANCIAL_DATA);
        List<String> steps = new ArrayList<String>();
        SearchCallback done = new SearchCallback() {
            public void advance(int delay) {
                steps.add("advance " + context.getApplicationMode());
            }

            public void onFailure(String message) {
                steps.add("failed");
            }

            public void onPresentationCompleted() {
            }
        };
        // Two locators for the same mode are chained: the first switches the mode, the second
        // finds it already switched, so only one advance is told.
        new ChainLocator().add(tabIn(ApplicationMode.TRADING)).add(tabIn(ApplicationMode.TRADING)).locate(done);
        // Two empty round trips on the event thread let queued work, and any work it queues in
        // turn, finish before the checks.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(List.of("advance TRADING"), steps);
        assertEquals(ApplicationMode.TRADING, context.getApplicationMode());

        TabLocator orders = tabIn(ApplicationMode.FINANCIAL_DATA);
        assertEquals("Orders", orders.getLabel());
        assertTrue(orders.isActive());
        // The application is already in this locator's mode, so no switch happens.
        orders.locate(done);
        assertEquals(ApplicationMode.FINANCIAL_DATA, context.getApplicationMode());
    }

    @Test
    public void answeredMarketRequestBringsTheApplicationIntoTheLocatorsMode() {
        AppContext context = AppContext.getInstance();
        context.setApplicationMode(ApplicationMode.TRADING);
        MarketRequestLocator locator = new MarketRequestLocator(ApplicationMode.FINANCIAL_DATA, null, null, null, null, null);
        RequestHandler handler = new RequestHandler(locator);
        // A request answered without contracts leaves the mode alone.
        handler.process(new ComponentRequest(), context, null);
        assertEquals(ApplicationMode.TRADING, context.getApplicationMode());

        ComponentRequest answer = new ComponentRequest();
        answer.getContracts().add(new Contract2());
        // An answer with a contract switches to the locator's mode; processing it again keeps that
        // mode.
        handler.process(answer, context, null);
        assertEquals(ApplicationMode.FINANCIAL_DATA, context.getApplicationMode());
        handler.process(answer, context, null);
        assertEquals(ApplicationMode.FINANCIAL_DATA, context.getApplicationMode());
    }
}
