/*
 * Matches a tab only when it is a ContractTab that contains the given contract; any other kind of
 * tab fails the check.
 */
package feature.rss.newswire;

import feature.rss.tabable.ContractTab;

import jclient.Contract2;

import trader.tab.TabItem;
import trader.tab.TabKey;

class TabFilter implements TabKey {
	final Contract2 contract;
	TabFilter( Contract2 contract )
	{
		this.contract = contract;
	}
	public boolean matches( TabItem tab )
	{
		return tab instanceof ContractTab && (( ContractTab )tab ).contains( contract );
	}
}
