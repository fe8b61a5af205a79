package trader.option.gui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The portfolio rows changed: the activity panel is fitted to the tab shown.
 */
class TableModelUpdater implements TableModelListener {
    final OptionTraderPage page;

    TableModelUpdater(OptionTraderPage page) {
        this.page = page;
    }

    public void tableChanged(TableModelEvent e) {
        // Row changes can arrive before the activity tabs exist; until then nothing is fitted.
        if (OptionTraderPage.activityTabsOf(page) != null) {
            page.onActivityTabChanged();
        }
    }
}
