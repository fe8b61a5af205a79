package trader.common.layoutrule;

import java.util.ArrayList;
import java.util.List;

import jcolumn.Column;
import jcolumn.DividendsColumn;
import jcolumn.Layout;

/**
 * The column rules that a price display type sets on the layouts it shows: whether the dividends
 * column (id 57) shows the annual dividend amount rather than the yield.
 */
public final class BranchFlags {

    /** The id of the dividends column. */
    public static final int DIVIDENDS_COLUMN = 57;

    /** A change to the columns of one layout. */
    public interface Rule {
        void apply(Layout layout);
    }

    private BranchFlags() {
    }

    /** The rules of a display type: its dividends column shows amounts when the flag is set, else yields. */
    public static List getRules(final boolean showDividends) {
        // Holds Rule objects; LayoutContext casts each element to Rule.
        List rules = new ArrayList();
        // showDividends is captured, so the rule applies the value given when it was made.
        rules.add(new Rule() {
            public void apply(Layout layout) {
                Column column = layout.getColumn(DIVIDENDS_COLUMN);
                // A layout without the column, or whose column is of another type, is left
                // unchanged.
                if (column instanceof DividendsColumn) {
                    ((DividendsColumn) column).setShowDividends(showDividends);
                }
            }
        });
        return rules;
    }
}
