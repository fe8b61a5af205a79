package veldaren.wintab;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import trader.configuration.data.TraderConfig;

/**
 * The panel a tab is shown on, with the settings of the window it belongs to.
 */
public class TickBase extends JPanel {
    private static final long serialVersionUID = 1L;

    private TraderConfig traderConfig;

    public TickBase() {
        super(new BorderLayout());
    }

    public TickBase(TraderConfig traderConfig) {
        // Chains to the no-arg constructor, so the BorderLayout is set either way.
        this();
        this.traderConfig = traderConfig;
    }

    /**
     * Null when built with the no-arg constructor and never set.
     */
    public TraderConfig getTraderConfig() {
        return traderConfig;
    }

    public void setTraderConfig(TraderConfig traderConfig) {
        this.traderConfig = traderConfig;
    }
}
