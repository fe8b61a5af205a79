package feature.company.fundamentals.logic;

import feature.rss.FeedEvent;
import feature.rss.FeedItemList;
import feature.rss.NewsSet;
import feature.rss.RssListener;

/**
 * Restarts the manager's long timer whenever feed items or a news set arrive; other feed events
 * are ignored.
 */
class ModelRefreshListener implements RssListener {
    /**
     * The manager whose timer is restarted, reached through
     * CompanyFundamentalsManager.getLongTimer.
     */
    final CompanyFundamentalsManager model;
    
    ModelRefreshListener(CompanyFundamentalsManager model) {
        this.model = model;
    }
    
    public void onFeedItems(FeedItemList list) {
        CompanyFundamentalsManager.getLongTimer(model).restart();
    }
    
    public void onNewsSet(NewsSet news) {
        CompanyFundamentalsManager.getLongTimer(model).restart();
    }
    
    public void onFeedEvent(FeedEvent event) {
    }
}
