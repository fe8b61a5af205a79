/*
 * A panel whose tooltip text is built from the mouse event, the cell renderer and the visible
 * area; when the built text is empty, the panel's own tooltip is used instead.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import jutils.CommonUtils;

public class TooltipPanel extends JPanel {
    
    private CellContent renderer;
    
    public TooltipPanel(CellContent renderer){
        this.renderer = renderer;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        String result = new TooltipTextBuilder(event, renderer, getVisibleRect()).build();
        return CommonUtils.hasText(result) ? result : super.getToolTipText(event);
    }
}
