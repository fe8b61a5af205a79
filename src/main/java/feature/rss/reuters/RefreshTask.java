/*
 * Refreshes a feed as a tick task and reports completion, failure and progress to the news manager
 * under a fixed key. begin releases the previous refresh callback before creating a new one from
 * the service. destroy releases the current callback and clears the field.
 */
package feature.rss.reuters;

import feature.rss.AppState;
import feature.rss.FeedSource;
import feature.rss.NewsManager;

class RefreshTask extends TickBase
{

    RefreshTask(FeedSource owner, String label, FeedSource source, ReutersService service,
                NewsManager manager, String key)
    {
        super(owner, label, null);
        this.source = source;
        this.service = service;
        this.manager = manager;
        this.key = key;
    }


    /**
     * In mode 0 the task starts only if the feed can refresh and the service returns a callback.
     * Otherwise it completes the key with an empty message and returns false. Other modes return
     * canRefresh directly.
     */
    public boolean begin(AppState state)
    {
        boolean result = source.canRefresh();
        if(ReutersNews.mode == 0)
        {
            if(result)
            {
                service.releaseRefresh(handler);
                handler = service.createRefresh(source);
                if(handler != null)
                {
                    return true;
                }
            }
            manager.complete(key, "");
            result = false;
        }
        return result;
    }


    public void onFailure(String message)
    {
        manager.fail(key, message);
    }


    public void onProgress(String message, long value)
    {
        manager.progress(key, message, value);
    }


    public void destroy()
    {
        service.releaseRefresh(handler);
        handler = null;
    }


    private feature.mt.client.rss.RefreshCallback handler;
    final FeedSource source;
    final ReutersService service;
    final NewsManager manager;
    final String key;
}
