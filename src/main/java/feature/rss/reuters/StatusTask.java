/*
 * Requests a feed's status as a tick task. Unlike the query and refresh tasks, it reports failure,
 * progress and completion straight to the feed rather than to a manager.
 */
package feature.rss.reuters;

import feature.rss.AppState;
import feature.rss.FeedSource;

class StatusTask extends TickBase
{

    StatusTask(FeedSource owner, String label, FeedSource source, ReutersService service)
    {
        super(owner, label, null);
        this.source = source;
        this.service = service;
    }


    /**
     * In mode 0 the old status callback is released and a new one created, and the task starts
     * only if one is returned. If none is returned, the feed is completed with an empty message.
     * Other modes just return canRequestStatus.
     */
    public boolean begin(AppState state)
    {
        boolean result = source.canRequestStatus();
        if(ReutersNews.mode == 0)
        {
            if(result)
            {
                service.releaseStatus(handler);
                handler = service.createStatus(source);
                if(handler != null)
                {
                    return true;
                }
            }
            source.complete("");
            result = false;
        }
        return result;
    }


    public void onFailure(String message)
    {
        source.fail(message);
    }


    public void onProgress(String message, long value)
    {
        source.progress(message, value);
    }


    public void destroy()
    {
        service.releaseStatus(handler);
        handler = null;
    }


    private feature.mt.client.rss.StatusCallback handler;
    final FeedSource source;
    final ReutersService service;
}
