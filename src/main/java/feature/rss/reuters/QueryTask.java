/*
 * Runs a query against a feed as a tick task and reports completion, failure and progress to the
 * news manager under a fixed key. begin releases any earlier query callback before asking the
 * service for a new one. destroy releases the current callback and clears the field, so the task
 * holds one callback at a time.
 */
package feature.rss.reuters;

import feature.rss.AppState;
import feature.rss.FeedSource;
import feature.rss.NewsManager;

class QueryTask extends TickBase
{

    QueryTask(FeedSource owner, String label, FeedSource source, ReutersService service,
        String text, boolean flag, NewsManager manager, String key)
    {
        super(owner, label, null);
        this.source = source;
        this.service = service;
        this.text = text;
        this.flag = flag;
        this.manager = manager;
        this.key = key;
    }


    /**
     * In mode 0 the task starts only if the feed can be queried and the service returns a
     * callback. Otherwise the manager entry is completed with an empty message and false is
     * returned. In other modes only canQuery decides.
     */
    public boolean begin(AppState state)
    {
        boolean result = source.canQuery();
        if(ReutersNews.mode == 0)
        {
            if(result)
            {
                service.releaseQuery(this.handler);
                this.handler = service.createQuery(source, text, flag);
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
        service.releaseQuery(handler);
        handler = null;
    }


    private feature.mt.client.rss.QueryCallback handler;
    final FeedSource source;
    final ReutersService service;
    final String text;
    final boolean flag;
    final NewsManager manager;
    final String key;
}
