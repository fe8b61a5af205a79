package feature.rss.newswire;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import feature.contract.ContractRefresher;
import feature.group.GroupManager;

import jclient.IObservedEcClient.ClientType;
import jclient.prodchooser.ProductChooser;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import belvalio.ListOfConids;
import belvalio.NewswirePageContent;

import jutils.StringUtils;

/*
* Keeps the subscriptions of a news page in line with its configuration.
*/

public class NewswireRefresher extends ContractRefresher
{

	// the page content that we keep refreshed
	private NewswirePageContent pageContent;

	// group membership listener
	private GroupMembershipListener groupListener;

	// owning panel
	private NewswirePanel panel;
	
	/**
	 * True only when the page's configured mode is SINGLE; reads the current pageContent field,
	 * not a refresh argument.
	 */
	private boolean isSingleMode()
	{
		return pageContent.getMode() == NewsContractsSupplier.Mode.SINGLE;
	}

	private boolean isMultiMode()
	{
		return pageContent.getMode() == NewsContractsSupplier.Mode.MULTI;
	}

	private static ProductChooser getChooser() {
		return getClient().getServices().getProductChooser();
	}

	// whether the client is interested in this page
	@Override
	protected boolean isInterested(ClientType client) {
		return client.isInterestedIn(pageContent);
	}
	
	// whether the client enriches this page
	@Override
	protected boolean enrich(ClientType client) {
		return client.doEnrichment(pageContent);
	}
	
	/**
	 * The group listener is not installed here; it is added by the first single-mode refresh and
	 * removed by destroy or by a refresh in another mode.
	 */
	public NewswireRefresher( NewswirePageContent pageContent, NewswirePanel newsWindow )
	{
		this.pageContent = pageContent;
		this.panel = newsWindow;
	}

	@Override
	public void destroy() {
		// Base cleanup runs first; the group listener is then detached so the manager no longer
		// calls back into a destroyed refresher.
		super.destroy();
	
		// cleanup group stuff
		if( groupListener != null )
		{
			GroupManager.getInstance().removeListener( groupListener );
			groupListener = null;
		}
	}
	
	/*
	* refreshes the page and re-applies the config
	*/
	public void refresh( NewswirePageContent pageContent )
	{
		// Always applies the config before rebuilding subscriptions.
		refreshContent(pageContent, true);
	}

	/*
	* this is the master refresh method. the isConfig parameter indicates whether the config
	* is applied before the subscriptions are rebuilt.
	**/
	
