package trader.option.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A selection in the secondary view: the quote view follows it.
 */
class PointList implements ListSelectionListener {
    final OptionTraderPage page;

    PointList(OptionTraderPage page) {
        this.page = page;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Every event is passed on, including ones still adjusting; nothing is filtered here.
        OptionTraderPage.notifySelection(page, e, false);
    }
}
