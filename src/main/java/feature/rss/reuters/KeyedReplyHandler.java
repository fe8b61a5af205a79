/*
 * Receives replies to a story request made under a given key. In mode 0 a reply is logged when
 * reply logging is on and passed to ReutersService.processKeyedReply. If the reply is reported
 * unhandled, its entries are added to the feed directly and an UPDATED event is fired. The manager
 * entry for the key is then completed with the reply's count, or failed on error.
 */
package feature.rss.reuters;

import feature.rss.FeedEvent;
import feature.rss.FeedSource;

import jutils.ToStringUtil;
import jutils.StringUtils;
import trader.common.tag.ActionTags;

class KeyedReplyHandler implements feature.mt.client.rss.QueryCallback
{
    final FeedSource feed;
    final feature.mt.shared.reuters.StoryRequest request;
    final String key;
    final ReutersService service;


    KeyedReplyHandler(
        ReutersService service,
        FeedSource feed,
        feature.mt.shared.reuters.StoryRequest request,
        String key)
    {
        this.service = service;
        this.feed = feed;
        this.request = request;
        this.key = key;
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
        // Outside mode 0 the reply-logging setting is used as the handled flag, so entries are
        // added to the feed directly only when logging is off.
        boolean handledResponse = ReutersNews.mode == 0 ?
            ReutersService.processKeyedReply(
                service,
                feed,
                request,
                reply,
                false,
                request.getQuery(),
                true) :
            logReplies;
        if(!handledResponse)
        {
            feed.addEntries(reply.getEntries());
            feed.fireEvent(FeedEvent.UPDATED);
        }
        // In mode 0 a missing feed returns here and the manager is never told. Every other case
        // completes the key.
        if(ReutersNews.mode == 0)
        {
            if(feed == null)
            {
                return;
            }
        }
        ReutersService.owner(service).manager().complete(
            key,
            ActionTags.NEWS_RECEIVED.format(
                new String[]{String.valueOf(reply.getCount())}));
    }


    @Override
    public void onError(String message)
    {
        // In mode 0 the failure reaches the manager only when a feed is set; in other modes it is
        // always reported. The message is logged either way.
        if(ReutersNews.mode == 0)
        {
            if(feed != null)
            {
                ReutersService.owner(service).manager().fail(key,
                    ActionTags.NEWS_FAILED.format(new String[]{message}));
            }
        }
        else
        {
            ReutersService.owner(service).manager().fail(key,
                ActionTags.NEWS_FAILED.format(new String[]{message}));
        }
        StringUtils.log(message);
    }
}
