package trader.common.layoutrule;

import java.util.Iterator;
import java.util.List;

import jcolumn.Layout;

import jtable.layout.OrderListener;

/**
 * Applies the column rules of BranchFlags to a layout, or to the layout a table model shows.
 */
public final class LayoutContext {

    private LayoutContext() {
    }

    /** Applies each rule to the layout, then tells the layout's observers. */
    public static void applyToLayout(List rules, Layout layout) {
        // Rules run in list order; an element that is not a Rule throws ClassCastException.
        for (Iterator it = rules.iterator(); it.hasNext();) {
            ((BranchFlags.Rule) it.next()).apply(layout);
        }
        // Fired once after all rules, so observers see a single change.
        layout.fireChanged();
    }

    /** Applies the rules to the layout the model shows; a model without a layout is left alone. */
    public static void applyToListener(List rules, OrderListener listener) {
        Layout layout = listener.getLayout();
        // Without a layout nothing is applied and no change is fired.
        if (layout != null) {
            applyToLayout(rules, layout);
        }
    }
}
