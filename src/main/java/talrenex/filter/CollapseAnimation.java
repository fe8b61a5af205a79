/*
 * Animates the filter panel's height between zero and its preferred height. The panel is flagged
 * collapsed for the whole run so FilterEditor ignores compact toggles, and at the end sizing goes
 * back to the layout and the owning frame is notified.
 */
package talrenex.filter;

import java.awt.Dimension;

import jutils.thread.Animator;

class CollapseAnimation extends Animator {
	private int targetHeight;
	final FilterPanel panel;
	
	CollapseAnimation( FilterPanel panel) {
		super( panel, 8, 20);
		this.panel = panel;
	}

	@Override
	protected void onStart() {
		targetHeight = panel.getPreferredSize().height;
        FilterPanel.setCollapsed( panel, true);
	}

	@Override
	protected void onStep( double value) {
		final boolean debug = FilterPanel.debugFlag;
		int width = panel.getSize().width;
		// The height is scaled from the one captured in onStart, so value 0.5 with a 60-pixel
		// target gives 30.
		int height = (int)( value*targetHeight);
		Dimension size = new Dimension( width, height);
		panel.setSize( size);
	    panel.setPreferredSize( size);  
		if (!debug) {
			if ( value == 0) panel.setVisible( !isBackward());
			panel.getParent().validate();
		}
	}
	
	@Override
	protected void onFinish() {
	    // A null preferred size lets the layout compute the panel's natural size again.
	    panel.setPreferredSize( null);  
        FilterPanel.setCollapsed( panel, false);
        FilterPanel.getModel( panel).filterPanelResized();
	}
}
