/*
 * Switches the filter area between compact and expanded display and ignores requests while a
 * collapse animation runs. Compacting saves the underlying filter's text in the frame and animates
 * the panel closed; expanding puts that text back and animates it open.
 */
package talrenex.filter;

import javax.swing.JComponent;

import trader.common.ui.BuildFlags2;

class FilterEditor extends BuildFlags2 {
	final FilterPanel panel;

	FilterEditor( FilterPanel panel, JComponent editor, JComponent display ) {
		super( editor, display);
		this.panel = panel;
	}
	
	@Override
	public void setCompact( boolean show) {
		final boolean debug = FilterPanel.debugFlag;
		if (!debug) {
			if (FilterPanel.isCollapsed( panel))
				return;
			super.setCompact( show);
		}
		// This changes the baseline that the next FilterPanel.filterChanged compares the chain
		// description against.
		String text = FilterPanel.setLastText( panel, show? "" : "?");	
		if (!debug) {
			if ( show) {
				String description = FilterPanel.getUnderlyingFilter( panel).getFieldText();
				FilterPanel.getModel( panel).setUnderlyingText( description.trim());
				FilterPanel.getAnimation( panel).runBackward();
				return;
			}
			text = FilterPanel.getModel( panel).getUnderlyingText();
		}
		String temp = text.trim();
		FilterPanel.getUnderlyingFilter( panel).setText( temp);
       	FilterPanel.getAnimation( panel).runForward();
		
	}
}
