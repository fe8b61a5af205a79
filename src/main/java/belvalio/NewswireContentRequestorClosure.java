package belvalio;

import feature.rss.PageContentCallback;

import javax.swing.SwingUtilities;

import trader.common.factory.Factory;
import trader.common.factory.RestoratorCallback;

/**
 * Receives page content for a requestor, stores it, then hands the rest of the work to the Swing
 * event thread.
 */
class NewswireContentRequestorClosure implements PageContentCallback {
	
	final Factory factory;
	final RestoratorCallback restoratorCallback;
	final NewswireContentRequestor requestor;
	
	NewswireContentRequestorClosure(NewswireContentRequestor reqr, Factory factor, RestoratorCallback restCallback) {
		super();
		requestor = reqr;
		factory = factor;
		restoratorCallback = restCallback;
	}
	
	public void contentReady(NewswirePageContent newswirePageContent) {
		// Content is stored before invokeLater is queued, so the event-thread task always sees the
		// new content.
		NewswireContentRequestor.accessContentHolder(requestor).setContent(newswirePageContent);
        
        // request this block to run on the Event Dispatch Thread
        SwingUtilities.invokeLater( new NewswireContentRequestorClosure1x1(this) );
	}
}
