/*
 * Holds one news event read from a data stream: provider and key first, then, depending on mode,
 * an id, a sequence, a date in seconds and a text. The provider is resolved against the app's news
 * provider configuration. toNewsItem turns the event into a NewsItem2, or returns null when
 * filtering drops it. All fields are fixed once the constructor finishes.
 */
package feature.rss.reuters;

import feature.mt.shared.DataReader;
import feature.rss.NewsItem2;
import feature.rss.newswire.NewsSelection;

import java.io.DataInputStream;
import java.util.Date;

import jclient.AppContext;

import jutils.StringUtils;
import jutils.ContractDetails;

public final class NewsEvent
{
    public String getKey()
    {
        return key;
    }
    public Date getDate()
    {
        return date;
    }
    public String getText()
    {
        return text;
    }
    public String getProvider()
    {
        return provider;
    }
    public int getEventId()
    {
        return eventId;
    }
    public int getSequence()
    {
        return sequence;
    }


    /**
     * In mode 0 an event is also invalid when its provider resolved to null or to UNRESOLVED. In
     * other modes only an empty key counts.
     */
    public boolean isInvalid()
    {
        boolean t = StringUtils.isEmpty(key);
        if(ReutersNews.mode == 0)
        {
            return t || (source == null) || (source == NewsSelection.UNRESOLVED);
        }
        else
        {
            return t;
        }
    }
    public NewsSelection getSource()
    {
        return source;
    }

    /** An event without a key carries no news. */
    public boolean isEmpty()
    {
        return StringUtils.isEmpty(key);
    }

    public String getHeadline()
    {
        return text;
    }

    /** The kind of event, sent as its id. */
    public int getType()
    {
        return eventId;
    }

    /** The event's payload: its text. */
    public String getData()
    {
        return text;
    }


    /**
     * Read order is provider, then key. In mode 0, and only when the key has text, an int id, an
     * int sequence, an int seconds value and a string follow. In other modes no id is read, and a
     * date and text are read whatever the key.
     */
    public NewsEvent(DataInputStream dataStream)
    {
        provider = DataReader.readString(dataStream);
        key = DataReader.readString(dataStream);
        // The local receipt time is stamped here, separate from the date carried in the event.
        timestamp = ContractDetails.currentTime();
        int id = -1;
        int seq = -1;
        Date date = null;
        String text = "";
        boolean continueRead = StringUtils.hasText(key);
        if(ReutersNews.mode == 0)
        {
            if(continueRead)
            {
                try
                {
                    id = dataStream.readInt();
                    seq = dataStream.readInt();
                    // The stream carries seconds, which are widened to long before the multiply so
                    // the result cannot overflow an int. For example, 1000 seconds becomes
                    // 1,000,000 ms.
                    date = new Date(dataStream.readInt() * 1000L);
                    text = DataReader.readString(dataStream);
                }
                catch(Exception ex)
                {
                    // A partial read is discarded whole, so the event falls back to the same
                    // defaults as a keyless one instead of mixing read and unread fields.
                    id = -1;
                    seq = -1;
                    date = null;
                    text = "";
                    StringUtils.error("Error reading news event id " + key, ex);
                }
            }
        }
        else
        {
            try
            {
                // Here the sequence only records whether the key has text: 1 if it does, 0 if not.
                seq = continueRead ? 1 : 0;
                date = new Date(dataStream.readInt() * 1000L);
                text = DataReader.readString(dataStream);
            }
            catch(Exception ex)
            {
                id = -1;
                seq = -1;
                date = null;
                text = "";
                StringUtils.error("Error reading news event id " + key, ex);
            }
        }
        eventId = id;
        sequence = seq;
        this.date = date;
        this.text = text;
        source = AppContext.instance().newsConfig().providers().lookup(provider);
        // In mode 0 a keyless event skips the unknown-provider warning.
        if(ReutersNews.mode == 0)
        {
            if(!StringUtils.hasText(key))
            {
                return;
            }
        }
        if(source == NewsSelection.UNRESOLVED)
        {
            StringUtils.warn("Invalid provider received: " + provider);
        }
    }


    public NewsItem2 toNewsItem()
    {
        NewsItem2 i = new NewsItem2(key, text, "", "",
            date, timestamp, source);
        // In mode 0 a filtered item is dropped only if it is also suppressed. In other modes any
        // filtered item is dropped, so callers must handle null.
        if(ReutersNews.mode == 0)
        {
            if(i.isFiltered())
            {
                if(i.isSuppressed())
                {
                    i = null;
                }
            }
        }
        else
        {
            if(i.isFiltered())
            {
                i = null;
            }
        }
        return i;
    }


    private final String key;
    private final Date date;
    private final String text;
    private final int sequence;
    private final String provider;
    private final int eventId;
    private final NewsSelection source;
    private final long timestamp;
}
