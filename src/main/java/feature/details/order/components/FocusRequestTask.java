/*
 * Runnable that moves keyboard focus to the fallback component of an OrderComponent; run only
 * reads the target, not the owning ComponentListPanel.
 */
package feature.details.order.components;

import feature.details.order.ui.OrderComponent;

import java.awt.Component;

class FocusRequestTask
	implements Runnable
{
	final OrderComponent target;
	final ComponentListPanel owner;

	FocusRequestTask(ComponentListPanel owner, OrderComponent target)
	{
		this.owner = owner;
		this.target = target;
	}

	public void run()
	{
		Component fallback = this.target.getFallbackComponent();

		// With the counter at zero, a null fallback is skipped and nothing gets focus.
		if ((BaseOrderPanel.constructionCount != 0) || (fallback != null))
			fallback.requestFocus();
	}
}
