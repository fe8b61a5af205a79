/*
 * Panel UI that applies theming before the basic update paints. In mode 0, createUI lazily creates
 * one shared instance; in other modes it returns the current shared value without creating one.
 */
package veldaren.plaf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.basic.BasicPanelUI;

import mivalia.DontObfuscate;

/**
 * Custom UI for JPanel.
 */
public class JtsPanelUI extends BasicPanelUI implements DontObfuscate {
    private static PanelUI sharedUI;
    
    /**
     * Returns the shared UI instance, creating it on first use.
     * @return Returns the sharedUI.
     */
    public static ComponentUI createUI(JComponent c) {
        PanelUI rv = sharedUI;
        if(ToolFrame.mode == 0){
	        if( rv == null ) {
	            sharedUI = new JtsPanelUI();
	        }
	        rv = sharedUI;
	    }
        return rv;
    }
    
    public void update(Graphics g, JComponent c) {
        paintBackgroundIfOpaque(c);
        super.update(g, c);
    }
    
    /**
     * In mode 0, non-opaque panels skip theming; in other modes applyThemeIfDefault runs for every
     * panel.
     */
    public static void paintBackgroundIfOpaque(JComponent c) {
        if (ToolFrame.mode == 0){
            if(!c.isOpaque()){
                return;
            }
        }
        trader.common.SwingUiUtils.applyThemeIfDefault(c);
    }

}
