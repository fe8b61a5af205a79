package trader.common;

import javax.swing.JTabbedPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Adds the tab of a portfolio view once its table gets its first row, then stops listening.
 */
class TabVisibilityListener implements TableModelListener {
    final PortfolioView view;
    final JTabbedPane tabbedPane;

    TabVisibilityListener(PortfolioView view, JTabbedPane tabbedPane) {
        this.view = view;
        this.tabbedPane = tabbedPane;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        TableModel model = (TableModel) e.getSource();
        // An empty table keeps the listener, which waits for the first row.
        if (model.getRowCount() == 0) {
            return;
        }
        // Removed before the tab is added, so later changes do not run this again.
        model.removeTableModelListener(this);
        // Added only when the view is not already a tab, so no duplicate tab appears; the title is
        // the account's display name.
        if (tabbedPane.indexOfComponent(view.getView()) == -1) {
            tabbedPane.addTab(PortfolioView.portfolioSourceOf(view).getAccount().getDisplayName(), view.getView());
        }
    }
}
