/*
 * Relays account model events to the owning panel's onAccountEvent and drops them once that panel
 * is disposed, unless the shared toggled flag is set.
 */
package portfolio.view;

import jalrotor.ModelEvent;
import jalrotor.ModelListenerBase;

class AccountEventForwarder extends ModelListenerBase
{
	final PortfolioViewPanel owner;
	AccountEventForwarder(final PortfolioViewPanel panel)
	{
		super();
		owner = panel;
	}

	@Override
	public void forwardEvent(ModelEvent mv)
	{
		if (PortfolioViewPanel.toggled || !PortfolioViewPanel.isDisposedOf(owner))
			owner.onAccountEvent(mv);
	}

}
