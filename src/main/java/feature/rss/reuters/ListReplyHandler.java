/*
 * Receives replies to a headline status request for one feed. In mode 0 a reply may be logged, the
 * feed's item count is noted and the reply is passed to ReutersService.processReply. If that
 * returns false, the entries are added to the feed and an UPDATED event is fired. The feed is then
 * completed with a received count, or failed with the message on error. Unlike the item handler,
 * this one reports only to the feed, not to the manager.
 */
package feature.rss.reuters;

import feature.rss.FeedEvent;
import feature.rss.FeedSource;

import jutils.ToStringUtil;
import jutils.StringUtils;
import trader.common.tag.ActionTags;

class ListReplyHandler implements feature.mt.client.rss.StatusCallback
{
    final FeedSource feed;
    final feature.mt.shared.reuters.HeadlineRequest request;
    final ReutersService service;


    ListReplyHandler(ReutersService service, FeedSource feed, feature.mt.shared.reuters.HeadlineRequest request)
    {
        this.service = service;
        this.feed = feed;
        this.request = request;
    }


    @Override
    public void onReply(feature.mt.shared.reuters.NewsReply reply)
    {
        final boolean logReplies = ReutersService.appContext().settings().logReplies();
        if(ReutersNews.mode == 0)
        {
            if(logReplies)
            {
                StringUtils.log(ToStringUtil.concat(new Object[]{"Reply from middle tier: ", reply}));
            }
        }
        // This value is only read inside a mode 0 branch, which first replaces it with the feed's
        // item count.
        int before = logReplies ? 1 : 0;
        if(ReutersNews.mode == 0)
        {
            before = (feed != null) ? feed.getItems().size() : 0;
        }
        if(ReutersNews.mode == 0)
        {
            if(!ReutersService.processReply(
                service,
                feed,
                request,
                reply,
                true,
                request.getQuery(),
                false))
            {
                if(feed != null)
                {
                    feed.addEntries(reply.getEntries());
                    feed.fireEvent(FeedEvent.UPDATED);
                }
            }
        }
        if(feed != null)
        {
            int count = reply.getCount();
            int after = feed.getItems().size();
            if(ReutersNews.mode == 0)
            {
                // A zero count from the reply is replaced by the number of items the feed gained.
                // For example, 4 items before and 9 after gives 5. Outside mode 0 the reply's
                // count is used as it is.
                if(count == 0)
                {
                    count = Math.max(0, after - before);
                }
            }
            feed.complete(ActionTags.NEWS_RECEIVED.format(
                new String[]{String.valueOf(count)}));
        }
    }


    @Override
    public void onError(String message)
    {
        if(ReutersNews.mode == 0)
        {
            if(feed != null)
            {
                feed.fail(ActionTags.NEWS_FAILED.format(new String[]{message}));
            }
        }
        else
        {
            feed.fail(ActionTags.NEWS_FAILED.format(new String[]{message}));
        }
        StringUtils.log(message);
    }
}
