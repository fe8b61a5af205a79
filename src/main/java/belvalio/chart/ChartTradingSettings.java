package belvalio.chart;

import trader.configuration.data.button.ButtonsMgr;

/**
 * The trading settings of a chart: the order buttons of its quick-trade bar.
 */
public class ChartTradingSettings {
    private final ButtonsMgr buttonBar = new ButtonsMgr();

    public ButtonsMgr getButtonBar() {
        return buttonBar;
    }

    /**
     * Returns the same object as getButtonBar; there is one button bar per settings object.
     */
    public ButtonsMgr getButtons() {
        return buttonBar;
    }
}
