package feature.ui;

import javax.swing.JComponent;

/**
 * Gives the panel a rich tooltip shows for a component.
 */
public interface ToolTipProvider {

    /**
     * Called with the component the tooltip is for; the returned panel is the tooltip's content.
     */
    ToolTipPanel getPanel(JComponent component);
}
