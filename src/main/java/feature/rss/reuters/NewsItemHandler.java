/*
 * Visits each tagged item list of a feed. It applies a read flag to the list, updates the
 * service's read, seen and update trackers, and then passes the list to the manager. In mode 0 the
 * constructor's update flag decides whether the trackers take the list's read date and last item.
 * Otherwise the read-logging setting decides.
 */
package feature.rss.reuters;

import feature.rss.FeedItemList;
import feature.rss.FeedSource;
import feature.rss.NewsEntryVisitor;
import feature.rss.NewsTag;

import jutils.StringUtils;

class NewsItemHandler implements NewsEntryVisitor
{
    final boolean readFlag;
    final boolean updateFlag;
    final boolean selected;
    final FeedSource source;
    final ReutersService service;


    NewsItemHandler(
        ReutersService service,
        boolean readFlag,
        boolean updateFlag,
        boolean selected,
        FeedSource source)
    {
        this.service = service;
        this.readFlag = readFlag;
        this.updateFlag = updateFlag;
        this.selected = selected;
        this.source = source;
    }


    public void visit(NewsTag tag, FeedItemList list)
    {
        list.setReadFlag(readFlag);
        // In mode 0 this setting only controls the log line and is then replaced by updateFlag.
        // Outside mode 0 the setting itself picks the branch below.
        boolean update = ReutersService.appContext().settings().logReads();
        if(ReutersNews.mode == 0)
        {
            if(update)
            {
                StringUtils.logDetail("read news for " + tag);
            }
            update = updateFlag;
        }
        if(update)
        {
            ReutersService.readTracker(service).setDate(tag,
                list.getReadDate());
            ReutersService.seenTracker(service).markUnread(tag, list.getLastItem());
            ReutersService.updateTracker(service).markUnread(tag, list.getLastItem());
            if(ReutersNews.mode != 0)
            {
                ReutersService.updateTracker(service).markUnread(tag, list.getLastItem());
            }
        }
        else
        {
            // When no update is wanted, only the update tracker hears of the last item.
            ReutersService.updateTracker(service).markUnread(tag, list.getLastItem());
        }
        // In mode 0 the source key is passed only when the feed is selected, and null otherwise.
        // Other modes always pass the key.
        ReutersService.owner(service).manager().update(tag, list,
            updateFlag,
            (ReutersNews.mode == 0 && !selected) ? null : source.getKey());
    }
}
