package jclient.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import feature.slb.SlbTarget;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.MainFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pelbetec.HotkeyAction;
import trader.common.hotkey.HotkeyHandler;

/** A page hotkey goes to the main frame's hotkey handler, unless the active stock loan target takes it itself. */
public class HotkeyPageHandlerTest {
    private Object previous;
    private int flag;
    private final List<HotkeyAction> handled = new ArrayList<>();
    private boolean slbActive;

    /**
     * The saved s_instance value is written back in restore, so the AppContext made for this test
     * does not outlive it.
     */
    private static Field instance() throws Exception {
        Field f = AppContext.class.getDeclaredField("s_instance");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void session() throws Exception {
        previous = instance().get(null);
        // BranchFlags.flag is saved, set to 0 for the test, and restored afterwards.
        flag = BranchFlags.flag;
        BranchFlags.flag = 0;
        AppContext context = new AppContext();
        // The lambda reads slbActive on every call, so setting the field mid-test switches the
        // target.
        SlbTarget target = () -> slbActive;
        // Only getTarget and handle matter here. The other overrides are stubs returning null.
        HotkeyHandler handler = new HotkeyHandler(context, trader.order.WindowType.MAIN_WIN) {
            public JFrame getFrame() {
                return null;
            }

            public void refresh() {
            }

            public pelbetec.HotkeyMgr getHotkeyMgr() {
                return null;
            }

            public jcolumn.Columns getColumns() {
                return null;
            }

            public pelbetec.selection.Context getSelectionContext() {
                return null;
            }

            public pelbetec.selection.Context getAlternateContext() {
                return null;
            }

            @Override
            public Object getTarget() {
                return target;
            }

            @Override
            public void handle(HotkeyAction action) {
                // Every action that reaches the main frame's handler is recorded.
                handled.add(action);
            }
        };
        context.setMainFrame(new MainFrame("main") {
            @Override
            public HotkeyHandler getHotkeyHandler() {
                return handler;
            }
        });
    }

    @After
    public void restore() throws Exception {
        BranchFlags.flag = flag;
        instance().set(null, previous);
    }

    @Test
    public void theHotkeyOfTheEventsSourceIsHandledUnlessTheStockLoanTargetIsActive() {
        HotkeyAction action = new pelbetec.AddFundamentalsAction();
        HotkeyPageHandler pages = new HotkeyPageHandler(ApplicationMode.TRADING);

        // The action is the event's source. That is what the page handler passes on.
        pages.handleHotkey(new ActionEvent(action, 0, "key"), null);
        assertEquals(1, handled.size());
        assertSame(action, handled.get(0));

        slbActive = true;
        // With the stock loan target active, it takes the hotkey itself, so the count stays at 1.
        pages.handleHotkey(new ActionEvent(action, 0, "key"), null);
        assertEquals(1, handled.size());
    }
}
