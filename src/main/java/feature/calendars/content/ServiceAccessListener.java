/*
 * Watches service access changes for the calendars fundamentals query. On a change, it looks up
 * the record for the old access and the current one. If the current record exists and its value
 * differs, it sets pending and cancels the loader's requests. The next table update then clears
 * pending and re-requests, so the two callbacks work as a pair.
 */
package feature.calendars.content;

import solleza.xml.Query;

import jconnection.ServiceAccessObserver;
import jconnection.service.ServiceAccess;
import jconnection.service.ServiceRecord;

import rallero.RecordSource;
import rallero.paced.PacedServices;

import jutils.StringUtils;

import feature.company.fundamentals.FundamentalsRequest;

class ServiceAccessListener implements ServiceAccessObserver {

	final StreetCalendarLoader owner;
	
	private boolean pending;
	
	ServiceAccessListener( StreetCalendarLoader owner) {
		this.owner = owner;
	}
	
	/* (non-Javadoc)
	 * @see jconnection.ServiceAccessObserver#onServiceAccessTableUpdate()
	 */
	@Override
	public void onServiceAccessTableUpdate() {
		if (!pending)
			return;
		pending = false;
		owner.invokeRerequest();
	}

	/* (non-Javadoc)
	 * @see jconnection.ServiceAccessObserver#onServiceAccessChanged(jconnection.service.ServiceAccess)
	 */
	@Override
	public void onServiceAccessChanged(ServiceAccess oldAccess) {
		StringUtils.log("ServiceAccessTable updated");
		Query req = new FundamentalsRequest( 0, "", FundamentalsRequest.CALENDARS).createQuery();
		RecordSource source = PacedServices.getInstance().getMarketData().getRecordSource();
		ServiceRecord oldRecord = source.findRecord( oldAccess, req, source.getContext( oldAccess));
		// With no record for the old access there is nothing to compare, and pending keeps its
		// previous value.
		if (oldRecord == null)
			return;
		ServiceRecord newRecord = source.findRecord( null, req, source.getContext((ServiceAccess) null));
		
		pending = ((newRecord != null) && !StringUtils.isEqual( newRecord.getValue(), oldRecord.getValue()));
		if (!pending) return;
		owner.invokeCancel();
	}
}
