package feature.calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.Client;
import jclient.MainWindowSession;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;

import pelbetec.HotkeyAction;

/**
 * The calendar hotkeys pressed in the main window: the portfolio calendar opens the company events
 * of the positions, and the economic events calendar, without its news subscription, offers the
 * subscription.
 */
public class CalendarWindowsTest {
    @ClassRule
    @Rule
    public static final MainWindowSession session = MainWindowSession.rule();

    private static List<Window> press(HotkeyAction action) throws Exception {
        // The hotkey goes through the client's action processor on the event thread, with the main
        // window as its source.
        SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(action, session.window));
        // the calendar readies its window once the events queued with it are handled
        SwingUtilities.invokeAndWait(() -> { });
        // A second pass handles what the first pass's events queued in turn.
        SwingUtilities.invokeAndWait(() -> { });
        return session.opened();
    }

    @Test(timeout = 20000)
    public void thePortfolioCalendarHotkeyOpensACalendarWindow() throws Exception {
        List<Window> opened = press(new pelbetec.ShowPortfolioCalendarAction());
        assertEquals(1, opened.size());
        // the company events of the portfolio's positions
        assertEquals("Company Events", ((java.awt.Dialog) opened.get(0)).getTitle());
        assertTrue(opened.get(0).isShowing());
    }

    @Test(timeout = 20000)
    public void theEconomicEventsHotkeyOffersTheStreetCalendarSubscription() throws Exception {
        List<Window> opened = press(new ShowEconomicEventsCalendarAction());
        assertEquals(1, opened.size());
        // Without the news subscription a confirm dialog offering it opens instead of the
        // calendar.
        assertTrue(opened.get(0) instanceof feature.messages.ConfirmDialog);
    }
}
