/*
 * Drives the toolbar's option trader page through a logged-in session and a page manager. With an
 * active contract, it opens a window whose option context holds that contract, the session and a
 * title ending in the symbol, and its quote and secondary tables keep their selected rows in step.
 * Without one, a warning dialog appears and no showing window holds an option trader page. Swing
 * work runs on the event thread, and every window a test opens is collected so that restore can
 * dispose of it before the session closes.
 */
package trader.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static jclient.MainWindowSession.findBelow;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.page.PageManager;
import jclient.page.Pages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.option.gui.OptionTraderPage;

/** The toolbar's option trader opens a window on the active contract, or warns that there is none. */
public class OptionTraderWindowTest {
    private LoggedInSession session;
    /**
     * Windows opened by the current test, disposed on the event thread after it.
     */
    private final List<Window> opened = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
        session.context.setFeatures(new trader.common.factory.ApplicationFactory());
    }

    @After
    public void restore() throws Exception {
        // Windows are disposed before the session closes.
        SwingUtilities.invokeAndWait(() -> opened.forEach(Window::dispose));
        session.close();
    }

    /**
     * Makes the contract active, installs a new main window, then opens the option trader page and
     * returns the page found in a showing window. The test fails when no such page is found.
     */
    private OptionTraderPage openOn(Contract2 underlying) throws Exception {
        session.context.setActiveContract(underlying);
        SwingUtilities.invokeAndWait(() -> {
            jclient.TradingWindow main = new jclient.TradingWindow("main");
            session.context.setMainWindow(main);
            opened.add(main);
        });
        PageManager pages = new PageManager(session.context);
        AtomicReference<OptionTraderPage> page = new AtomicReference<>();
        // Opening the page and searching the windows for it run within one event-thread task.
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(pages.open(Pages.OPTION_TRADER.toString()));
            for (Window window : Window.getWindows()) {
                // Only showing windows are searched; findBelow gives null when a window holds no
                // such page.
                OptionTraderPage found = window.isShowing() ? findBelow(window, OptionTraderPage.class) : null;
                if (found != null) {
                    // Every showing window that holds a page is recorded for disposal; if more
                    // than one does, the page from the last one found is returned.
                    opened.add(window);
                    page.set(found);
                }
            }
        });
        assertNotNull("no option trader window", page.get());
        return page.get();
    }

    @Test(timeout = 20000)
    public void theOptionTraderOpensOnTheActiveContract() throws Exception {
        Contract2 underlying = new Contract2();
        underlying.setConid(265598);
        underlying.setSymbol("AAPL");
        OptionContext option = openOn(underlying).getOptionContext();
        // The active contract is the very same object as the first contract of the selection.
        assertSame(underlying, option.getContractSelection().getContracts()[0]);
        assertSame(session.context, option.getSession());
        // The title ends with a dash separator followed by the symbol set on the contract.
        assertTrue(option.getTitle().endsWith(" - AAPL"));
    }

    @Test(timeout = 20000)
    public void aRowPickedWithTheKeyboardInTheQuoteTableIsPickedInTheSecondaryTable() throws Exception {
        // A contract with no id or symbol is enough, since this test only touches table selection.
        OptionTraderPage page = openOn(new Contract2());
        SwingUtilities.invokeAndWait(() -> {
            // Selecting row 2 in the quote table must select row 2 in the secondary table, and
            // selecting row 1 there must carry back; each check runs in the same event-thread task
            // as the change it follows.
            page.getQuoteView().getTable().getSelectionModel().setSelectionInterval(2, 2);
            assertEquals(2, page.getSecondaryView().getTable().getSelectedRow());
            page.getSecondaryView().getTable().getSelectionModel().setSelectionInterval(1, 1);
            assertEquals(1, page.getQuoteView().getTable().getSelectedRow());
        });
    }

    @Test(timeout = 20000)
    public void withoutAnActiveContractTheUserIsWarnedAndNoWindowOpens() throws Exception {
        PageManager pages = new PageManager(session.context);
        // The open is queued rather than waited for, because the warning dialog it shows stays up
        // until disposed. Meanwhile the loop below finds that dialog by running its own
        // event-thread tasks.
        SwingUtilities.invokeLater(() -> pages.open(Pages.OPTION_TRADER.toString()));
        AtomicReference<JOptionPane> warning = new AtomicReference<>();
        // Polls until a showing dialog holding an option pane appears; the test's timeout ends the
        // wait if none ever does.
        while (warning.get() == null) {
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        warning.set(findBelow((JDialog) window, JOptionPane.class));
                        if (warning.get() != null) {
                            // Disposing the dialog closes the warning so the queued open can
                            // return.
                            window.dispose();
                        }
                    }
                }
            });
        }
        assertEquals(JOptionPane.WARNING_MESSAGE, warning.get().getMessageType());
        // The message goes through String.valueOf because an option pane's message may be any
        // object.
        assertTrue(String.valueOf(warning.get().getMessage()).contains("underlying"));
        SwingUtilities.invokeAndWait(() -> {
            // Once the warning has been shown, no showing window may hold an option trader page.
            for (Window window : Window.getWindows()) {
                assertTrue(!window.isShowing() || findBelow(window, OptionTraderPage.class) == null);
            }
        });
    }
}
