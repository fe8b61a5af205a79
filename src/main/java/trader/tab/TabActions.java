package trader.tab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The actions on the pages that the tab manager keeps.
 */
public class TabActions {

    /** The command that makes the sort action sort the pages of every window. */
    public static final String ALL = "ALL";

    private final TabManager manager;
    private final Action sortPagesAction = new AbstractAction("Sort Pages") {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Any other command, null included, sorts the current window only.
            sortPages(ALL.equals(e.getActionCommand()));
        }
    };

    public TabActions(TabManager manager) {
        this.manager = manager;
    }

    /**
     * Sorts the pages by title: with the command "ALL" in every window, otherwise in the current
     * window only.
     */
    public Action getSortPagesAction() {
        return sortPagesAction;
    }

    private void sortPages(boolean all) {
        if (all) {
            for (TradeWindow window : manager.getWindows()) {
                window.sortTabs();
            }
        } else if (manager.getCurrentFrame() instanceof TradeWindow) {
            ((TradeWindow) manager.getCurrentFrame()).sortTabs();
        }
    }
}
