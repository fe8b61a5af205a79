package belvalio;

import feature.slb.NewswireOwner;

import jclient.AppContext;

import trader.tab.AttributeValue;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * Tab content for SLB, hosted by a newswire owner rather than created directly.
 */
public class SlbContent extends MainContent
{
    /**
     * Attaches panel to enclosing window/layout.
     */
    @Override
	public void attachPanel(TabItem tabPanel)
    {
        attachFrom(tabPanel.getComponent());
    }

    /**
     * Attaches itself to configured context for use.
     * @param context the client context to attach to.
     * @param tabs the tabbed container to use.
     */
    @Override
	public void attach(AppContext context, TradeWindow tabs)
    {
        // The owner must be resolved first, because both the tab and the panel title come from it.
        NewswireOwner owner = context.getNewswireTabs().getOwners()
            .ownerFor(this);

        tabs.addTab(owner, AttributeValue.SLB);

        attachTabPanel(context, owner.getPanel(), 
            owner.getPanel().getTabTitle());
    }

    /** @return Indicates content is "active" and worth saving. */
    @Override
    public boolean isActive()
    {
        // Saved when the base class reports active, or whenever the session is not in safety mode.
        return super.isActive() || getSession().isSafety() == false;
    }
}
