package feature.integratedticket.orderentry;

import javax.swing.JPanel;

import feature.selector.EventListener2;
import feature.selector.FeatureEvent;
import feature.selector.FeatureKey;

import jclient.AppContext;

import trader.common.TraderException;

/**
 * A section of the integrated ticket. It is shown while its toggle in the section selector is on,
 * and usable while its feature key is active.
 */
public abstract class OrderPanelBase extends JPanel implements EventListener2, trader.order.entry.EntryModel {
    private final FeatureKey feature;
    private final OrderEntryWindow owner;

    protected OrderPanelBase(FeatureKey feature, OrderEntryWindow owner) {
        this.feature = feature;
        this.owner = owner;
        // Registration happens in the constructor, so every section needs onDispose when it is
        // dropped, or it stays registered and keeps hearing feature events.
        AppContext.getInstance().getFeatureManager().addListener(feature, this);
    }

    public OrderEntryWindow getOwner() {
        return owner;
    }

    /** True while the section's feature key is active. */
    public boolean isFeatureActive() {
        return AppContext.getInstance().getFeatureManager().isActive(feature);
    }

    /** True while the owner's order may not be changed: there is none, or it was sent already. */
    public boolean isLocked() {
        jclient.Order order = owner.getCurrentOrder();
        // A null order counts as locked, so every section is read-only until the owner has an
        // order.
        return order == null || order.isTransmitted();
    }

    /** True while the section takes input: its feature is active and the order is not locked. */
    public boolean isEditable() {
        return isFeatureActive() && !isLocked();
    }

    /** True when the section's toggle in the section selector is on. */
    protected abstract boolean isPanelSelected();

    protected abstract void setLabelsHidden(boolean hidden);

    protected abstract void onActivate();

    /** Copies the section's values into the owner's order. */
    public abstract void submitOrder() throws TraderException;

    /** Shows the section when it is selected, and lets it be used only while its feature is active. */
    public void refreshSection() {
        // Visibility follows the toggle and enablement follows the feature only; the lock is not
        // applied here, and isEditable is what covers it.
        setVisible(isPanelSelected());
        setEnabled(isFeatureActive());
    }

    @Override
    public void onFeatureEvent(FeatureEvent event) {
        // Each feature event re-reads both the toggle state and the feature state.
        refreshSection();
    }

    public void onDispose() {
        AppContext.getInstance().getFeatureManager().removeListener(this);
    }
}
