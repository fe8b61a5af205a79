package feature.hedging.inline;

import feature.details.common.DataModel;
import feature.inline.InlineListPanel;

import jclient.Order;

import norrivio.Attribute;
import norrivio.attribs.hedging.HedgingType;
import norrivio.attribs.hedging.MaxHedgingSize;

/**
 * The inline editor of an order's hedge: the hedge type and the largest hedge size, in one row.
 * The subclass names the order edited; the edits are made on that order.
 */
public abstract class InlineHedging {
    /** The attributes of the hedge the editor shows. */
    static final Attribute[] ATTRIBUTES = { HedgingType.INSTANCE, MaxHedgingSize.INSTANCE };

    private HedgingModel model;
    private HedgingFeature feature;
    private HedgingPanel panel;

    /** The order whose hedge is edited; null for none. */
    protected abstract Order getOrder();

    /** Builds the editor and shows the order's hedge in it. */
    public void initialize() {
        // The feature takes the model, so the model is made first.
        model = new HedgingModel(this);
        feature = new HedgingFeature(model);
        panel = new HedgingPanel();
        // The panel gets its feature before the feature is bound to it.
        panel.setFeature(feature);
        feature.bindOrderForm(panel);
        panel.install();
        // The data is loaded last, once the panel is bound and installed.
        model.init();
    }

    public InlineListPanel getPanel() {
        return panel;
    }

    /** Gives the order the hedge edited here, when it is not the order edited itself. */
    public void applyTo(Order order) {
        DataModel edited = model == null ? null : model.getDataModel();
        // Nothing is copied before the editor has data, to a null order, or onto the edited order
        // itself.
        if (edited == null || order == null || edited.isFor(order)) {
            return;
        }
        DataModel target = new DataModel(order);
        for (Attribute attribute : ATTRIBUTES) {
            // Each hedge attribute is copied across, null values included.
            target.setValue(attribute, edited.getValue(attribute));
        }
    }

    public void destroy() {
        // Each part is checked, so destroy may also run before initialize.
        if (panel != null) {
            panel.uninstall();
        }
        if (feature != null) {
            feature.dispose();
        }
        if (model != null) {
            model.destroy();
        }
    }
}
