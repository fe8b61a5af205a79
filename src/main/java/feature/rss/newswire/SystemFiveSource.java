/*
 * News wire source titled with the system-news tag text, whose entry filter accepts only this same
 * object.
 */
package feature.rss.newswire;

import feature.rss.EntryFilter;
import feature.rss.NewsItem;

import java.util.Date;

import jutils.ToStringUtil;

import trader.common.tag.SystemProviderTags;

class SystemFiveSource extends NewsWireSource implements EntryFilter {

    /**
     * 2 * 365 * 24 * 60 * 60 is 63,072,000 and stays within int range; multiplying by 1000L makes
     * the 63,072,000,000 ms product a long.
     */
    public SystemFiveSource() {
        // dated two years back
        super("SYSTEM5",
            ToStringUtil.concat(new String[]{"<html>", SystemProviderTags.SYSTEM_NEWS.getText(), "</html>"}),
            new Date(System.currentTimeMillis() - 2 * 365 * 24 * 60 * 60 * 1000L),
            NewsSelection.DEFAULT);
    }

    @Override
    public boolean accepts(final NewsItem item) {
        return (item == this);
    }
}
