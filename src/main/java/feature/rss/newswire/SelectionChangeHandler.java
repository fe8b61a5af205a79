/*
 * Turns a change of selected contracts into a news subscription for a newswire panel, using the
 * panel's content settings and feed scope. It then decides whether to activate the resulting feed.
 * Activation, and clearing of the pending-selection flag, happen at once for single-sticker
 * content or for scopes and selections that are not contract-specific; otherwise they happen only
 * on the initial load.
 */
package feature.rss.newswire;

import feature.rss.AggregatorSource;
import feature.rss.FeedEvent;
import feature.rss.FeedScope;
import feature.rss.FeedSource;
import feature.rss.RssSubscription;
import feature.rss.research.ResearchFeed;

import java.util.Collection;
import java.util.HashSet;

class SelectionChangeHandler implements feature.contract.ContractSelectionListener {

    SelectionChangeHandler(NewswirePanel newswirePanel) {
        this.panel = newswirePanel;
    }

    public void onSelectionChanged(final Collection contracts) {

        Collection oldContracts = NewswirePanel.contractsSupplierOf(panel).getContracts();
        boolean sameContracts = contracts.equals(oldContracts);
        // Equal contracts are ignored only when the set is non-empty, so a repeated empty
        // selection still builds a subscription.
        if (sameContracts && !oldContracts.isEmpty()) {
            return;
        }
        FeedScope feedType;
        if (NewswirePanel.feedScopeResolverOf(panel) == null) {
            feedType = FeedScope.DEFAULT;
        } else {
            feedType = NewswirePanel.feedScopeResolverOf(panel).resolve(NewswirePanel.contentOf(panel));
        }
        // The symbol filter is passed only in FILTERED or SINGLE mode and is null otherwise.
        RssSubscription subscription = NewswirePanel.getNewsManager().createSubscription(new HashSet(contracts),
        feedType, AggregatorSource.NEWS, NewswirePanel.contentOf(panel).getProviders(),
        NewswirePanel.contentOf(panel).getMode() == NewsContractsSupplier.Mode.FILTERED
        || NewswirePanel.contentOf(panel).getMode() == NewsContractsSupplier.Mode.SINGLE ?
        NewswirePanel.contentOf(panel).getSymbolFilter() : null, NewswirePanel.contentOf(panel).getProviders(true), false);
        FeedSource feedSource = panel.selectFeed(subscription);
        boolean singleSticker = NewswirePanel.contentOf(panel).isSingleSticker();
        if (singleSticker || !feedType.isContractBased()
         || NewswirePanel.researchPanelOf(panel).getSelection().isAll()
         || ResearchFeed.isGeneric(NewswirePanel.researchPanelOf(panel).getSelection())) {
            NewswirePanel.getNewsManager().activate(feedSource);
            NewswirePanel.setSelectionPending(panel, false);
            return;
        }
        // Reaching this point means a contract-based scope on content that is not single-sticker.
        // The feed is pushed only on the initial load, when it already has items and no contracts
        // were selected before; otherwise the pending flag stays set.
        if (feedSource.getItems().isEmpty() || !oldContracts.isEmpty() || !feedType.isContractBased()
         || !NewswirePanel.isInitialLoadOf(panel)) {
            return;
        }
        if (NewswirePanel.isActiveOf(panel)) {
            NewswirePanel.getNewsManager().activate(feedSource, true);
        } else {
            feedSource.fireEvent(FeedEvent.COMPLETED);
        }
        NewswirePanel.setSelectionPending(panel, false);
    }

    final NewswirePanel panel;
}
