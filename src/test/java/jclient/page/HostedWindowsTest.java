package jclient.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.MainWindowSession;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;

/**
 * The windows that the session's managers host, opened as the toolbar item, hotkey or menu entry
 * that names them opens them.
 */
public class HostedWindowsTest {
    /**
     * One session serves the whole class, and as a rule it also acts around each test, so opened()
     * holds only this test's windows.
     */
    @ClassRule
    @Rule
    public static final MainWindowSession session = MainWindowSession.rule();

    private static List<Window> open(String page) throws Exception {
        // An assertion failing on the event thread reaches this thread through invokeAndWait,
        // which fails the test.
        SwingUtilities.invokeAndWait(() -> assertTrue(PageManager.current().open(page)));
        // The empty runnable waits until the events queued by opening have run.
        SwingUtilities.invokeAndWait(() -> { });
        return session.opened();
    }

    @Test(timeout = 20000)
    public void theOptionWriteItemOpensTheHedgerTabOnItsWritePage() throws Exception {
        List<Window> opened = open(Pages.OPTION_WRITE.toString());
        assertEquals(1, opened.size());
        // The cast fails the test if the window opened is not a TradeWindow.
        trader.tab.TradeWindow tab = (trader.tab.TradeWindow) opened.get(0);
        assertNotNull(MainWindowSession.find(tab, feature.optionhedger.rollover.RolloverTab.class));
        assertTrue(tab.getSelectedTab() instanceof feature.optionhedger.write.WriteTab);
    }

    @Test(timeout = 20000)
    public void theOatsItemOpensTheReportTableThatTheOatsHotkeysActOn() throws Exception {
        List<Window> opened = open(Pages.OATS.toString());
        assertEquals(1, opened.size());
        feature.oats.table.ReportsTable table = MainWindowSession.find(opened.get(0), feature.oats.table.ReportsTable.class);
        assertNotNull(table);
        // The OATS hotkeys act on this table only if it is found as their implementer.
        assertNotNull(pelbetec.HotkeyAction.findImplementer(feature.oats.ReportsActions.class, table));
    }

    /** A view where the active contract is selected. */
    private static class ActiveContractView extends javax.swing.JPanel implements pelbetec.selection.SelectionSource {
        private final pelbetec.selection.SelectionProvider provider = new pelbetec.selection.SelectionProvider();

        ActiveContractView() {
            // The view itself is the source of a selection that holds the active contract.
            provider.setSelections(pelbetec.selection.SelectionItems.createItems(session.context.getActiveContract(), null, null, this));
        }

        public pelbetec.selection.SelectionProvider getSelectionProvider() {
            return provider;
        }
    }

    @Test(timeout = 20000)
    public void theAggregateBookHotkeyOpensABookThatItsModelDrives() throws Exception {
        // the server grants the aggregate book
        session.context.getPermissions().setFeature(jfix.AccessRights.AGG_BOOK, jfix.FeatureStatus.GRANTED);
        SwingUtilities.invokeAndWait(() -> jclient.Client.getInstance().getActionProcessor().process(
                new pelbetec.ShowAggBookAction(), new ActiveContractView()));
        // Two empty rounds let the events queued by the action, and those they queue in turn, run
        // before counting windows.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, session.opened().size());
        feature.aggbook.ui.ResolveTarget book = session.context.getFeatures().getAggBook().getBooks().get(0);
        // The book is for the selected active contract, conid 8314, and its model is observing it.
        assertEquals(8314, book.getModel().getContract().getConid());
        assertTrue(book.getModel().getObserving());
    }

    @Test(timeout = 20000)
    public void theEarningsCalendarAsksTheStreetEventsServiceWhichAnswersUnsubscribed() throws Exception {
        // as the earnings calendar action opens it for a session with the RSE newswire
        SwingUtilities.invokeAndWait(() -> session.context.getFeatures().getCalendars()
                .showCalendar(feature.calendars.StreetCalendarDefaultContent.CORPORATE_EARNINGS));
        SwingUtilities.invokeAndWait(() -> { });
        feature.calendars.CalendarPanel panel = MainWindowSession.find(session.opened().get(0), feature.calendars.CalendarPanel.class);
        String status = "";
        // An empty status means no answer yet, and content may be null until it loads. The 20 s
        // timeout ends the wait.
        while (status.isEmpty()) {
            Thread.sleep(50);
            feature.calendars.content.CalendarContentHandle content = panel.getContext().getModel().getSelection();
            status = content == null ? "" : content.getData().getStatus();
        }
        // no server here grants the street events subscription
        assertEquals("Not subscribed on Reuters Street Events", status);
    }

    @Test(timeout = 20000)
    public void theResearchItemOpensTheAnalystActionsWhichTheServiceAnswersUnsubscribed() throws Exception {
        SwingUtilities.invokeAndWait(() -> jclient.Client.getInstance().getActionProcessor().process(
                new feature.analystaction.ShowAnalystActionToolAction(trader.common.tag.ActionTags.ANALYST_ACTIONS), session.window));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, session.opened().size());
        // The first JLabel in the window carries the status.
        javax.swing.JLabel status = MainWindowSession.find(session.opened().get(0), javax.swing.JLabel.class);
        // no server here grants the analyst actions news subscription
        while (!"Not subscribed on Analyst Actions".equals(status.getText())) {
            Thread.sleep(50);
        }
    }
}
