package trader.common;

import feature.rss.NewsItem;

import jfix.FixNewsType;

/**
 * A news alert put into the session's alert queue: the news item it is about, the time of the
 * item, the kind of message, its html body and its subject.
 */
public class FormattedValueColumn {
    private final NewsItem item;
    private final long time;
    private final FixNewsType type;
    private final String body;
    private final String subject;
    private final Object attachment;

    /**
     * All fields are fixed at construction; any of them may be null, since nothing is checked
     * here.
     */
    public FormattedValueColumn(NewsItem item, long time, FixNewsType type, String body, String subject,
            Object attachment) {
        this.item = item;
        this.time = time;
        this.type = type;
        this.body = body;
        this.subject = subject;
        this.attachment = attachment;
    }

    public NewsItem getItem() {
        return item;
    }

    public long getTime() {
        return time;
    }

    public FixNewsType getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public String getSubject() {
        return subject;
    }

    /** What comes with the alert, or null. */
    public Object getAttachment() {
        return attachment;
    }
}
