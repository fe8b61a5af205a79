package feature.rss.newswire;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.swing.JDialog;

import belvalio.NewswirePageContent;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import feature.group.GroupEvent;
import feature.group.GroupManager;
import feature.rss.NewsItem2;
import feature.rss.NewsSet;
import feature.rss.NewsTag;

import jclient.Contract2;
import jclient.LoggedInSession;

import trader.common.ui.ContentDialogs;
import trader.tab.TabManager;
import trader.tab.TabWindow;
import trader.tab.TradeWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A news window of the workspace: restored it asks nothing, a new page asks for its settings, and
 * the contract its window group selects brings that contract's news into its table.
 */
public class NewswireWindowTest {
    private LoggedInSession session;
    private TabManager tabs;
    private final java.util.List<Window> opened = new ArrayList<>();

    @Before
    public void open() throws Exception {
        session = new LoggedInSession();
        tabs = new TabManager(session.context);
    }

    @After
    public void close() throws Exception {
        // On the event thread, dialogs are disposed and windows leave GROUP_4. The group is a
        // shared constant, so the next test starts with it empty.
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog) {
                    w.dispose();
                }
            }
            // Windows the tab manager restored join those the test opened itself.
            opened.addAll(tabs.getWindows());
            for (Window w : opened) {
                WindowGroup.GROUP_4.removeWindow(w);
                w.dispose();
            }
        });
        // Released only after its windows are disposed, and before the session closes.
        tabs.releaseWindows();
        session.close();
    }

    /** The news page of the predefined workspace, restored from its saved window. */
    private NewswireTab restoreNewsWindow() throws Exception {
        NewswirePageContent content = NewswirePageContent.create();
        // The content carries a predefined flag, mode and group as a saved window would, and the
        // configuration gives it size, visibility and the same group.
        content.setPredefined(true);
        content.setMode(NewsContractsSupplier.Mode.SINGLE);
        content.setGroup(WindowGroup.GROUP_4);
        WindowConfiguration config = new WindowConfiguration("news", null);
        config.setWidth(400);
        config.setHeight(200);
        config.setVisible(true);
        config.setGroup(WindowGroup.GROUP_4);
        config.setContent(content);
        EventQueue.invokeAndWait(() -> tabs.restore(config, null));
        // A second, empty invokeAndWait lets events posted during restore run before the windows
        // are counted.
        EventQueue.invokeAndWait(() -> { });
        assertEquals(1, tabs.getWindows().size());
        // Exactly one window was restored, and it hosts the news tab.
        TradeWindow window = tabs.getWindows().get(0);
        return (NewswireTab) window.getTabItem();
    }

    private static boolean dialogShowing() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aRestoredNewsWindowOpensWithoutItsSettingsDialog() throws Exception {
        NewswireTab tab = restoreNewsWindow();
        // A restored page has no settings editor and shows no dialog, only its frame.
        assertNull(ContentDialogs.getEditor(tab.getContent()));
        assertFalse(dialogShowing());
        assertTrue(tab.getFrame().isShowing());
    }

    @Test
    public void aNewNewsPageAsksForItsSettings() throws Exception {
        NewswirePageContent content = NewswirePageContent.create();
        TabWindow window = new TabWindow("news");
        opened.add(window);
        // Adding new content creates its editor at once. The dialog shows only after the queued
        // events run.
        EventQueue.invokeAndWait(() -> IdSet.addContentTab(window, content));
        assertNotNull(ContentDialogs.getEditor(content));
        EventQueue.invokeAndWait(() -> { });
        assertTrue(dialogShowing());
    }

    @Test
    public void theContractSelectedInItsGroupBringsItsNewsIntoTheTable() throws Exception {
        NewswireTab tab = restoreNewsWindow();
        Contract2 ibm = session.context.getContractRegistry().lookup(8314, "IBM");
        ibm.setSecurityType(jfix.SecurityType.STK);
        // Publishing to the group makes the page's selection hold this contract alone.
        EventQueue.invokeAndWait(() -> GroupManager.getInstance().publish(new GroupEvent(ibm, null)));
        EventQueue.invokeAndWait(() -> { });
        NewswirePanel panel = tab.getPanel();
        assertEquals(Collections.singletonList(ibm), new ArrayList<>(panel.getSelection().getContracts()));

        NewsItem2 item = new NewsItem2("1", "IBM beats estimates", "IBM beats estimates", null, new Date(),
                System.currentTimeMillis(), NewsSelection.DEFAULT);
        // News is added under a tag carrying the looked-up id. Two empty passes drain what the
        // event thread queues before the row count is read.
        panel.getSelection().addNews(new NewsTag("8314", NewsSelection.DEFAULT, 8314), new NewsSet(item));
        EventQueue.invokeAndWait(() -> { });
        EventQueue.invokeAndWait(() -> { });
        assertEquals(1, panel.getTableModel().getRowCount());
        assertSame(item, panel.getTableModel().getRowObject(0, 0));
    }
}
