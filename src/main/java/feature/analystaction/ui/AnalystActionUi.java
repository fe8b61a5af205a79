package feature.analystaction.ui;

import java.awt.Component;
import java.awt.Color;

import javax.swing.JComponent;

import feature.analystaction.data.ContractIndicationType;

import jcolumn.MultiTextRenderer;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotState;

/**
 * How the analyst action grid shows its cells.
 */
public class AnalystActionUi {

    /** The client property a cell keeps the kind of its analyst action under. */
    public static final String ACTION_TYPE_KEY = "analystaction.type";

    private AnalystActionUi() {
    }

    /**
     * Marks the cell with the dot of the indication, on the left of the text; no indication clears
     * the dot. The action type is kept on the cell.
     */
    public static void applyIndication(Component comp, ContractIndicationType indication, String actionType) {
        if (comp instanceof MultiTextRenderer) {
            MultiTextRenderer renderer = (MultiTextRenderer) comp;
            if (indication != null) {
                // Only the colour depends on the indication; the dot is always on the left.
                renderer.setTickDotState(indication.tickDotColor(), TickDotLocation.LEFT, TickDotState.NONE);
            } else {
                // Clearing takes a null colour together with no location.
                renderer.setTickDotState((Color) null, TickDotLocation.NONE, TickDotState.NONE);
            }
        }
        // Stored on every JComponent, renderer or not. A null type removes any earlier value,
        // which matters as renderers are reused across rows.
        if (comp instanceof JComponent) {
            ((JComponent) comp).putClientProperty(ACTION_TYPE_KEY, actionType);
        }
    }

    /** Lays the cell out again after its contents changed. */
    public static void updateAppearance(Component comp) {
        // Invalidate so the layout is redone, then repaint; repaint alone would not resize the
        // cell.
        comp.invalidate();
        comp.repaint();
    }
}
