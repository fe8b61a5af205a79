package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.selector.FeatureKey;

import jtoolbar.ToolBarButtonPanel;

import jutils.StringUtils;

import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * The order entry tab's toolbar button that recalls the lent shares of the selected order rows.
 * Recalls go to the broker's stock loan desk, which the trading server here does not offer, so
 * the request is logged.
 */
public class RecallToolbar extends ToolBarButtonPanel implements ActionListener {
    private static final long serialVersionUID = 1L;

    private final OrderEntryPanel panel;

    public RecallToolbar(OrderEntryPanel panel, ActionTag tag, Icon2 icon) {
        super(null, null, icon, tag.getText(), tag.getText(), null);
        this.panel = panel;
        // The panel listens to its own button, so clicks arrive at actionPerformed.
        getButton().addActionListener(this);
    }

    /** Shows the button, for the feature it stands for. */
    public RecallToolbar withFeature(boolean visible, FeatureKey feature) {
        setFeature(feature);
        setVisible(visible);
        return this;
    }

    public void actionPerformed(ActionEvent e) {
        // Only the count of the selected rows is used; the rows themselves go nowhere.
        Order[] orders = panel.getSelectedRows();
        // The request is logged rather than sent, so no order or position changes.
        StringUtils.log("Recall requested for " + orders.length + " order(s); no stock loan desk is connected");
    }
}
