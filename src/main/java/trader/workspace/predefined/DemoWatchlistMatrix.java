package trader.workspace.predefined;

import belvalio.WindowConfiguration;

import trader.quotematrix.ColumnDef;
import trader.quotematrix.ColumnSelection;
import trader.quotematrix.LegSelector;

/**
 * The favorites watchlist of the predefined workspace as a demo session gets it; it is filled by
 * the same populator as the plain one.
 */
public class DemoWatchlistMatrix extends ColumnSelection {

    public DemoWatchlistMatrix(WindowConfiguration window, LegSelector group, ColumnDef[] columns, String key,
            String title) {
        // The parent takes the key and title before the group and columns, unlike this
        // constructor's order.
        super(window, key, title, group, columns);
    }
}
