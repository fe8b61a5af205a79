package cybezo.hotkey;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.AppContext;
import jcolumn.Columns;
import pelbetec.BuyAction;
import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyTarget;
import pelbetec.SellAction;
import pelbetec.selection.Context;
import trader.common.hotkey.HotkeyHandler;
import trader.order.WindowType;

import org.junit.Before;
import org.junit.Test;

/** The chart's hotkeys: keys bound to chart actions, which run on the chart window's handler. */
public class ChartHotkeyMgrTest {

    /**
     * The handler's actions append their names here in call order.
     */
    private final List<String> done = new ArrayList<>();
    /**
     * Set in setUp before any ChartHandler exists, because its constructor passes the session to
     * the superclass.
     */
    private AppContext session;

    /** The handler a chart window gives its hotkeys. */
    class ChartHandler extends HotkeyHandler implements OrderManager {
        /**
         * An inner class, so it can reach session and done.
         */
        ChartHandler() { super(session, WindowType.CHART); }
        public JFrame getFrame() { return null; }
        public void refresh() { }
        public HotkeyMgr getHotkeyMgr() { return null; }
        public Columns getColumns() { return null; }
        public Context getSelectionContext() { return null; }
        public Context getAlternateContext() { return null; }
        public void undo() { done.add("undo"); }
        public void redo() { done.add("redo"); }
        public void selectNextOrder() { done.add("next"); }
        public void selectPreviousOrder() { done.add("previous"); }
        public void changeSelectedOrderPrice(int steps) { done.add("price " + steps); }
        public void enterEditMode() { done.add("edit"); }
        public void zoomOut() { done.add("zoom out"); }
        public void addAlert() { done.add("alert"); }
        public void createOrder(boolean buy) { done.add(buy ? "buy" : "sell"); }
        public void closePosition() { done.add("close"); }
    }

    /**
     * The HotkeyTarget that supplies the handler for components inside it.
     */
    static class Window extends JPanel implements HotkeyTarget {
        final HotkeyHandler handler;
        Window(HotkeyHandler handler) { this.handler = handler; }
        public HotkeyHandler getHotkeyHandler() { return handler; }
    }

    @Before
    public void setUp() {
        // Reuses the existing AppContext when there is one, otherwise creates one.
        session = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
    }

    /**
     * Runs the first hotkey in list order that matches the key. It fails when none matches, so
     * every pressed key must be bound.
     */
    private static void press(HotkeyMgr mgr, int key, int modifiers, Component focused) throws Exception {
        KeyEvent event = new KeyEvent(focused, KeyEvent.KEY_PRESSED, 0, modifiers, key, KeyEvent.CHAR_UNDEFINED);
        for (int i = 0; i < mgr.getHotkeys().size(); i++) {
            Hotkey hotkey = mgr.getHotkeys().getHotkey(i);
            if (hotkey.getKeyBinding().matches(event)) {
                // The focused component is passed, and the action finds the chart from it.
                hotkey.getAction().execute(AppContext.getInstance(), focused);
                return;
            }
        }
        fail("no hotkey for " + KeyEvent.getKeyText(key));
    }

    @Test
    public void chartKeysRunOnTheChartOfTheFocusedComponent() throws Exception {
        ChartHotkeyMgr mgr = new ChartHotkeyMgr();
        mgr.prepare(session);
        Window chart = new Window(new ChartHandler());
        JButton focused = new JButton();
        chart.add(focused);

        // Shift-Up moves the price by 5 steps and Down by −1. Tab and Shift-Tab move through
        // orders, Ctrl-Z undoes, Escape enters edit mode and Alt-Left zooms out.
        press(mgr, KeyEvent.VK_UP, InputEvent.SHIFT_MASK, focused);
        press(mgr, KeyEvent.VK_DOWN, 0, focused);
        press(mgr, KeyEvent.VK_TAB, 0, focused);
        press(mgr, KeyEvent.VK_TAB, InputEvent.SHIFT_MASK, focused);
        press(mgr, KeyEvent.VK_Z, InputEvent.CTRL_MASK, focused);
        press(mgr, KeyEvent.VK_ESCAPE, 0, focused);
        press(mgr, KeyEvent.VK_LEFT, InputEvent.ALT_MASK, focused);
        assertEquals(List.of("price 5", "price -1", "next", "previous", "undo", "edit", "zoom out"), done);
    }

    @Test
    public void aChartKeyOutsideAChartWindowDoesNothing() throws Exception {
        ChartHotkeyMgr mgr = new ChartHotkeyMgr();
        mgr.prepare(session);
        // Ctrl-Y is bound, but a component outside any HotkeyTarget gives the action no chart.
        press(mgr, KeyEvent.VK_Y, InputEvent.CTRL_MASK, new JButton());
        // A CHART window whose handler is not an OrderManager is not enough either. Nothing
        // reaches done.
        Window notAChart = new Window(new HotkeyHandler(session, WindowType.CHART) {
            public JFrame getFrame() { return null; }
            public void refresh() { }
            public HotkeyMgr getHotkeyMgr() { return null; }
            public Columns getColumns() { return null; }
            public Context getSelectionContext() { return null; }
            public Context getAlternateContext() { return null; }
        });
        press(mgr, KeyEvent.VK_Y, InputEvent.CTRL_MASK, notAChart);
        assertEquals(List.of(), done);
    }

    @Test
    public void aNewChartGetsMouseBuyAndSellOnceAndResetStartsAgain() {
        ChartHotkeyMgr mgr = new ChartHotkeyMgr();
        mgr.prepare(session);
        // The count after prepare, which includes the mouse buy and sell hotkeys.
        int count = mgr.count();
        assertNotNull(mgr.getHotkeys().find(BuyAction.class, false, true));
        assertNotNull(mgr.getHotkeys().find(SellAction.class, false, true));

        mgr.reset();
        // After reset the count matches again, so buy and sell are not added a second time.
        assertEquals(count, mgr.count());
        // the editing chart has only undo, redo and leaving edit mode
        ChartEditHotkeyMgr edit = new ChartEditHotkeyMgr();
        edit.prepare(session);
        // Undo, redo and leaving edit mode are its only three hotkeys.
        assertEquals(3, edit.count());
    }
}
