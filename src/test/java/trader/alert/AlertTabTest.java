package trader.alert;

import static org.junit.Assert.*;

import java.awt.Color;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import trader.alert.data.Alert;

import org.junit.Test;

/**
 * The alerts tab: it lists the page's alerts and is highlighted while any of them has triggered, and
 * it opens an alert in the session's alert window, the one the trading window's alert dialog finds. The
 * page lists the session's alerts, those activated in the alert dialog before it opened and while it is open.
 */
public class AlertTabTest {

    @Test
    public void theTabIsHighlightedWhileATriggeredAlertIsListed() throws Exception {
        sessionWithFeatures();
        // The session's alert list is shared between tests, so it is emptied to start the tab with
        // no alerts.
        AppContext.getInstance().getFeatures().getAlerts().getList().getModel().clear();
        Color[] seen = new Color[4];
        SwingUtilities.invokeAndWait(() -> {
            AlertTab tab = new AlertTab(null);
            AlertStore store = tab.getLocator().getAlertStore();
            Alert quiet = new Alert(false);
            Alert loud = new Alert(false);
            // Colors after each step: empty, two quiet alerts, one triggered, the triggered one
            // removed.
            seen[0] = tab.getBackgroundColor();
            store.add(quiet);
            store.add(loud);
            seen[1] = tab.getBackgroundColor();
            // Triggering an alert already in the store must recolor the tab without another add.
            loud.trigger();
            seen[2] = tab.getBackgroundColor();
            // Removing the only triggered alert ends the highlight even though a quiet alert
            // remains.
            store.remove(loud);
            seen[3] = tab.getBackgroundColor();
        });
        assertEquals(Color.white, seen[0]);
        assertEquals(Color.white, seen[1]);
        assertEquals(jutils.Colors.HIGHLIGHT, seen[2]);
        assertEquals(Color.white, seen[3]);
    }

    /** The session's context, with the program's features (its alert list and alert windows). */
    private static void sessionWithFeatures() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        if (AppContext.getInstance().getFeatures() == null) {
            // Features are set only once, so every test uses the same alert windows.
            AppContext.getInstance().setFeatures(new trader.common.factory.ApplicationFactory());
        }
    }

    @Test
    public void anAlertOpensInOneWindowThatTheTradingWindowFinds() throws Exception {
        sessionWithFeatures();
        AlertView[] seen = new AlertView[3];
        Alert alert = new Alert(false);
        SwingUtilities.invokeAndWait(() -> {
            AlertLocator locator = new AlertTab(null).getLocator();
            // Editing the same alert twice returns the same window, and the trading window's
            // manager finds that window too.
            seen[0] = locator.getEditor().edit(alert);
            seen[1] = locator.getEditor().edit(alert);
            seen[2] = new jclient.TradingWindow("trader").getAlertWindowManager().findWindow(alert);
            seen[0].dispose();
        });
        assertNotNull(seen[0]);
        assertSame(seen[0], seen[1]);
        assertSame(seen[0], seen[2]);
    }

    /** The alert dialog's alert on the contract, activated. */
    private static Alert activated(javax.swing.JFrame frame, jclient.Contract2 contract, double price) {
        AlertDialog dialog = new AlertDialog(frame, contract, price);
        Alert alert = dialog.getAlert();
        dialog.onOk();
        dialog.dispose();
        return alert;
    }

    @Test
    public void theAlertsPageListsTheAlertsActivatedBeforeItOpenedAndWhileItIsOpen() throws Exception {
        sessionWithFeatures();
        javax.swing.JFrame frame = new javax.swing.JFrame();
        jclient.Contract2 ibm = new jclient.Contract2();
        ibm.setSymbol("IBM");
        boolean[] listed = new boolean[2];
        SwingUtilities.invokeAndWait(() -> {
            // One alert is activated before the tab exists and one after, so the store must list
            // both existing and newly activated alerts.
            Alert before = activated(frame, ibm, 150);
            AlertStore store = new AlertTab(null).getLocator().getAlertStore();
            Alert during = activated(frame, ibm, 160);
            listed[0] = store.indexOf(before) >= 0;
            listed[1] = store.indexOf(during) >= 0;
        });
        frame.dispose();
        assertTrue("the alert activated before the page opened isn't listed", listed[0]);
        assertTrue("the alert activated while the page is open isn't listed", listed[1]);
    }
}
