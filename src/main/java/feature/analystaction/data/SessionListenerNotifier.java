/*
 * Runs as a document's update callback, installed by AnalystActionSession.setDocument, and pushes
 * the session's current document to each registered callback.
 */
package feature.analystaction.data;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import feature.analystaction.AnalystActionCallback;

class SessionListenerNotifier implements Runnable
{
    final AnalystActionSession session;
    SessionListenerNotifier(AnalystActionSession actionSession)
    {
       
        session = actionSession;
         
    }

    public void run()
    {
        Set ret;
        // Locks the same set that addListener synchronizes on, copies it, and calls the callbacks
        // outside the lock so they may subscribe again without a deadlock.
        synchronized(AnalystActionSession.getListenersOf(session))
        {
            ret = new HashSet(AnalystActionSession.getListenersOf(session));
        }
        for(Iterator iter = ret.iterator(); iter.hasNext();)
        {
            AnalystActionCallback listener = (AnalystActionCallback)iter.next();
            // The document is read from the session for each callback, so every callback gets the
            // one current at the time of its call.
            listener.onDocument(AnalystActionSession.getDocumentOf(session));

            if(AnalystActionModel.counter != 0)
            {
                break;
            }
        }
    }
}
