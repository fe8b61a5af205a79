/*
 * Shows one of two child views for the hedge of the owner window's current order: an
 * attached-order preview when the order has a hedge parent, or an inline hedging list when the
 * order itself is inline hedging. refreshVisibility swaps which child is mounted, and submitOrder
 * writes back through whichever component matches the order's inline-hedging flag. Both children
 * are built in the constructor and released in onDispose before the base class.
 */
package feature.integratedticket.orderentry;

import java.awt.FlowLayout;

import jclient.Order;
import jclient.order.PreviewMode;

import feature.details.order.ui.Config;
import feature.hedging.inline.InlineHedging;
import feature.inline.InlineListPanel;
import feature.selector.TradingFeatures;
import trader.common.tag.ActionTags;
import trader.order.preview.OrderPreviewPanel;

public class AttachedHedgingPanel extends OrderPanelBase {

    /**
     * Preview used for orders with a hedge parent; it is put in ATTACHED mode and initialised once
     * in the constructor.
     */
    private final OrderPreviewPanel attachedPanel = new OrderPreviewPanel("AttachedHedging",
            Config.ATTACHED_HEDGING);

    private final InlineHedging inlineHedging;

    private final InlineListPanel inlinePanel;

    public AttachedHedgingPanel(OrderEntryWindow owner) {
        super(TradingFeatures.ocaOrders,
                owner);
        attachedPanel.setMode(PreviewMode.ATTACHED);
        attachedPanel.init();
        // The inline panel is fetched only after initialize, so it is the panel the adapter built
        // for this instance.
        inlineHedging = new InlineHedgingAdapter(this);
        inlineHedging.initialize();
        inlinePanel = inlineHedging.getPanel();

        setLayout(new FlowLayout(FlowLayout.CENTER,
                0,
                0));
        setBorder(OrderEntryWindow.createTitledBorder(ActionTags.ATTACHED_HEDGING.getText()));
    }

    /**
     * Three cases: a hedge parent gives the attached preview, inline hedging gives the inline
     * list, and anything else hides both and disables the panel.
     */
    protected void refreshVisibility() {
        Order order = null;
        boolean visible = false;
        if (getOwner().getOrder().hasHedgeParent()) {

            order = getOwner().getOrder().getHedgeParent();
        } else if (getOwner().getOrder().isInlineHedging()) {
            order = getOwner().getOrder();
            visible = true;
        }
        if ((order != null) &&
                visible) {
            // The other child is removed before adding, so at most one of the two is mounted at a
            // time.
            remove(attachedPanel);
            add(inlinePanel);
            inlinePanel.setVisible(true);
            setEnabled(true);
        } else if ((order != null) &&
                (!visible)) {
            remove(inlinePanel);
            add(attachedPanel);
            attachedPanel.setVisible(true);
            setEnabled(true);
        } else {
            attachedPanel.setVisible(false);
            inlinePanel.setVisible(false);
            setEnabled(false);
        }
    }

    protected void setLabelsHidden(boolean hidden) {
    }

    public void onActivate() {
    }

    /**
     * Chooses the target by isInlineHedging alone, so an order with a hedge parent is written
     * through the attached preview.
     */
    public void submitOrder() {
        if (getOwner().getOrder().isInlineHedging()) {
            inlineHedging.applyTo(getOwner().getOrder());
        } else {
            attachedPanel.applyTo(getOwner().getOrder());
        }
    }

    @Override
    protected boolean isPanelSelected() {
        return getOwner().getSectionSelector().getHedgingToggle().isSelected();
    }

    /**
     * Releases both children before the base class disposes itself.
     */
    @Override
    public void onDispose() {
        attachedPanel.dispose();
        inlineHedging.destroy();
        super.onDispose();
    }
}
