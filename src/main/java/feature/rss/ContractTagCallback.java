/*
 * Handles the answer to a contract details request by linking the tag ids found for that contract
 * to a news subscriber through TagManager's static access methods. When the subscriber is inactive
 * or destroyed, the tags are only recorded on the subscriber and are not registered with the
 * contract's market state. Otherwise each tag is also added to the book, and the contract listener
 * is notified once at the end. A rejected request only logs an error.
 */
package feature.rss;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jclient.Contract2;

import jutils.StringUtils;

import trader.common.data.ContractDetailsListener;

class ContractTagCallback implements ContractDetailsListener {
	
	ContractTagCallback( TagManager mgr, NewsSubscriber status, Contract2 ec) {
		manager = mgr;
		subscriber = status;
		contract = ec;
	}
	public void detailsReceived(Contract2 contractDetails) {
		boolean modified = false;
		// Tag ids are looked up from the received details, not from the contract held since
		// construction.
		Collection newTagIds = TagManager.accessServices( manager).linkService().tagIdLookup().tagIds( contractDetails);
		// These are the tags already known for the details' id. They become the activeTags
		// argument, so a looked-up tag is subscribed as active only if this set contains it.
		Set oldTagIds = new HashSet( manager.getTagFactory().tagsForId( contractDetails.getId(), null) );
		
		if ( ! subscriber.isActive() || subscriber.isDestroyed() ) {
			// record the tags on the subscriber without tracking them
			for ( Iterator iter = newTagIds.iterator(); iter.hasNext(); ) {
				Integer tagId = (Integer)iter.next();
				List newTags = manager.getTagFactory().tagsForId( tagId.intValue(), null);
				TagManager.accessAddContractTags( manager, subscriber, contract, newTags, oldTagIds);
				if ( NewsArticleFormatter.shortCircuit) break;
			}
			return;
		}

		// An empty lookup returns here, before the contract listener would be notified.
		if ( newTagIds.size() <= 0 ) return;
		for ( Iterator iter = newTagIds.iterator(); iter.hasNext(); ) {
			Integer tagId = (Integer)iter.next();
			List newTags = manager.getTagFactory().tagsForId( tagId.intValue(), null);
			TagManager.accessAddContractTags( manager, subscriber, contract, newTags, oldTagIds);	
			TagManager.accessAddTagsFor( manager, contract.getMarketState(), newTags);
			modified = true;
		}
		// modified is set whenever the loop ran, so one notification covers all the tags.
		if ( modified) TagManager.accessServices( manager).contractListener().onContractAdded();
	}
	
	public void detailsRejected(String tradingClass) {
		StringUtils.err( "news tags rejected " + tradingClass + " ec: " + contract);
	}
	private final NewsSubscriber subscriber;
	private final Contract2 contract;
	private final TagManager manager;
}
