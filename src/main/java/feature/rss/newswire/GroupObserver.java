/*
 * Reacts to selection changes in a window group. It replaces the refresher's GROUP contract map
 * with the newly selected contract and resets the refresher when anything changed. accepts rejects
 * index contracts and ineligible security types. If onGroupChanged still receives an index
 * contract, it clears the map and the page's exchange pair instead. The map is updated while
 * holding the lock on the refresher's conid collection.
 */
package feature.rss.newswire;

import feature.group.GroupSelectionEvent;
import feature.group.GroupSelectionListener;

import java.awt.Window;
import java.util.HashMap;

import jclient.IObservedEcClient;
import jclient.Contract2;

import jfix.ConidExchangePair;
import jfix.SecurityType;

import belvalio.WindowGroup;

/** Listens to the current selection in a window group and updates the refresher's contracts */
class GroupObserver implements GroupSelectionListener {
    
    final NewswireRefresher owner;
    
    GroupObserver( NewswireRefresher refresher) {
        this.owner = refresher;
    }
    
    @Override
    public boolean accepts(Contract2 contract) {
        return !Contract2.isIndexContract( contract) 
                && SecurityType.isEligible( contract);
    }

    @Override
    public Window getWindow() {
        // Returns null while the refresher has no panel.
        return owner.getPanel() == null ? null : owner.getPanel().getWindow();
    }
    
    @Override
    public WindowGroup getWindowGroup() {
        return owner.getPageContent().getGroup();
    }
    
    @Override
    public void onGroupChanged(GroupSelectionEvent event) {
        boolean changed = false;
        Contract2 contract = event.getContract();  
        // The map is null when no GROUP entry exists yet; in that case it is created and
        // registered below.
        HashMap<Contract2,LayoutContext> conidMap = owner.collectConids( IObservedEcClient.ClientType.GROUP);
        synchronized (owner.getConids()) {
            // skip when the single tracked contract is already the selected one
            if (!Contract2.isIndexContract( contract) 
                    && (conidMap == null || conidMap.size() != 1 || conidMap.values().iterator().next().getContract().getConid() != contract.getConid())) {
                // For example, a map holding one entry with the same conid skips this branch and
                // leaves changed false, so no reset happens. A map with two entries, or with a
                // different conid, is replaced by just the new contract.
                if (conidMap == null) {
                    conidMap = new HashMap<>();
                    owner.getConidMap().put( IObservedEcClient.ClientType.GROUP, conidMap);
                } else {
                    conidMap.clear();
                }
                conidMap.put( contract, new LayoutContext( contract));
                changed = true;
                owner.getPageContent().setExchangePair( contract.getExchangePair());
            }
            // An index selection empties the tracked contracts, clears the exchange pair and
            // counts as a change even if the map was already empty.
            if (Contract2.isIndexContract( contract)) {
                if (conidMap != null) {
                    conidMap.clear();
                }
                changed = true;
                owner.getPageContent().setExchangePair( (ConidExchangePair) null);
            }
        }
        
        // reset runs after the lock on the conid collection has been released.
        if (changed) {
            owner.reset();
        }
    }
    
}
