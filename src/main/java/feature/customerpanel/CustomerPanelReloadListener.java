/*
 * On any feature event, clears the panel's items and then reloads the panel, unless the panel's
 * settings have reload turned off.
 */
package feature.customerpanel;

import feature.selector.EventListener2;
import feature.selector.FeatureEvent;

class CustomerPanelReloadListener implements EventListener2 {

	final IdSet panel;
	
	CustomerPanelReloadListener(IdSet group) {
		panel = group;
	}
	
	@Override
	public void onEvent(FeatureEvent e) {
		// When reload is disabled, the current items stay untouched.
		if( !panel.getSettings().isReloadEnabled() ) 
			return;
		
		IdSet.clearItems(panel);
		panel.reload();
	}

}
