/*
 * Swing label that computes its icon and tooltip on demand from the allowed-quantity hint column.
 * Each is computed for whatever order the subclass returns, so neither is stored in the label.
 */
package feature.algotrader;

import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;

import jclient.Order;

import jcolumn.hints.AllowedOrderQuantityHintColumn;

/**
 * Label showing the allowed order quantity hint of an order.
 */
public abstract class  AbstractAlgoHintLabel extends JLabel {

    /** @return order to show hint for */
    protected abstract Order getOrder();

    public AbstractAlgoHintLabel () {
        // Registration is needed because getToolTipText is overridden rather than set through
        // setToolTipText, so Swing would otherwise never ask for a tooltip.
        ToolTipManager.sharedInstance().registerComponent( this);
        setOpaque(true);
    }

    @Override
    public Icon getIcon() {
        return AllowedOrderQuantityHintColumn.instance.getIcon( getOrder());
    }

    @Override
    public String getToolTipText() {
        return AllowedOrderQuantityHintColumn.getTooltip( getOrder(), (MouseEvent) null);
    }

    public void refreshHint() {
        getOrder().getHintRenderer().render( this, getOrder(), false);
    }
}
