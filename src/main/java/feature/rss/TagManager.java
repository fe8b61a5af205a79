/*
 * Tracks which news tags the subscribed contracts carry and registers those tags against each
 * contract's market state, the book. Adding a contract subscribes its main tag and its other tags
 * to a NewsSubscriber and, while the subscriber is active, pushes them to the book service. It may
 * also request contract details, so that ContractTagCallback can add tag ids that arrive later.
 * Removing, refreshing or deactivating takes the subscriber off each tag. A tag left with no
 * active subscriber is taken out of the contract store and the link and article services. The
 * IdSet tag factory and the ContractNewsRegistry store are shared by all these paths, and static
 * access methods expose private steps to the callback.
 */
package feature.rss;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;
import jclient.Contract2;
import jclient.MarketState;

import jfix.SecurityType;

import belvalio.LinkPattern;

import jutils.StringUtils;

/** Maintains the news tags of subscribed contracts and
    the mapping between tags and books. */
public class TagManager {
	
	private static AppContext currentClient() {
        return AppContext.instance();
    }

    /**
     * Counts the tags held by the contract store, not by the tag factory.
     */
    public int getCount() {
		return contractStore.tagCount();
	}
	
	public NewsTag[] getTags() {
		return contractStore.allTags();
	}

	/** The registry of the tags by id: the tag factory. */
	public IdSet getTagRegistry() {
		return tagFactory;
	}

	/**
	 * Returns the same IdSet instance as getTagRegistry.
	 */
	public IdSet getTagFactory() {
		return tagFactory;
	}
	
	public Set getTagSet() {
	    return contractStore.tagSet();
	}

	public TagManager(FeedManager services) {
		this.services = services;
	}
	
	/**
	 * Adds the tags in list order; an empty list does nothing.
	 */
	private void addTagsFor( MarketState book, List tags) {
        for ( Iterator iter = tags.iterator(); iter.hasNext();) {
			NewsTag tag = (NewsTag)iter.next();
			addTagFor( book, tag);
        }
	}
	
	/**
	 * Records the book and tag pair in the local store first, then in the book service. Logging
	 * happens only when news logging is enabled in the settings.
	 */
	private void addTagFor( MarketState book, NewsTag tag) {
		if ( currentClient().settings().isNewsLogging() ) StringUtils.debug( "Add: " + tag);
		contractStore.register( book, tag);
		services.bookService().addTag( book, tag);
	}

	/** return tags that have values for the specified source */
	public NewsTag[] tagsOf(FeedSource service) {
		// Gathers the tags of all the source's books, then lets the source keep only those it has
		// values for.
		return service.filterTags( tagsOf( service.getBooks() ) );
	}
    	
	/** given a source and a list of patterns, collect link objects. */
	public FeedLinkList linksFor(LinkPattern[] patterns, FeedSource src) {
		NewsTag[] tags2 = tagsOf( src);
		return FeedLink.collectLinks( patterns, tags2);
	}
	
	/** return links for the given patterns. links are only returned
	    for patterns that match. */
	public FeedLinkList linksFor(LinkPattern[] patterns) {
		return FeedLink.collectLinks( patterns, contractStore.allTags() );
	}
	
	public Set contractsFor(NewsTag tag) {
	    return contractStore.subscribers( tag);
	}

	public NewsTag[] tagsOf(MarketState yga) {
		return contractStore.tagsOf(yga);
	}	
	
	/**
	 * Array overload used by tagsOf(FeedSource).
	 */
	private NewsTag[] tagsOf(MarketState[] yga2) {
	    return contractStore.tagsOf( yga2);
	}	
	
	public void describe( StringBuffer buf) {
		buf.append( "tags factory map [" + tagFactory.mapping() + "]\n");
		contractStore.dumpStats( buf);
	}
	
	/** print a list of the current tags */
	public void describeTags( StringBuffer buf) {
		NewsTag[] tags = contractStore.allTags();
    	for ( int i = 0, n = tags.length; i < n; i++) {
    		NewsTag tag = tags[i];
    		buf.append( tag);
    		buf.append( '\n');
			if ( NewsArticleFormatter.shortCircuit) break;
    	}
	}
	
	public NewsSubscriber newTagStatus() {
	    return new NewsSubscriber();
	}
	
