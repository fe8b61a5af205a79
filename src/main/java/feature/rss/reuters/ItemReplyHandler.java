/*
 * Receives replies to a headline refresh request for one feed. On a reply in mode 0, the reply is
 * logged if reply logging is on, the feed's item count is noted and the reply goes to
 * ReutersService.processReply. The feed and the manager are then marked complete with a received
 * count. On an error, mode 0 marks both as failed. Both paths first remove the request's pending
 * ids from the feed's subscriber set while holding the service's lock.
 */
package feature.rss.reuters;

import feature.rss.FeedSource;

import java.util.HashSet;
import java.util.Set;

import jutils.ToStringUtil;
import jutils.StringUtils;
import trader.common.tag.ActionTags;

class ItemReplyHandler implements feature.mt.client.rss.RefreshCallback
{
    final FeedSource feed;
    final feature.mt.shared.reuters.HeadlineRequest request;
    final boolean historic;
    final ReutersService service;


    ItemReplyHandler(
        ReutersService service,
        FeedSource feed,
        feature.mt.shared.reuters.HeadlineRequest request,
        boolean historic)
    {
        this.service = service;
        this.feed = feed;
        this.request = request;
        this.historic = historic;
    }


    @Override
    public void onReply(feature.mt.shared.reuters.NewsReply reply)
    {
        // Mode 0 allows a missing feed and keeps a null key; in other modes the key is read from
        // the feed.
        String feedKey = (ReutersNews.mode == 0 && feed == null) ? null : feed.getKey();
        boolean logReplies = ReutersService.appContext().settings().logReplies();
        if(ReutersNews.mode == 0)
        {
            if(logReplies)
            {
                StringUtils.log(ToStringUtil.concat(new Object[]{"Reply from middle tier: ", reply}));
            }
        }
        // Outside mode 0 this starting value is never read. In mode 0 it becomes the feed's item
        // count before processing, so the growth can be measured afterwards.
        int before = logReplies ? 1 : 0;
        if(ReutersNews.mode == 0)
        {
            before = (feed != null) ? feed.getItems().size() : 0;
            ReutersService.processReply(
                service,
                feed,
                request,
                reply,
                historic,
                request.getQuery(),
                false);
        }
        final HashSet pending = ReutersService.pendingIds(request);
        final Set subscribers = ReutersService.subscribersOf(service, feed);
        // The subscriber set is reached through the service, so the removal happens under the lock
        // the service hands out.
        synchronized(ReutersService.lockFor(service))
        {
            subscribers.removeAll(pending);
        }
        if(feed != null)
        {
            int count = reply.getCount();
            int after = feed.getItems().size();
            if(ReutersNews.mode == 0)
            {
                // When the reply reports no count, the count falls back to the number of items
                // processing added. For example, 10 items before and 13 after gives 3. Math.max
                // keeps it from going negative if the list shrank.
                if(count == 0)
                {
                    count = Math.max(0, after - before);
                }
                feed.complete(ActionTags.NEWS_RECEIVED.format(
                    new String[]{String.valueOf(count)}));
            }
            // The manager is told of completion under the feed's key in every mode, but the feed
            // itself is completed only in mode 0.
            ReutersService.owner(service).manager().complete(
                feedKey,
                ActionTags.NEWS_RECEIVED.format(
                    new String[]{String.valueOf(count)}));
        }
    }


    @Override
    public void onError(String message)
    {
        // Subscriber cleanup runs first, even in modes where nothing else follows.
        final HashSet pending = ReutersService.pendingIds(request);
        final Set subscribers = ReutersService.subscribersOf(service, feed);
        synchronized(ReutersService.lockFor(service))
        {
            subscribers.removeAll(pending);
        }
        String feedKey = (ReutersNews.mode == 0 && feed == null) ? null : feed.getKey();
        if(ReutersNews.mode == 0)
        {
            if(feed != null)
            {
                feed.fail(ActionTags.NEWS_FAILED.format(new String[]{message}));
                ReutersService.owner(service).manager().fail(feedKey,
                    ActionTags.NEWS_FAILED.format(new String[]{message}));
            }
            StringUtils.log(message);
        }
    }
}
