package veldaren.table.sparse;

import java.util.Observable;
import java.util.Observer;

/**
 * Watches the order of an order section: a change of the order repaints the section's row.
 */
class ModelObserver implements Observer {
    private final OrderPanel panel;

    ModelObserver(OrderPanel panel) {
        this.panel = panel;
    }

    public void update(Observable o, Object arg) {
        SparseTableModelBase model = panel.getSparseTableModelBase();
        // A panel not yet in a sparse model has no row to repaint, so the change is ignored.
        if (model != null) {
            model.fireRowChanged(panel);
        }
    }
}
