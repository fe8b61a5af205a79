/*
 * Renders customer panel list cells with a 3D label UI. PanelEntry values get their label as a
 * tooltip. ColumnContext values are flagged as highlighted and painted with the shared header
 * background. Any other value keeps the default label rendering. selected() reports the flag set
 * by the last render, so it only describes the cell that was rendered most recently.
 */
package feature.customerpanel;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jcolumn.ColumnContext;

import jtable.basic.SelectableRenderer;
import jtable.basic.TextRenderer3D;

import veldaren.plaf.DefaultColorsFactory;

/**
 * 
 * List renderer for panel entries: entries show their label as tooltip, column headers
 * are drawn highlighted.
 */
public class AccountCellRenderer extends DefaultListCellRenderer
        implements SelectableRenderer {

    private boolean highlighted;

    public AccountCellRenderer() {
        setUI(TextRenderer3D.LABEL_UI);
    }

    @Override
    public Component getListCellRendererComponent(JList list,
            Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component cr = super.getListCellRendererComponent(list, value, index,
                isSelected, cellHasFocus);
        // The renderer instance is reused for every cell, so the flag is cleared on each call;
        // otherwise a header's highlight would carry over to the rows after it.
        highlighted = false;

        // Entry cells keep the component from the first super call and only add the tooltip.
        if (value instanceof PanelEntry) {
            setToolTipText(((PanelEntry) value).getLabel());
            return this;
        }

        if (value instanceof ColumnContext) {
            highlighted = true;
            cr = super.getListCellRendererComponent(list, value, index,
                    isSelected, cellHasFocus);
            // The background is set after the super call because that call sets the background
            // again from the selection state.
            setBackground(DefaultColorsFactory.getInstance().getHeaderBackground());
        }
        else {
            cr = super.getListCellRendererComponent(list, value, index,
                    isSelected, cellHasFocus);
        }

        return cr;
    }

    @Override
    public boolean selected() {
        return highlighted;
    }
}
