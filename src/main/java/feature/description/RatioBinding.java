/*
 * A ViewListener that asks the application's ratios service for an instrument's ratios and turns a
 * RatiosSet into a Description. load hands the service a RatioCallback bound to this binding and
 * the group entry, so results flow back to the manager. describe picks the FROZEN or REGULAR view
 * depending on whether the page layout is frozen.
 */
package feature.description;

import feature.company.ratios.RatiosSet;

import jclient.AppContext;
import jclient.Contract;
import jclient.TopView;

class RatioBinding implements ViewListener {

	final RatioManager manager;
	
	RatioBinding(final RatioManager manager) {
		this.manager = manager;
	}

	@Override
	public void load(final GroupEntry groupEntry, final Contract instrument) {
		AppContext.getInstance().getRatiosService().requestRatios(instrument, new RatioCallback(this, groupEntry));
	}

	@Override
	public Description describe(final Object object) { // CHECKSTYLE IGNORE THIS LINE
		if (object == null)
			return null;
		
		final RatiosSet entry = (RatiosSet) object;
		return entry.getDescription(manager.panel.getPage().getLayout().isFrozen() ? TopView.FROZEN : TopView.REGULAR);
	}
}
