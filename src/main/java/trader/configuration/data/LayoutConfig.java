package trader.configuration.data;

import jclient.AppContext;

import jcolumn.Layout;

/** The settings of the column layout of a window's order table. */
public class LayoutConfig {
    /**
     * Both fields are fixed at construction. The class only carries the pair.
     */
    private final AppContext context;
    private final Layout layout;

    public LayoutConfig(AppContext context, Layout layout) {
        this.context = context;
        this.layout = layout;
    }

    public AppContext getContext() {
        return context;
    }

    public Layout getLayout() {
        return layout;
    }
}
