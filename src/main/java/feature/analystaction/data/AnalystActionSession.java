/*
 * Tracks one analyst-actions request: its nav context, the callbacks waiting on it, the document
 * received and a status message. As a RequestListener it takes in documents through setDocument,
 * which links the document back to the nav context and installs a SessionListenerNotifier as its
 * update callback. Errors and warnings both release the session through the service and then
 * notify the callbacks still registered. addOrDeliverListener gives an existing document to a late
 * subscriber at once.
 */
package feature.analystaction.data;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.AppContext;

import rallero.paced.RequestListener;

import feature.analystaction.AnalystActionCallback;
import feature.analystaction.AnalystActionNavContext;

public class AnalystActionSession implements RequestListener
{

    private AnalystActionNavContext navContext;
    private final Set listeners;
    private AnalystActionDocument document;
    /**
     * Holds the text sendRequest returned, and later the status text of the received document.
     * releaseSession passes it to cancelRequest.
     */
    private String statusMessage;
    /**
     * A null callback is not registered, which is how openSession creates a session with no
     * subscriber.
     */
    public AnalystActionSession(AnalystActionNavContext context, AnalystActionCallback callback)
    {  
        listeners = new HashSet();
        if(AnalystActionModel.counter == 0)
        {
            navContext = context;
            if(callback == null) {
                return;
            }
        }
        listeners.add(callback);
         
    }
    public AnalystActionNavContext getNavContext()
    {
       
        return navContext;
    }

    public String getStatusMessage()
    {
       
        return statusMessage;
    }

    public void setStatusMessage(String status)
    {
         
        statusMessage = status;
    }
    private static AppContext getClient()
    {
         
        return AppContext.getInstance();
    }
  

    public void onDocumentReceived(AnalystActionDocument doc)
    {
        setDocument(doc);
    }

    public void onDocumentLoaded(AnalystActionDocument doc)
    {
        setDocument(doc);
    }

    public void onError(String error)
    {
        notifyListeners(error);
    }

    public void onWarning(String warning)
    {
        notifyListeners(warning);
    }

    /**
     * The document's own status message replaces the stored one, and doc must not be null. Updates
     * to the document run a SessionListenerNotifier that pushes it to this session's callbacks.
     */
    public void setDocument(AnalystActionDocument doc)
    {
        document = doc;
        statusMessage = doc.getStatusMessage();
        document.setNavContext(navContext);
        document.setUpdateCallback(new SessionListenerNotifier(this));
    }

    /**
     * Errors and warnings are handled the same way. The session is released first, with no cancel
     * request for the "Request Canceled" message, and then a copy of the callback set is taken
     * under the lock and notified outside it.
     */
    private void notifyListeners(String message)
    {
        boolean sendCancelRequest = message != "Request Canceled";
        getClient().featureRegistry().analystActionService().releaseSession(this, sendCancelRequest);
        Set set;
        synchronized(listeners)
        {
            set = new HashSet(listeners);
        }
        for(Iterator iterator = set.iterator(); iterator.hasNext();)
        {
            AnalystActionCallback callback = (AnalystActionCallback)iterator.next();
            callback.onError(message);
            if(AnalystActionModel.counter != 0)
            {
                return;
            }
        }

         
    }

    public void addListener(AnalystActionCallback listener)
    {
        synchronized(listeners)
        {
            listeners.add(listener);
        }
         
    }

    /**
     * A null listener is ignored. With a document already present the listener is served at once
     * and not stored, so it gets no later updates through this session.
     */
    public void addOrDeliverListener(AnalystActionCallback listener)
    {
        if(listener != null)
        {
            if(AnalystActionModel.counter == 0 && document != null)
            {
                listener.onDocument(document);
                return;
            }
            addListener(listener);
        }
    }

    /**
     * Drops all callbacks and disposes the document when there is one.
     */
    public void dispose()
    {
        int counter = AnalystActionModel.counter;
        if(counter == 0 && listeners != null)
        {
            listeners.clear();
        }
        if(counter == 0 && document == null)
        {
            return;
        }
        document.dispose();
    }

    
    /**
     * The Object variants cast to AnalystActionDocument, and any other type throws
     * ClassCastException.
     */
    public void onDocumentLoadedObject(Object obj)
    {
        onDocumentLoaded((AnalystActionDocument)obj);
    }

    public void onDocumentReceivedObject(Object obj)
    {
        onDocumentReceived((AnalystActionDocument)obj);
    }
    
    static Set getListenersOf(AnalystActionSession session) {
    	return session.listeners;
    }
    
    static AnalystActionDocument getDocumentOf(AnalystActionSession session) {
    	return session.document;
    }
  
}
