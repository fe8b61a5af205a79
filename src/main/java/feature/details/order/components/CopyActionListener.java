/*
 * Opens the help link from the wizard settings of the owning OrderEntryPanel through
 * ControllerHook when its action fires.
 */
package feature.details.order.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.StringUtils;

import obtator.trader.common.ControllerHook;

class CopyActionListener
	implements ActionListener
{
	final OrderEntryPanel owner;

	CopyActionListener(OrderEntryPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		String link = this.owner.getContext().getSettings().getWizardSettings().getHelpLink();

		// With the counter at zero, a null or empty link is skipped, so open only receives text.
		if ((BaseOrderPanel.constructionCount != 0) || (StringUtils.isNotEmpty(link)))
			ControllerHook.open(link);
	}
}
