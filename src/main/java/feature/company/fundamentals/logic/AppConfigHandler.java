package feature.company.fundamentals.logic;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A changed application setting reloads the current selection, which may now show differently.
 */
class AppConfigHandler implements PropertyChangeListener {
	final CompanyFundamentalsManager manager;

	AppConfigHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Any property change reloads; the event's name and values are not checked.
		CompanyFundamentalsManager.loaderOf(manager).reload();
	}
}
