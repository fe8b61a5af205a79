package belvalio;

import java.util.Objects;

import com.sun.syndication.feed.synd.SyndFeed;

import feature.rss.CopyrightInfo;
import feature.rss.FeedLink;
import feature.rss.NewsTag;

import mivalia.DontObfuscate;

/**
 * An RSS news supplier: its name, the pattern of the news tags it serves and the feed link, in
 * which $TAG stands for the text of a news tag.
 */
public class LinkPattern implements DontObfuscate {

    /** Stands for the news tag text in a link. */
    public static final String TAG = "$TAG";

    /**
     * All three fields are null until set.
     */
    private String m_name;
    private String m_pattern;
    private String m_link;

    public String getName() { return m_name; }
    public void setName(String name) { m_name = name; }
    public String getPattern() { return m_pattern; }
    public void setPattern(String pattern) { m_pattern = pattern; }
    public String getLink() { return m_link; }
    public void setLink(String link) { m_link = link; }

    public LinkPattern copy() {
        // The copy shares the field values. Strings are immutable, so changing one object later
        // leaves the other as it is.
        LinkPattern copy = new LinkPattern();
        copy.m_name = m_name;
        copy.m_pattern = m_pattern;
        copy.m_link = m_link;
        return copy;
    }

    /** The feed address for the tag: the link with $TAG replaced by the tag text. */
    public String getUrl(NewsTag tag) {
        // Every $TAG is replaced, so "feed?q=$TAG" with tag ABC gives "feed?q=ABC". A null link
        // gives null. The tag must not be null.
        return m_link == null ? null : m_link.replace(TAG, tag.getTagText());
    }

    /**
     * The new link refers back to this pattern and the given tag.
     */
    public FeedLink createLink(NewsTag tag) {
        return new FeedLink(this, tag);
    }

    /** The copyright of a feed of this supplier. */
    public CopyrightInfo createCopyrightInfo(SyndFeed feed) {
        CopyrightInfo info = new CopyrightInfo();
        info.update(m_name, feed.getLanguage(), feed);
        return info;
    }

    public static LinkPattern findByName(LinkPattern[] patterns, String name) {
        // Null entries are skipped and the first match wins. A null name matches an entry whose
        // name is null. The array must not be null.
        for (int i = 0; i < patterns.length; i++) {
            if (patterns[i] != null && Objects.equals(patterns[i].m_name, name)) {
                return patterns[i];
            }
        }
        // No entry has that name.
        return null;
    }

    public static LinkPattern findByLink(LinkPattern[] patterns, String link) {
        // Null entries are skipped and the first entry with an equal link wins, null links
        // included.
        for (int i = 0; i < patterns.length; i++) {
            if (patterns[i] != null && Objects.equals(patterns[i].m_link, link)) {
                return patterns[i];
            }
        }
        return null;
    }

    public String toString() {
        // May return null when no name was set.
        return m_name;
    }
}
