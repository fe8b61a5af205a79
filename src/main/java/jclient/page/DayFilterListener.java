/*
 * Reacts to a filter change by refreshing the panel's history and bringing today's day-selector
 * state in line with the panel toggle.
 */
package jclient.page;

import veldaren.enumfilter.FilterListener;

import obtator.jutils.Dates;

class DayFilterListener implements FilterListener {

	final CompletedOrdersPanel owner;

	DayFilterListener( CompletedOrdersPanel out ) {
		this.owner = out;
	}

	@Override
	public void filterChanged() {
		owner.refreshHistory();
		final boolean selected = owner.toggle.isSelected();

		// When the selector already matches the toggle, only the cached history under the panel's
		// key is invalidated; otherwise today is selected or cleared to match the toggle.
		if ( owner.daySelector.isSelected() == selected ) {
			HistoryOwner.getHistoryRegistry().invalidate( CompletedOrdersPanel.getHistoryKey( owner ) );
			return;
		}

		owner.daySelector.setSelected( Dates.today(), selected );
	}
}
