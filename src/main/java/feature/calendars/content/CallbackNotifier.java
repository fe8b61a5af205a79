/*
 * Delivers a PendingResponse's data to each waiting listener, then calls complete and release on
 * that response; setResponse installs it as the response's callback.
 */
package feature.calendars.content;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class CallbackNotifier implements Runnable {

	final PendingResponse m_owner;
	
	CallbackNotifier( PendingResponse owner) {
		m_owner = owner;
	}
	
	public void run() {
		Set copy;
		// Copying then clearing under the set's lock tells each listener once and runs callbacks
		// without holding the lock.
		synchronized (PendingResponse.getListeners(m_owner)) 
		{
			copy = new HashSet(PendingResponse.getListeners(m_owner));
			PendingResponse.getListeners(m_owner).clear();
		}
		for (Iterator iter = copy.iterator(); iter.hasNext();) {
			ResponseListener l = (ResponseListener) iter.next();
			l.onResponse( PendingResponse.getResponse(m_owner));
		}
		PendingResponse.getResponse(m_owner).complete();
		PendingResponse.getResponse(m_owner).release();
	}
}
