package trader.quotematrix;

import java.util.Observable;
import java.util.Observer;

/**
 * Lays a quote matrix panel and its grids' columns out again when its column layout changes.
 */
class LayoutObserver implements Observer {

    final QuoteMatrixPanel panel;

    LayoutObserver(QuoteMatrixPanel panel) {
        this.panel = panel;
    }

    public void update(Observable o, Object arg) {
        // The panel is laid out first. Then each grid rebuilds its columns from its model to match
        // the new layout.
        panel.refreshLayout();
        // each grid shows the columns the layout has now
        for (Object view : panel.getColumns()) {
            ((QuoteMatrixView) view).getTable().createDefaultColumnsFromModel();
        }
    }
}
