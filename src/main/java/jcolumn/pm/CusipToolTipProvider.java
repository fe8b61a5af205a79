package jcolumn.pm;

import feature.ui.ToolTipPanel;
import feature.ui.ToolTipProvider;

import javax.swing.JComponent;

/**
 * The tooltips of the CUSIP column all show the shared CUSIP info panel.
 */
class CusipToolTipProvider implements ToolTipProvider {

    public ToolTipPanel getPanel(JComponent component) {
        // Every component shares one panel, so the component is not looked at.
        return PMCusip.getInfoPanel();
    }
}
