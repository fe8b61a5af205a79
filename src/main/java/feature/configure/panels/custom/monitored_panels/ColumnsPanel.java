package feature.configure.panels.custom.monitored_panels;

import feature.configure.data_holders.layout.ChartTimeSalesKind;
import feature.configure.panels.generic.BasePanel;

/**
 * The configuration panel of a layout's columns; it shows the page that lists them.
 */
public class ColumnsPanel extends BasePanel {
    private final ChartTimeSalesKind layoutPage;

    public ColumnsPanel(ChartTimeSalesKind layoutPage) {
        // A page that is not a Component gives the base panel null to show.
        super(layoutPage instanceof java.awt.Component ? (java.awt.Component) layoutPage : null);
        this.layoutPage = layoutPage;
    }

    public ChartTimeSalesKind getLayoutPage() {
        return layoutPage;
    }
}
