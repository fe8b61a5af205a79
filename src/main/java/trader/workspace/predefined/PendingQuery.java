/*
 * Holds the callbacks waiting on one query of a QueryHolder, together with the outcome they will
 * receive. subscribe either sends the query through the application's query service or, when
 * disconnected, records the session and key and marks the holder QUERY_NOT_SENT. process stores
 * the result and marks it QUERY_DONE. Both update state under the holder's lock, then pass the
 * event to each waiting callback outside it, and notifyCallback replays the stored outcome to a
 * callback that arrives later.
 */
package trader.workspace.predefined;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.TradeRecord;

import elrelin.AlgoTraderKind;
import elrelin.ComponentRequest;

class PendingQuery
  implements AlgoTraderKind
{

    public void subscribe(AppContext appContext, String key)
    {
        int tempFlag = PredefinedView.stopFlag;
        List clist = null;
        synchronized (owner)
        {
            label0:
            {
                if (tempFlag == 0)
                {
                    if (appContext.getConnectionState().isConnected())
                    {
                        // While connected, the query is sent with this object as listener and
                        // subscribe returns without touching the callbacks, which wait for
                        // process.
                        appContext.getQueryService().query(getState(), this);
                        if (tempFlag == 0)
                            break label0;
                    }
                    QueryHolder.setState(owner, PostProcessorCache.State.QUERY_NOT_SENT);
                    session = appContext;
                    queryKey = key;
                    done = true;
                }
                // Copying and clearing under the lock means each waiting callback is notified
                // once, and callbacks added later are not part of this batch.
                clist = new ArrayList(callbacks);
                callbacks.clear();
            }
        }
        if (tempFlag == 0 && clist == null)
            return;
        for (Object callback : clist)
        {
            ((AlgoTraderKind)callback).subscribe(appContext, key);
            if (tempFlag != 0)
                break;
        }
    }

    public void process(ComponentRequest componentRequest, AppContext appContext, TradeRecord tradeRecord)
    {
        List temp;
        synchronized (owner)
        {
            QueryHolder.setState(owner, PostProcessorCache.State.QUERY_DONE);
            session = appContext;
            result = componentRequest;
            data = tradeRecord;
            // done is cleared so that notifyCallback replays this result rather than the earlier
            // subscription.
            done = false;
            temp = new ArrayList(callbacks);
            callbacks.clear();
        }
        for (Object callback : temp)
        {
            ((AlgoTraderKind)callback).process(componentRequest, appContext, tradeRecord);
            if (PredefinedView.stopFlag != 0)
                break;
        }
    }

    public String getState()
    {
        return QueryHolder.getState(owner);
    }

    void addCallback(AlgoTraderKind algotraderkind)
    {
        callbacks.add(algotraderkind);
    }

    PendingQuery(QueryHolder queryholder, AlgoTraderKind algotraderkind)
    {
        callbacks = new ArrayList();
        owner = queryholder;
        callbacks.add(algotraderkind);
    }

    void notifyCallback(AlgoTraderKind algotraderkind)
    {
					AlgoTraderKind receiver = this;
					int tempFlag = PredefinedView.stopFlag;
        if (tempFlag == 0)
        {
            // done is true only after a subscription made while disconnected, so a late callback
            // gets the stored session and key; otherwise it receives the stored result through
            // process.
            if (done)
            {
                algotraderkind.subscribe(session, queryKey);
                if (tempFlag == 0)
                    return;
            }
            receiver = algotraderkind;
        }
        receiver.process(result, session, data);
    }

    private AppContext session;
    private String queryKey;
    private ComponentRequest result;
    private TradeRecord data;
    boolean done;
    final QueryHolder owner;
    private List callbacks;
}
