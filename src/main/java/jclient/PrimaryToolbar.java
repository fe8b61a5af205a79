package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.selector.FeatureKey;

import jtoolbar.ToolBarButtonPanel;

import trader.common.Icon2;
import trader.common.tag.ActionTag;
import trader.configuration.data.TraderConfig;

/**
 * The order entry tab's toolbar button that makes the tab's settings the primary (active) ones
 * or releases them again.
 */
public class PrimaryToolbar extends ToolBarButtonPanel implements ActionListener {
    private static final long serialVersionUID = 1L;

    private final OrderEntryPanel panel;

    public PrimaryToolbar(OrderEntryPanel panel, ActionTag tag, Icon2 icon) {
        super(null, null, icon, tag.getText(), tag.getText(), null);
        this.panel = panel;
        // The panel listens to its own button, so clicks arrive at actionPerformed.
        getButton().addActionListener(this);
    }

    public PrimaryToolbar withFeature(boolean visible, FeatureKey feature) {
        setFeature(feature);
        setVisible(visible);
        return this;
    }

    public void actionPerformed(ActionEvent e) {
        TraderConfig config = panel.getConfig();
        // Toggles the active flag: one click makes the tab's settings primary, and the next click
        // releases them.
        config.setActive(!config.isActive());
        // This fires after setActive, so listeners see the new state.
        config.fireChanged();
    }
}
