package trader.quotematrix;

import jclient.page.ScannerLayoutNewKind;
import jutils.ScaleTraderKind;

/**
 * Lays a quote matrix panel out again once the page's layout is ready, so its rows are trimmed.
 */
class RowListener implements ScaleTraderKind<ScannerLayoutNewKind> {

    final QuoteMatrixPanel panel;

    RowListener(QuoteMatrixPanel panel) {
        this.panel = panel;
    }

    public void onSchedule(ScannerLayoutNewKind layout) {
        // The layout passed in is not read; any scheduled layout refreshes the whole panel.
        panel.refreshLayout();
    }
}
