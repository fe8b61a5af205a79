package trader.configuration.data;

import jclient.AppContext;

import jcolumn.Layout;

/** The order table layout settings of the option trader. */
public class BulkQuery extends LayoutConfig {
    public BulkQuery(AppContext context, Layout layout) {
        // All behaviour comes from LayoutConfig; this type only names these settings.
        super(context, layout);
    }
}
