/*
 * Rebuilds the active section list when an ActiveSections update arrives. It keeps, in the owner
 * dialog's order, each non-group entry marked active, makes that list the current set and pushes
 * it to the dialog's panel; errors are only logged.
 */
package feature.company.fundamentals;

import java.util.List;

import jutils.StringUtils;

class ActiveSectionsUpdater implements FundamentalsSubscriber {
	final FundamentalsSectionDialog owner;

	ActiveSectionsUpdater(FundamentalsSectionDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onUpdate(ActiveSections activeSections) {
		ActiveSections acs = new ActiveSections();

		for (SectionEntry e : (List<SectionEntry>) FundamentalsSectionDialog.getSections(this.owner)) {
			boolean result = FundamentalsSectionDialog.isGroup(e.getSection());
			if (result) {
				continue;
			}
			result = e.isActive();
			if (result) {
				// An entry already in the incoming update is taken from it through find, so the
				// update's stored section object is used instead of the dialog's plain section.
				result = activeSections.contains(e.getSection());
				if (result) {
					acs.add(activeSections.find(e.getSection()));
				} else {
					acs.add(e.getSection());
				}
			}
		}
		ActiveSections.setCurrent(acs);
		FundamentalsSectionDialog.getFundamentalPanel(owner).setActiveSections(acs);
	}

	@Override
	public void onError(String errorText) {
		StringUtils.logError("Error updating Active Sections");
	}

}
