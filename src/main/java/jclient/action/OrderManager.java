package jclient.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.selector.FeatureKey;

import jclient.AppContext;

/**
 * Notes that a feature was used each time the control it listens to fires.
 */
public class OrderManager implements ActionListener {
    private final AppContext context;
    private final FeatureKey feature;

    public OrderManager(AppContext context, FeatureKey feature) {
        this.context = context;
        this.feature = feature;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Marks the feature on every firing; the event itself is not read.
        context.getFeatureUsage().markUsed(feature);
    }
}
