package trader.configuration.data;

import jcolumn.Layout;

/**
 * The column layout a window's settings hold; while none is set, the defaults are taken.
 */
public class ColumnSettings {
    private Layout layout;

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    /** Takes the default layout when no layout is set. */
    public void apply(Layout defaults) {
        if (layout == null) {
            layout = defaults;
        }
    }
}
