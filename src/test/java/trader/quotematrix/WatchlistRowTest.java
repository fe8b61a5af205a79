package trader.quotematrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ib.chart.ChartWindow;
import com.ib.chart.WorkspaceChartGroupTest;

import jclient.AppContext;
import jclient.ProgramSession;
import jclient.page.PageManager;
import jclient.page.Pages;

import lannovio.DeepBookFrame;

/**
 * A watchlist row of the started program: its right-click shows the row's popup, and picking it
 * makes its contract the session's active one, which the toolbar's charts and deep book open on.
 */
public class WatchlistRowTest {
    /**
     * One started program serves both tests; it is started once before them and closed once after.
     */
    private static ProgramSession program;

    @BeforeClass
    public static void start() throws Exception {
        program = new ProgramSession(false);
    }

    @AfterClass
    public static void stop() throws Exception {
        program.close();
    }

    @Test(timeout = 60000)
    public void aRightClickOnAWatchlistRowShowsTheRowsPopup() throws Exception {
        // Selecting IBM leaves a row selected in some showing watchlist, which the loop below
        // finds; the last match wins.
        WorkspaceChartGroupTest.select("IBM");
        List<String> items = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            QuoteMatrixTable table = null;
            int row = -1;
            for (Window window : Window.getWindows()) {
                for (QuoteMatrixTable t : tables(window)) {
                    if (t.getSelectedRow() >= 0) {
                        table = t;
                        row = t.getSelectedRow();
                    }
                }
            }
            // The press lands 5 pixels inside the selected row's first cell.
            Rectangle cell = table.getCellRect(row, 0, true);
            // The right-button press is a popup trigger and goes straight to the table's
            // listeners, not through the event queue.
            MouseEvent press = new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3);
            for (MouseListener listener : table.getMouseListeners()) {
                listener.mousePressed(press);
            }
            // The shown popup is found through the menu selection path and then hidden, so it does
            // not stay open into the next test.
            for (MenuElement element : MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (element instanceof JPopupMenu && ((JPopupMenu) element).isVisible()) {
                    for (Component item : ((JPopupMenu) element).getComponents()) {
                        // Entries that are not menu items, such as separators, are recorded as
                        // null so that they show up in the list.
                        items.add(item instanceof JMenuItem ? ((JMenuItem) item).getText() : null);
                    }
                    ((JPopupMenu) element).setVisible(false);
                }
            }
        });
        // the row's popup offers the window's popup hotkeys, not the column header's menu
        assertEquals("[" + new pelbetec.ShowHotkeyPopup().getLabel() + "]", items.toString());
    }

    @Test(timeout = 60000)
    public void theChartsAndTheDeepBookOpenOnThePickedRowsContract() throws Exception {
        // Selecting the row makes ACME the session's active contract, which is checked before
        // anything opens.
        WorkspaceChartGroupTest.select("ACME");
        assertEquals("ACME", AppContext.getInstance().getActiveContract().getSymbol());

        // Existing chart windows are noted first so that only the one opened here is counted.
        List<ChartWindow> before = WorkspaceChartGroupTest.chartWindows();
        SwingUtilities.invokeAndWait(() -> assertTrue(PageManager.current().open(Pages.CHARTS.toString())));
        List<ChartWindow> charts = WorkspaceChartGroupTest.chartWindows();
        charts.removeAll(before);
        assertEquals(1, charts.size());
        // The chart must load bars for ACME and not just open.
        WorkspaceChartGroupTest.waitForBars(charts.get(0).getCurrentSubchart(), "ACME");

        SwingUtilities.invokeAndWait(() -> assertTrue(PageManager.current().open(Pages.MARKET_DEPTH.toString())));
        AtomicReference<DeepBookFrame> book = new AtomicReference<>();
        // The deep book is a showing DeepBookFrame; if several are showing, the last one found is
        // kept.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof DeepBookFrame && window.isShowing()) {
                    book.set((DeepBookFrame) window);
                }
            }
        });
        assertNotNull("no deep book", book.get());
        assertEquals("ACME", book.get().getAccount().getSymbol());
    }

    /**
     * The search is recursive and collects only showing tables, without looking inside a table it
     * has matched.
     */
    private static List<QuoteMatrixTable> tables(Container container) {
        List<QuoteMatrixTable> tables = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (child instanceof QuoteMatrixTable && child.isShowing()) {
                tables.add((QuoteMatrixTable) child);
            } else if (child instanceof Container) {
                tables.addAll(tables((Container) child));
            }
        }
        return tables;
    }
}
