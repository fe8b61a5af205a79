/*
 * Keeps one date per news tag in a map. markRead keeps the later of the stored and new dates,
 * while markUnread and setDate keep the earlier one. Items that are the empty article, or that
 * have no date, leave the map unchanged. The copy constructor puts the entries into a new map, so
 * later puts or removes on either tracker do not show in the other.
 */
package feature.rss.reuters;

import feature.rss.NewsArticleFormatter;
import feature.rss.NewsItem;
import feature.rss.NewsTag;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ReadTracker
{
    private final Map dates;


    public ReadTracker()
    {
        dates = new HashMap();
    }
    public ReadTracker(ReadTracker other)
    {
        dates = new HashMap();
        dates.putAll(other.dates);
    }


    public void markRead(NewsTag tag, NewsItem item)
    {
        updateItem(tag, item, true);
    }
    public void markUnread(NewsTag tag, NewsItem item)
    {
        updateItem(tag, item, false);
    }


    private void updateItem(NewsTag tag, NewsItem item, boolean keepLatest)
    {
        if(item != NewsArticleFormatter.EMPTY_ARTICLE)
        {
            if(item.getDate() != null)
            {
                updateDate(tag, item.getDate(), keepLatest);
            }
        }
    }


    // Stores the later date when keepLatest is set, otherwise the earlier one.
    private void updateDate(NewsTag tag, Date date, boolean keepLatest)
    {
        Date current = getDate(tag);
        // With no stored date, the new one is always stored. For example, with 10:00 stored and
        // 09:00 arriving, the date is replaced only when keeping the earlier.
        if((null == current) || (keepLatest ? current.before(date) : current.after(date)))
        {
            dates.put(tag, date);
        }
    }


    public void setDate(NewsTag tag, Date date)
    {
        updateDate(tag, date, false);
    }


    public Date getDate(NewsTag tag)
    {
        return (Date) dates.get(tag);
    }


    public void remove(NewsTag tag)
    {
        dates.remove(tag);
    }


    /**
     * The returned set is the map's live key view, so later puts and removes show through it.
     */
    public Set tags()
    {
        return dates.keySet();
    }
}