	public void refreshContent(NewswirePageContent pageContent, boolean isConfig )
	{
		// The isConfig flag is applied first because the mode checks below read the field content
		// that applyConfig may change. The argument is only compared against the field's mode; a
		// null argument outside single mode drops every subscription.
		log(new String[]{ "Refreshing configuration" });
		
		if( isConfig )
			applyConfig();

		// what kind of mode? single or not
		if( isSingleMode() )
		{
			// The contract is held aside and restored afterwards, so it is null only while the
			// subscriptions are rebuilt.
			ConidExchangePair current = this.pageContent.getContract();

			// clear the contract while the subscriptions are rebuilt
			this.pageContent.setContract(( ConidExchangePair )null );
			if( current != null )
			{
				ArConidExchangePair pairs = new ArConidExchangePair(1);
				pairs.add(current);
				subscribe(pairs, ClientType.GROUP);
			}
			else
				remove(ClientType.ALL);

			// ensure group listener is installed
			if( groupListener == null )
			{
				groupListener = new GroupMembershipListener(this, null);
				GroupManager.getInstance().addListener( groupListener );
			}

			this.pageContent.setContract( current );
			// Single mode ends here; the window and multi-mode branches below never run for it.
			return;
		}
		else
		{
			if( pageContent == null )
			{
				remove(ClientType.ALL);
				this.pageContent.setContract(( ConidExchangePair )null );
			}

			// same mode as before: only drop everything when the custom contracts are gone
			else if( pageContent.getMode() == this.pageContent.getMode() )
			{
				// Within multi mode, everything is dropped only when custom contracts are flagged
				// but the list is empty; otherwise existing subscriptions stay for the rebuild.
				if( isMultiMode() && this.pageContent.hasCustomContracts() && this.pageContent.getCustomContracts().isEmpty() )
					remove(ClientType.ALL);

				this.pageContent.setContract(( ConidExchangePair )null );
			}
			else
			{
				remove(ClientType.ALL);
				this.pageContent.setContract(( ConidExchangePair )null );
			}

			// no group listener outside single mode
			if( groupListener != null )
			{
				GroupManager.getInstance().removeListener( groupListener );
				groupListener = null;
			}
		}

		// window selection: collect the contracts of every listed window
		if( !isMultiMode() )
		{
			ArConidExchangePair persisted = new ArConidExchangePair();

			// Each window contributes its stored conids; only when a window has none is its
			// selection resolved, which fills the shared window-conid map.
			for( Iterator iterator = this.pageContent.getWindowNames().iterator(); iterator.hasNext(); )
			{
				String windowName = (String) iterator.next();

				// use the stored contracts of that window if there are any
				ListOfConids conids = (ListOfConids)this.pageContent.getWindowConids().get(windowName);

				if( conids == null || conids.isEmpty() )
				{
					// otherwise resolve the window's selection
					NewsSelection newsSelected = getClient().getServices().getNewsSelections().resolve(windowName);

					// an unresolved selection leaves the stored contracts alone
					if( newsSelected != NewsSelection.UNRESOLVED )
					{
						getChooser().resolveConids(newsSelected, this.pageContent.getWindowConids());
						conids = (ListOfConids)this.pageContent.getWindowConids().get(windowName);
					}
				}

				if( conids != null && !conids.isEmpty() )
				{
					for( Object conid : conids )
					{
						// Non-Integer entries are skipped; every kept conid is paired with the
						// fixed exchange "NEWS".
						if( conid instanceof Integer )
						{
							int cid = ((Integer) conid ).intValue();

							ConidExchangePair p = new ConidExchangePair(cid, "NEWS");
							persisted.add(p);
						}
					}
				}
			}

			// An empty result, including no listed windows, removes all subscriptions.
			if( !persisted.isEmpty() )
				subscribe(persisted, ClientType.SUBJECT);
			else
				remove(ClientType.ALL);
		}
		else
		{
			boolean didSubscribe = false;

			// explicitly chosen contracts
			if( this.pageContent.hasCustomContracts() )
			{
				if( !this.pageContent.getCustomContracts().isEmpty() )
					subscribe(this.pageContent.getCustomContracts(), ClientType.CUSTOM);
			}

			if( this.pageContent.isMonitorEnabled() )
			{
				didSubscribe = true;
				add(ClientType.MONITOR);
			}
			
			if (this.pageContent.isPortfolioEnabled()) {
				didSubscribe = true;
				add(ClientType.PORTFOLIO);
			}

			// After monitor or portfolio is added, or when groups exist, remove(ALL) runs.
			if( countGroups() != 0 || didSubscribe )
				remove(ClientType.ALL);

			// The selection is cleared only when neither monitor nor portfolio feeds the page.
			if( !this.pageContent.isMonitorEnabled() && !this.pageContent.isPortfolioEnabled() )
				clearSelection();
		}
	}
	
	/**
	 * Writes the messages to the debug log, prefixed with the page name.
	 */
	@Override
	protected void log(String [] messages )
	{
		StringBuilder sb = new StringBuilder( "News Debug: " );
		// The page name is read from the field, so pageContent must be non-null here.
		sb.append( "[" + pageContent.getName() + "] " );
		for( String message : messages )
			sb.append( " " + message );
		
		StringUtils.debug( sb.toString() );		
	}

	// accessors for other classes of the package

	NewswirePanel getPanel()
	{
		return panel;
	}

	NewswirePageContent getPageContent()
	{
		return pageContent;
	}

	static NewswirePanel panelOf( NewswireRefresher refresher )
	{
		return refresher.panel;
	}

	static NewswirePageContent pageContentOf( NewswireRefresher refresher )
	{
		return refresher.pageContent;
	}

	static HashMap clientMapOf( NewswireRefresher refresher, ClientType type )
	{
		return refresher.getClientMap(type);
	}

	static Map subscriptionsOf( NewswireRefresher refresher )
	{
		return refresher.getSubscriptions();
	}

	/**
	 * Returns the same map as subscriptionsOf.
	 */
	static Map currentSubscriptionsOf( NewswireRefresher refresher )
	{
		return refresher.getSubscriptions();
	}

	static void refreshSubscriptionsOf( NewswireRefresher refresher )
	{
		refresher.refreshSubscriptions();
	}
}
