package feature.rss.tabable;

import java.util.Collection;

import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewswireTab;

import jclient.Instrument2;

import jfix.SecurityType;

import belvalio.NewswirePageContent;

/** A news page for a collection of instruments: one instrument alone, several together. */
public class CollectionTabable extends NewswireTab {

    public CollectionTabable(Collection<Instrument2> instruments) {
        super(contentOf(instruments));
    }

    /** SINGLE for one instrument or none, MULTI for more; only news instruments give conids. */
    public static NewswirePageContent contentOf(Collection<Instrument2> instruments) {
        NewswirePageContent content = NewswirePageContent.create();
        // An empty collection counts as SINGLE. The mode and the multi flag both follow size > 1.
        content.setMode(instruments.size() > 1 ? NewsContractsSupplier.Mode.MULTI : NewsContractsSupplier.Mode.SINGLE);
        content.setMultiFlag(instruments.size() > 1);
        for (Instrument2 instrument : instruments) {
            // Other instruments still count toward the size: two instruments with one news
            // instrument give MULTI with one conid.
            if (SecurityType.isNews(instrument)) {
                content.getConidSet().add(instrument.getConid());
            }
        }
        return content;
    }
}
