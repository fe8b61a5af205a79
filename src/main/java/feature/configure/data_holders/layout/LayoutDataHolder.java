package feature.configure.data_holders.layout;

import feature.configure.panels.custom.monitored_panels.LayoutPanel;
import feature.configure.panels.generic.BasePanel;

import jcolumn.Layout;

/**
 * The configuration page of one column layout of another window: the layout's page, or an empty
 * page when no layout is given.
 */
public class LayoutDataHolder extends BasePanel {

    public LayoutDataHolder() {
        this(null);
    }

    public LayoutDataHolder(Layout layout) {
        // Without a layout the page gets no panel and stays empty.
        super(layout == null ? null : new LayoutPanel(layout));
    }
}
