package jclient;

import java.util.ArrayList;
import java.util.List;

import feature.rss.newswire.NewsSource;
import feature.rss.newswire.SourceCapability;

/**
 * The news sources of the session. Returned by {@link SessionRegistry#getSources()}.
 */
public class Sources {
    private final List<NewsSource> sources = new ArrayList<NewsSource>();

    /**
     * Duplicates are allowed, and removeSource takes off only the first equal entry.
     */
    public synchronized void addSource(NewsSource source) {
        sources.add(source);
    }

    public synchronized void removeSource(NewsSource source) {
        sources.remove(source);
    }

    /** The source with the given source or topic name; NewsSource.UNRESOLVED when there is none. */
    public synchronized NewsSource findSource(String name) {
        // Source names are searched across every source before any topic name, so a source name
        // wins over another source's equal topic name. Case is ignored, and a null name matches
        // nothing.
        for (NewsSource source : sources) {
            if (source.getSourceName().equalsIgnoreCase(name)) {
                return source;
            }
        }
        for (NewsSource source : sources) {
            if (source.getTopicName().equalsIgnoreCase(name)) {
                return source;
            }
        }
        // A sentinel rather than null when neither name matches.
        return NewsSource.UNRESOLVED;
    }

    /** The sources that can deliver the given kind of content, in the order they were added. */
    public synchronized List<NewsSource> getSourcesFor(SourceCapability capability) {
        List<NewsSource> result = new ArrayList<NewsSource>();
        for (NewsSource source : sources) {
            if (source.hasCapability(capability)) {
                result.add(source);
            }
        }
        return result;
    }
}
