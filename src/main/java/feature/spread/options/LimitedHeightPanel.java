/*
 * A BasePanel whose preferred height is capped at 400 pixels, keeping its width, and whose
 * orientation is always SecurityType.DEFAULT.
 */
package feature.spread.options;

import java.awt.Dimension;

import jalrorio.BasePanel;
import jalrorio.PanelModel;

import jfix.SecurityType;

@SuppressWarnings("serial")
class LimitedHeightPanel extends BasePanel {
	final AppState outer;
	
	LimitedHeightPanel( AppState outer, PanelModel model) {
		super( model);
		this.outer = outer;
	}
	
	@Override
	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		// A panel wanting a height of 650 reports 400; one wanting 300 keeps 300.
		if ( dim.height > 400)
			dim.height = 400;
		return dim;
	}
	
	@Override
	public SecurityType getOrientation() {
		return SecurityType.DEFAULT;
	}
}
