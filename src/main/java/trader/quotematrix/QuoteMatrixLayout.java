package trader.quotematrix;

import jclient.AppContext;
import jcolumn.Layout;

/**
 * The quote matrix's own copy of a column layout: the same name and columns as the layout it was
 * made from.
 */
public class QuoteMatrixLayout extends Layout {

    /** For the settings reader, which fills the fields. */
    private QuoteMatrixLayout() {
    }

    public QuoteMatrixLayout(Layout source) {
        super(source.getName());
        // Left and right columns keep the order they have in the source.
        getLeftColumns().addAll(source.getLeftColumns());
        getRightColumns().addAll(source.getRightColumns());
    }

    /** Binds the layout to the session. */
    public void init(AppContext context) {
        setContext(context);
    }
}
