package feature.rss.newswire;

import feature.group.GroupContext;
import feature.group.GroupListener;

import belvalio.WindowGroup;

// applies a group change to a page in single mode
class ConfigGroupListener implements GroupListener
{
	final NewswirePanel panel;
	ConfigGroupListener( NewswirePanel group )
	{
		this.panel = group;
	}
	
	/**
	 * Pages not in single mode ignore group changes.
	 */
	public void onGroupChanged(GroupContext ctx, WindowGroup oldGroup, WindowGroup newGroup ) {
		if( NewswirePanel.getPageContent(panel).getMode() != NewsContractsSupplier.Mode.SINGLE )
			return;

		// change to new group
		NewswirePanel.getPageContent(panel).setGroup( newGroup );
		// The new group is stored before the update action, so the update sees it.
		NewswirePanel.applyConfigAction( panel, NewswirePanel.ConfigAction.UPDATE );
		
		// mark the configuration as modified
		if( NewswirePanel.getConfigEditor(panel) != null )
			NewswirePanel.getConfigEditor(panel).markModified();
	}
}
