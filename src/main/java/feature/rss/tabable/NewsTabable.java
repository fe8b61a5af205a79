package feature.rss.tabable;

import java.util.Collection;

import jclient.Instrument2;

/** A news page that can be handed a collection of instruments to show. */
public interface NewsTabable extends NewsTabableKey {

    /** Shows the news of the instruments. */
    void showCollection(Collection<Instrument2> instruments);

    /** Brings the page to the front of its window. */
    void activate();
}
