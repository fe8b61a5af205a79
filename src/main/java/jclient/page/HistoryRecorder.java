/*
 * Records the event type of each completed order the owner allows, in loudTypes and, when QS rules
 * permit it, in quietTypes. It then points the status-bar blinker at the owner's volume source.
 */
package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import jclient.Order;

import talrenex.history.CompletionListener;
import talrenex.history.CompletionRules;

class HistoryRecorder implements CompletionListener {

	final HistoryOwner owner;

	HistoryRecorder( HistoryOwner owner ) {
		this.owner = owner;
	}

	@Override
	public void orderCompleted( Order order ) {
		CompletedEventType type = order.getDetails().getCompletedEventType();
		if ( type != null ) {
			final boolean allowed = owner.isAllowed( order );
			if ( allowed ) {
				owner.loudTypes.add( type );
				final boolean allowedInQs = order.isQsAllowed();
				// A type joins quietTypes when the order is QS-allowed, or when it is not
				// QS-allowed but CompletionRules.matchesQs still matches it.
				if ( !allowedInQs ) {
					final boolean qsFiltered = CompletionRules.matchesQs( order );
					if ( qsFiltered ) {
						owner.quietTypes.add( type );
					}
				} else {
					owner.quietTypes.add( type );
				}
			}
		}

		// Runs for every completion, even with a null type or a disallowed order.
		HistoryOwner.getMainWindow().getStatusBar().getBlinker().setVolumeSource( owner.volumeSource );
	}
}
