/*
 * Label UI shared by every label through one static instance, so it keeps no per-label state. Text
 * is drawn in the label's own foreground when its noDistinctFg client property is Boolean.TRUE,
 * and otherwise in a colour from a shared helper, with mnemonic drawing delegated. Preferred size
 * off the event thread is skipped for some named threads, and property changes go to a handler
 * that can call back into superPropertyChange.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLabelUI;

import jutils.StringUtils;

import mivalia.DontObfuscate;

public class JtsLabelUI extends MetalLabelUI implements DontObfuscate {
    private static final ClickTraderPanel propertyHandler=new ClickTraderPanel();
    public static final String noDistinctFgKey ="noDistinctFg";
    public static final int defaultState=Font.BOLD|Font.ITALIC;
    protected static JtsLabelUI sharedInstance = new JtsLabelUI();
    
    public static ComponentUI createUI(JComponent c) {
        return sharedInstance;
    }
    
    public void update(Graphics g, JComponent c) {
        super.update(g,c);
    }

    protected void paintEnabledText( JLabel l, Graphics g, String s, int textX, int textY ) {
        final int mnemIndex = l.getDisplayedMnemonicIndex();
        // This is a reference comparison with Boolean.TRUE; Boolean.FALSE, a missing property or
        // any other object takes the helper colour.
        if(Boolean.TRUE==(l.getClientProperty(noDistinctFgKey))){
            g.setColor(l.getForeground());
        }else{
            g.setColor(trader.common.SwingUiUtils.getLabelTextColor((Component) l));
        }
        obtator.veldaren.plaf.LauncherPaintUtils.drawTextWithMnemonic(g, s, mnemIndex, textX, textY );
    }
    
	@Override
	public Dimension getPreferredSize(JComponent c) {
		// Off the event thread, threads whose normalized name holds either marker get 0x0 without
		// measuring; any other thread still measures, with a warning when tracing is on.
		if(!SwingUtilities.isEventDispatchThread()) {
			String tn = StringUtils.normalizeName(Thread.currentThread().getName());
			// prefetch and search-init threads get an empty size off the EDT
			if(tn.contains("WizardPrefetch") || tn.contains("Search-Init")) {
				return new Dimension(0,0);
			}
			if(StringUtils.isTracing()) {
				StringUtils.warn("JLabel non-awt usage");
			}
		}
		return super.getPreferredSize(c);
	}
	
	/**
	 * propertyChange is overridden, so this is the handler's only route back to the base label
	 * behaviour.
	 */
	public void superPropertyChange(PropertyChangeEvent e) {
	    super.propertyChange(e);
	}

	public void propertyChange(PropertyChangeEvent e) {
	    propertyHandler.handlePropertyChange(e, this);
	}
}
