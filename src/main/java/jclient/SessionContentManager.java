package jclient;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * Returned by {@link AppContext#getContentManager()}: finds the pages open in the session's trade
 * windows by their title.
 */
public class SessionContentManager {

    /** The page with the title in the window, or in any open trade window for null; null when none. */
    public TabItem findContent(TradeWindow window, String title) {
        List<TradeWindow> windows = new ArrayList<TradeWindow>();
        if (window != null) {
            // A given window is searched even when it is not displayable.
            windows.add(window);
        } else {
            for (Window w : Window.getWindows()) {
                // Only displayable windows are searched, so disposed trade windows the toolkit
                // still lists are skipped.
                if (w instanceof TradeWindow && w.isDisplayable()) {
                    windows.add((TradeWindow) w);
                }
            }
        }
        for (TradeWindow w : windows) {
            for (TabItem tab : w.getTabItems()) {
                // A null title matches nothing; the first match in window order, then tab order,
                // wins.
                if (title != null && title.equals(tab.getTitle())) {
                    return tab;
                }
            }
        }
        return null;
    }
}
