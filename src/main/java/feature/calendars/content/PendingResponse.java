/*
 * Tracks one paced request for a calendar entry: its key, the latest DataResponse, the last status
 * text and the listeners awaiting a result. Data from onResponse or onResponseChanged goes through
 * setResponse, which installs a CallbackNotifier on the response. Failures and status changes go
 * to notifyListeners instead. Both paths empty the listener set once they notify.
 */
package feature.calendars.content;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.AppContext;

import rallero.paced.PacedRequestHandler;

public class PendingResponse implements PacedRequestHandler<DataResponse> {
	private DataResponse m_response;
	private String m_statusText;
	private final Set listeners = new HashSet();
	private EntryKey m_request;
	
	/**
	 * @return Returns the request.
	 */
	public EntryKey getRequest() {
		return m_request;
	}

	/* (non-Javadoc)
	 * @see rallero.paced.PacedRequestHandler#getStatusText()
	 */
	@Override
	public String getStatusText() {
		return m_statusText;
	}

	/* (non-Javadoc)
	 * @see rallero.paced.PacedRequestHandler#setStatusText(java.lang.String)
	 */
	@Override
	public void setStatusText(String r) {
		m_statusText = r;
	}

	private static AppContext getAppContext() {
		return AppContext.getInstance();
	}
	
	/**
	 * A null listener is not added, so a response can start with no waiter.
	 */
	public PendingResponse(EntryKey req, ResponseListener cb) {
		m_request = req;
		if (cb != null) {
			listeners.add(cb);
		}
	}
	
	/* (non-Javadoc)
	 * @see rallero.paced.PacedRequestHandler#onResponse(java.lang.Object)
	 */
	@Override
	public void onResponse(DataResponse response) {
		setResponse(response);
	}

	/* (non-Javadoc)
	 * @see rallero.paced.PacedRequestHandler#onResponseChanged(java.lang.Object)
	 */
	@Override
	public void onResponseChanged(DataResponse response) {
		setResponse(response);
	}

	public void setResponse(DataResponse response) {
		// The first response object is kept; later responses are copied into it with copyFrom
		// rather than replacing it.
		if (m_response == null)
			m_response = response;
		else
			m_response.copyFrom(response);
		
		m_statusText = response.getText();
		
		m_response.setRequest(m_request);
		
		m_response.setCallback(new CallbackNotifier( this));
	}
	
	private void notifyListeners(String status) {
		// Unless the status is the cancel string, the handler leaves the paced queue and each
		// listener gets onFailure once, from a copy taken under the lock.
		if (status != "Request Canceled") {
			getAppContext().getMarketDataClient().getPacedQueue().remove(this);
			Set copy;
			synchronized (listeners) {
				copy = new HashSet(listeners);
				listeners.clear();
			}
			for (Iterator iter = copy.iterator(); iter.hasNext();) {
				ResponseListener l = (ResponseListener) iter.next();
				l.onFailure(status);
			}
		}
	}
	

	public void addListener(ResponseListener cb) {
		synchronized (listeners)
		{
			listeners.add(cb);
		}
	}

	public void addListenerIfReady(ResponseListener cb) {
		if (cb != null) {
		
			// If data already arrived, the listener is answered at once and not kept; otherwise it
			// waits in the set.
			if (m_response != null) {
				cb.onResponse( m_response);
			} else {
				addListener(cb);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see rallero.paced.PacedRequestHandler#refresh()
	 */
	@Override
	public void refresh() {
		if (m_response == null) 
			return;
		m_response.reload();
	}

	@Override
	public void onFailure(String reason) {
		notifyListeners(reason);		
	}

	@Override
	public void onStatusChange(String statusText) {
		notifyListeners(statusText);
	}

	static Set getListeners(PendingResponse owner) {
		return owner.listeners;
	}

	static DataResponse getResponse(PendingResponse owner) {
		return owner.m_response;
	}
}
