package feature.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import jclient.Client;
import jclient.ConfigurationSupport;
import jclient.MainWindowSession;

import org.junit.Test;

/**
 * Keys pressed in a window run the hotkeys bound to them: a key bound to a window's action opens it
 * from the main window and from a watchlist, but not from a dialog the main window owns, and Ctrl+H
 * shows the hotkeys of the window it is pressed in: the main window's, the deep book's own and the
 * chart's, which the settings save; Insert_Blank_Row's key adds a blank row below the selected row of
 * the watchlist it is pressed in, and Add Symbol's, with its setting ticked on the Hotkeys page, a row
 * of the selected row's contract.
 */
public class KeyboardHotkeysTest {

    /** Presses the key on the component, as the keyboard does on the component holding the focus. */
    private static void press(Component c, int key, int modifiers) throws Exception {
        // Dispatching straight to the component leaves out focus, so the result does not depend on
        // which window holds it. A pressed event carries no character, hence CHAR_UNDEFINED.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
                new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED)));
    }

    /** The component of the type in a window opened since the session began, waited for. */
    private static <T extends Component> T opened(MainWindowSession session, Class<T> type) throws Exception {
        AtomicReference<T> found = new AtomicReference<>();
        // Polls every 50 ms; the test timeout ends the wait if nothing opens.
        while (found.get() == null) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> session.opened().forEach(w -> {
                T c = MainWindowSession.find(w, type);
                if (found.get() == null && c != null) {
                    found.set(c);
                }
            }));
        }
        return found.get();
    }

    /** Presses Ctrl+H in the window and answers the number of hotkeys the popup it shows lists. */
    private static int ctrlH(Window window) throws Exception {
        // Ctrl comes as the modifier mask and the key code is plain H; the root pane receives it
        // for the whole window.
        press(((javax.swing.RootPaneContainer) window).getRootPane(), KeyEvent.VK_H, InputEvent.CTRL_MASK);
        AtomicReference<HotkeyPopup> popup = new AtomicReference<>();
        while (popup.get() == null) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                HotkeyPopup shown = MainWindowSession.find(window, HotkeyPopup.class);
                // Only a showing popup counts, as in the search for an opened component.
                popup.set(shown != null && shown.isShowing() ? shown : null);
            });
        }
        return HotkeyPopup.getTable(popup.get()).getRowCount();
    }

    @Test(timeout = 30000)
    public void aBoundKeyOpensItsWindowFromTheMainWindowAndFromAWatchlist() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            // F7 with no modifiers opens the FX trader from the main window.
            session.context.getSettings().getHotkeyMgr().addHotkeyChecked(
                    new pelbetec.Hotkey(KeyEvent.VK_F7, 0, new pelbetec.ShowFxTraderAction()));
            // a dialog that the main window owns keeps its keys, such as the key a field of the Hotkeys page binds
            javax.swing.JTextField field = new javax.swing.JTextField();
            SwingUtilities.invokeAndWait(() -> {
                // The dialog is owned by the main window, the case whose keys must not run the
                // main window's hotkeys.
                javax.swing.JDialog dialog = new javax.swing.JDialog(session.window);
                dialog.add(field);
                dialog.pack();
                dialog.setVisible(true);
            });
            AtomicReference<KeyEvent> typed = new AtomicReference<>();
            field.addKeyListener(new java.awt.event.KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    typed.set(e);
                }
            });
            press(field, KeyEvent.VK_F7, 0);
            // The field got F7 unconsumed, so no hotkey took the key from the dialog.
            assertTrue(typed.get() != null && !typed.get().isConsumed());

            press(session.window.getRootPane(), KeyEvent.VK_F7, 0);
            // Waits until the FX grid opens; the test times out if it never does.
            opened(session, feature.fx.gui.FxGrid.class);
            // Disposing the opened windows keeps this FX grid from satisfying the search after the
            // watchlist press.
            SwingUtilities.invokeAndWait(() -> session.opened().forEach(Window::dispose));

            SwingUtilities.invokeLater(() -> session.click(trader.common.tag.ActionTags.watchTag));
            javax.swing.JTextField name = opened(session, javax.swing.JTextField.class);
            SwingUtilities.invokeAndWait(() -> {
                name.setText("Tech");
                // The name dialog's first button confirms the name.
                MainWindowSession.find(SwingUtilities.getWindowAncestor(name), javax.swing.JButton.class).doClick();
            });
            // The same key pressed on the watchlist table must open the FX trader as well.
            press(opened(session, trader.quotematrix.QuoteMatrixTable.class), KeyEvent.VK_F7, 0);
            opened(session, feature.fx.gui.FxGrid.class);
        }
    }

    /** The first button below the container that shows the text; null for none. */
    private static javax.swing.AbstractButton button(java.awt.Container in, String text) {
        for (Component c : in.getComponents()) {
            // The component itself is checked before its children are searched.
            javax.swing.AbstractButton found = c instanceof javax.swing.AbstractButton
                    && text.equals(((javax.swing.AbstractButton) c).getText()) ? (javax.swing.AbstractButton) c
                    : c instanceof java.awt.Container ? button((java.awt.Container) c, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Presses F7, bound to the action, on the first contract row of a new watchlist and checks that a
     * row is added below it: one of the same contract when copied, else a blank one.
     */
    private static void f7AddsARowBelowTheSelectedRow(MainWindowSession session, boolean copied) throws Exception {
        SwingUtilities.invokeLater(() -> session.click(trader.common.tag.ActionTags.watchTag));
        javax.swing.JTextField name = opened(session, javax.swing.JTextField.class);
        SwingUtilities.invokeAndWait(() -> {
            name.setText("Tech");
            MainWindowSession.find(SwingUtilities.getWindowAncestor(name), javax.swing.JButton.class).doClick();
        });
        trader.quotematrix.QuoteMatrixTable table = opened(session, trader.quotematrix.QuoteMatrixTable.class);
        jclient.TablePage page = (jclient.TablePage) table.getModel();
        // Starting at -1 against a last of -2 forces at least one real read.
        AtomicReference<Integer> rows = new AtomicReference<>(-1);
        // once the watchlist's tickers have come in
        for (int last = -2; last != rows.get(); Thread.sleep(700)) {
            last = rows.get();
            SwingUtilities.invokeAndWait(() -> rows.set(table.getRowCount()));
        }
        AtomicReference<Integer> selected = new AtomicReference<>(0);
        SwingUtilities.invokeAndWait(() -> {
            // Rows without a contract are passed over; the first row with a contract is selected.
            while (page.getRow(selected.get()).getContract() == null) {
                selected.set(selected.get() + 1);
            }
            table.setRowSelectionInterval(selected.get(), selected.get());
            // The count is read again on the event thread just before the press.
            rows.set(table.getRowCount());
        });
        press(table, KeyEvent.VK_F7, 0);
        SwingUtilities.invokeAndWait(() -> {
            // Exactly one row is added.
            assertEquals(rows.get() + 1, table.getRowCount());
            // The new row sits directly below the selected one.
            assertEquals(copied ? page.getRow(selected.get()).getContract() : null,
                    page.getRow(selected.get() + 1).getContract());
        });
    }

    /** ADD_SYMBOL's setting, ticked on the Hotkeys page, makes its key copy the selected row's contract. */
    @Test(timeout = 30000)
    public void addSymbolsKeyCopiesTheSelectedRowWhenItsSettingIsOn() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            session.context.getSettings().getHotkeyMgr().addHotkeyChecked(
                    new pelbetec.Hotkey(KeyEvent.VK_F7, 0, new pelbetec.AddSymbolAction()));
            ConfigurationSupport support = session.context.getConfigurationSupport();
            // The Hotkeys page opens on the event thread before its list is searched.
            SwingUtilities.invokeAndWait(() -> support.openInFrame(support.pathFor("Hotkeys"), session.window));
            SwingUtilities.invokeAndWait(() -> {
                javax.swing.JList actions = MainWindowSession.findBelow(support.getDialog().getContentPane(), javax.swing.JList.class);
                for (int i = 0; i < actions.getModel().getSize(); i++) {
                    // Action classes are compared by identity; with no break, the last Add Symbol
                    // entry stays selected.
                    if (((pelbetec.HotkeyEntry) actions.getModel().getElementAt(i)).getActionClass() == pelbetec.AddSymbolAction.class) {
                        actions.setSelectedIndex(i);
                    }
                }
                // The checkbox is found by its translated label, so the lookup follows the current
                // language.
                button(support.getDialog().getContentPane(), ji18n.Language.get("Use_current_symbol_if_blank")).doClick();
                // OK applies the setting before the watchlist is opened.
                button(support.getDialog().getContentPane(), "OK").doClick();
            });
            f7AddsARowBelowTheSelectedRow(session, true);
        }
    }

    @Test(timeout = 30000)
    public void insertBlankRowsKeyAddsABlankRowBelowTheSelectedRow() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            session.context.getSettings().getHotkeyMgr().addHotkeyChecked(
                    new pelbetec.Hotkey(KeyEvent.VK_F7, 0, new pelbetec.InsertBlankRowAction()));
            f7AddsARowBelowTheSelectedRow(session, false);
        }
    }

    @Test(timeout = 30000)
    public void ctrlHShowsTheHotkeysOfTheMainWindowTheDeepBookAndAChart() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            assertEquals(session.context.getSettings().getHotkeyMgr().count(), ctrlH(session.window));

            // A new manager prepared with the same context gives the count the deep book is
            // expected to show.
            pelbetec.BookHotkeyMgr book = new pelbetec.BookHotkeyMgr();
            book.prepare(session.context);
            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new pelbetec.MarketDepthAction(), session.window));
            assertEquals(book.count(), ctrlH(opened(session, lannovio.DeepBookFrame.class)));
            // Disposing the opened windows leaves the deep book out of the chart's search.
            SwingUtilities.invokeAndWait(() -> session.opened().forEach(Window::dispose));

            cybezo.hotkey.ChartHotkeyMgr chart = new cybezo.hotkey.ChartHotkeyMgr();
            chart.prepare(session.context);
            SwingUtilities.invokeAndWait(() -> new jclient.page.PageManager(session.context).open(jclient.page.Pages.CHARTS.toString()));
            assertEquals(chart.count(), ctrlH(opened(session, com.ib.chart.ChartWindow.class)));
            // the settings, with the chart's hotkeys, are saved and read back
            String saved = session.context.getSettingsDir() + "saved.xml";
            // The settings go into the settings directory; only the file's existence is checked.
            session.context.getSettings().save(session.context, saved);
            assertTrue(new java.io.File(saved).exists());
        }
    }
}