    /**
     * Turns a contract symbol into a news symbol by rewriting known suffixes and then appending
     * one exchange suffix. Suffix keys are tried in HashMap order, and each rewrite feeds the next
     * test. For example, "XYZ.B" on TSE has ".B" replaced by "-B", giving "XYZ-B", and then ".TO"
     * is appended, giving "XYZ-B.TO". "ABC PRJ" loses its suffix and becomes "ABC".
     */
    private static String exchangeSymbol(Contract2 contract) {
        String symbol = contract.getSymbol();
        
        for ( Iterator iter = tagAdjustments.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry)iter.next();
			if ( symbol.endsWith( (String)entry.getKey() ) ) {
			    symbol = symbol.substring( 0, symbol.length() - ((String)entry.getKey()).length() ) + (String)entry.getValue(); 
			}
        }
		
	    // The exchanges are checked in this order and at most one suffix is added; a symbol on any
	    // other exchange keeps its rewritten form.
	    if ( contract.isExchange( "TSE") ) symbol += ".TO";
	    else if ( contract.isExchange( "OTCBB") ) symbol += ".OB";
	    else if ( contract.isExchange( "VENTURE") ) symbol += ".V";
	    else if ( contract.isExchange( "IBIS") ) symbol += ".DE";
	
		return symbol;
    }

    /** symbol suffixes and their replacements */
    private static final Map tagAdjustments;
    
    static {
        tagAdjustments = new HashMap();
        tagAdjustments.put( " A", "-A");
        tagAdjustments.put( " B", "-B");
        tagAdjustments.put( " PRE", "-PE");
        tagAdjustments.put( " PRA", "-PA");
        tagAdjustments.put( " PRB", "-PB");
        tagAdjustments.put( " PRJ", "");
        tagAdjustments.put( ".UN", "-UN");
        tagAdjustments.put( ".A", "-A");
        tagAdjustments.put( ".B", "-B");
    }

    /**
     * Switches a subscriber on or off and updates each tag it lists by adding or removing the
     * subscriber on that tag. A tag with no active subscriber left is retired from the store and
     * from the link and article services. For tags still in use, each contract's book is
     * registered again. The contract listener is told once at the end: an addition or a removal,
     * according to isActive.
     */
    public void applyTagStatus(NewsSubscriber status, boolean isActive) {
		status.setActive( isActive);
		for ( Iterator iter = status.listTags().iterator(); iter.hasNext();) {
			NewsTag tag = (NewsTag)iter.next();
			if ( isActive) tag.addSubscriber( status);
			else tag.removeSubscriber( status);
			
			if ( ! tag.hasActiveSubscriber() ) {
				if ( currentClient().settings().isNewsLogging() ) StringUtils.debug( "Remove tag: " + tag);
				// remove links and delete tag when the last use of that tag is gone
				contractStore.takeSubscribers( tag);
				services.linkService().removeTag( tag);
				services.articleService().removeTag( tag);
			}
			else {
				for ( Iterator iter2 = status.getNewsByTag( tag).iterator(); iter2.hasNext();) {
					Contract2 ec = (Contract2)iter2.next();
	
					// make sure that tag -> book mapping is complete for the new tag.
					contractStore.register( ec.getMarketState(), tag);
				}
			}
		}
		if ( isActive) services.contractListener().onContractAdded();
		else services.contractListener().onContractRemoved();
	}

    /**
     * Marks the subscriber destroyed before detaching it, so a ContractTagCallback that arrives
     * later only records tags and does not register them with books. Tags left with no active
     * subscriber are collected together with their books and reported to the book service in a
     * single tagsRemoved call.
     */
    public void refreshTags(NewsSubscriber status) {
        status.setDestroyed( true);
        
        Collection tags = status.getNewsWithSource();
        Set removedTags = new HashSet();
        Set updateBooks = new HashSet();
        for ( Iterator iter = tags.iterator(); iter.hasNext(); ) {
            NewsTag tag = (NewsTag)iter.next();
            tag.removeSubscriber( status);
            if ( ! tag.hasActiveSubscriber() ) {
                removedTags.add( tag);
                if ( currentClient().settings().isNewsLogging() ) StringUtils.debug( "Remove tag: " + tag);
                updateBooks.addAll( contractStore.takeSubscribers( tag) );
                services.linkService().removeTag( tag);
                services.articleService().removeTag( tag);
            }
        }
            
        // Passes true here, where removeContract passes false.
        services.bookService().tagsRemoved( updateBooks, removedTags, true);
    }

	/**
	 * Subscribes the contract's tags and, if the subscriber is active, registers them with the
	 * contract's book. The main tag is looked up only when the contract is tagged and news tagging
	 * is enabled. An untagged contract also skips the details request.
	 */
	public void addContract(NewsSubscriber status, Contract2 contract) {			
		boolean isUntagged = contract.getSecType() == SecurityType.UNTAGGED;
		NewsTag mainTag = ! isUntagged && currentClient().features().news().isTaggingEnabled() ? tagFactory.mainTagFor( contract) : null;
		List tags = tagFactory.tagsFor( contract);
		if ( mainTag != null) {
			mainTag.addSubscriber( status);
			status.subscribe( contract, mainTag, true);
		}
		// Passing tags as both arguments makes every tag active, because addContractTags treats an
		// identical collection as all-active.
		addContractTags(status, contract, tags, tags);
		boolean added = false;
		if ( status.isActive()) {
			if ( mainTag != null) addTagFor( contract.getMarketState(), mainTag);
			addTagsFor( contract.getMarketState(), tags);
			added = true;
		}
		// Details are requested only when tag lookup is enabled and the contract has none yet; the
		// callback then adds the tags that were looked up.
		if ( ! isUntagged && services.linkService().isTagLookupEnabled() 
			&& ! contract.hasDetails()  )
			// tag ids arrive with the contract details
			contract.requestDetails( new ContractTagCallback(this, status, contract) );
		// Sent after the details request is issued; an inactive subscriber gets no notification
		// from this method.
		if ( added) {
			services.contractListener().onContractAdded();
		}
	}

	/**
	 * Adds the subscriber to each tag and subscribes the contract under that tag. A tag is active
	 * when activeTags is the very same collection as tags, or when activeTags contains it. For
	 * example, with tags [t1, t2] and a separate activeTags {t2}, only t2 is subscribed as active.
	 */
	private void addContractTags(NewsSubscriber status, Contract2 contract, List tags, Collection activeTags) {
		for ( Iterator iter = tags.iterator(); iter.hasNext();) {
			NewsTag tag = (NewsTag)iter.next();
			tag.addSubscriber( status);
			status.subscribe( contract, tag, activeTags == tags || activeTags.contains( tag));
		}
	}

    /**
     * Takes the subscriber off each tag of the contract; a null result from collectTags means
     * there is nothing to remove. Tags with no active subscriber left are retired, and their books
     * are reported in one tagsRemoved call with false.
     */
    public void removeContract(NewsSubscriber status, Contract2 contract) {
    	Collection tags = status.collectTags( contract);
    	if ( tags != null) {
			Set removedTags = new HashSet();
			Set updateBooks = new HashSet();
			for ( Iterator iter = tags.iterator(); iter.hasNext();) {
				NewsTag tag = (NewsTag)iter.next();
				tag.removeSubscriber( status);
				if ( ! tag.hasActiveSubscriber() ) {
					if ( currentClient().settings().isNewsLogging() ) StringUtils.debug( "Remove tag: " + tag);
					removedTags.add( tag);
					updateBooks.addAll( contractStore.takeSubscribers( tag) );
					services.linkService().removeTag( tag);
					services.articleService().removeTag( tag);
				}
			}
			services.bookService().tagsRemoved( updateBooks, removedTags, false);
	    }
    }

	/**
	 * These static accessors let other classes in the package, such as ContractTagCallback, reach
	 * this manager's private state and steps.
	 */
	static String accessSymbol(Contract2 contract) {
		return exchangeSymbol( contract);
	}

	static AppContext accessClient() {
		return currentClient();
	}

	static FeedManager accessServices(TagManager manager) {
		return manager.services;
	}

	static IdSet accessTagFactory(TagManager manager) {
		return manager.tagFactory;
	}

	static void accessAddContractTags(TagManager manager, NewsSubscriber status, Contract2 contract, List tags, Collection activeTags) {
		manager.addContractTags( status, contract, tags, activeTags);
	}

	static void accessAddTagsFor(TagManager manager, MarketState book, List tags) {
		manager.addTagsFor( book, tags);
	}

	/**
	 * Registry of tags by id, which ContractTagCallback reaches through getTagFactory.
	 */
	private final IdSet tagFactory = new IdSet();
	
	/**
	 * Holds the book registrations made by addTagFor and applyTagStatus; retired tags are taken
	 * out of it with takeSubscribers.
	 */
	private final ContractNewsRegistry contractStore = new ContractNewsRegistry();
	
	private final FeedManager services;

}
