package feature.algotrader;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import feature.algotrader.summary.SummaryFrame;

import jclient.AppContext;
import jclient.CustomTable;

import ji18n.Language;

import pelbetec.selection.GroupSelection;

import belvalio.WindowGroup;

import trader.tab.TabManager;
import trader.tab.TabPosition;

/**
 * The right-click menu of an algo order row: it leads to the page that sums up the algo orders.
 */
public class AlgoPanel extends JPopupMenu {
    private CustomTable table;
    private String themeKey;

    public void setTable(CustomTable table) {
        this.table = table;
    }

    public CustomTable getTable() {
        return table;
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
    }

    public String getThemeKey() {
        return themeKey;
    }

    /** Builds the items again. */
    public void refresh() {
        // Clears first, so calling refresh again never duplicates the summary item.
        removeAll();
        JMenuItem summary = new JMenuItem(Language.get("Algo_Summary"));
        summary.addActionListener(e -> showSummary());
        add(summary);
    }

    /** Brings the summary page to the front, opening it first when there is none. */
    private void showSummary() {
        TabManager tabs = AppContext.getInstance().getTabManager();
        // Opens at most one summary page, at position 0 of the unknown window group.
        if (tabs.count(SummaryFrame.class) == 0) {
            tabs.getGroup(new GroupSelection(WindowGroup.GROUP_UNKNOWN)).add(new SummaryFrame(), 0, TabPosition.DEFAULT);
        }
    }

    public void destroy() {
        setVisible(false);
        removeAll();
        // Drops the table reference, so the menu keeps nothing of a closed table.
        table = null;
    }
}
