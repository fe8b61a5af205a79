package feature.activityindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorTab;

import jclient.LoggedInSession;

import org.junit.Test;

import trader.tab.TabWindow;

import veldaren.IndicatorButton;

/** A click on the title pane's Orders or Trades badge shows that activity in the activity monitor. */
public class IndicatorClickTest {

    @Test(timeout = 20000)
    public void aClickOnABadgeOpensTheMonitorOnItsActivity() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            // Everything, the clicks included, runs on the event thread, which this waits on.
            SwingUtilities.invokeAndWait(() -> {
                // The features are set before the badges are built.
                session.context.setFeatures(new trader.common.factory.ApplicationFactory());
                ActivityIndicatorPanel badges = new ActivityIndicatorPanel();
                // The list is taken before the first click, so the finally block still has one to
                // dispose if the click fails.
                List<?> monitors = session.context.getWindowManager().getActivityMonitors().getTabs();
                // the title pane's appearance update passes its size: the badges take the large or the
                // small blade text, and take clicks in both (the small size, as after OK in Configuration)
                badges.setActive(true);
                assertEquals(14f, badges.getOrdersIndicator().getButton().getLabel().getFont().getSize2D(), 0f);
                badges.setActive(false);
                assertEquals(10f, badges.getOrdersIndicator().getButton().getLabel().getFont().getSize2D(), 0f);
                try {
                    click(badges.getOrdersIndicator().getButton());
                    monitors = session.context.getWindowManager().getActivityMonitors().getTabs();
                    assertEquals(1, monitors.size());
                    TabWindow window = (TabWindow) monitors.get(0);
                    assertTrue(window.isShowing());
                    assertSame(ActivityMonitorContentType.ORDERS, ((ActivityMonitorTab) window.getContent()).getModel().getFlags().getContentType());

                    click(badges.getTradesIndicator().getButton());
                    // The Trades click reuses the one monitor window and switches its content to
                    // trades rather than opening a second.
                    assertEquals(1, session.context.getWindowManager().getActivityMonitors().getTabs().size());
                    assertSame(ActivityMonitorContentType.TRADES, ((ActivityMonitorTab) window.getContent()).getModel().getFlags().getContentType());
                } finally {
                    badges.destroy();
                    // The monitors are disposed even when a check fails, so no window is left open
                    // past the session.
                    for (Object window : monitors) {
                        ((TabWindow) window).dispose();
                    }
                }
            });
        }
    }

    private static void click(IndicatorButton badge) {
        JLabel label = badge.getLabel();
        // A single click at (1, 1) with no modifiers, sent straight to the label, so no real mouse
        // or screen focus is needed.
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }
}
