/*
 * Reports how sizes are displayed for the owner's current session. It returns NORMAL when there is
 * no session or the session has no contract, and otherwise the display type from the contract's
 * size format. The session and contract are looked up again on every call, so nothing is cached.
 */
package feature.details.order.components;

import feature.details.common.DetailsSession;
import feature.details.order.ui.SizeDisplaySource;

import jclient.Contract;

import belvalio.SizeDisplayType;

class SizeDisplayProvider implements SizeDisplaySource
{
	final OrderWizardModel owner;
	
	SizeDisplayProvider(OrderWizardModel owner)
	{
		this.owner = owner;
	}
	
	public SizeDisplayType getSizeDisplayType()
	{
		DetailsSession session = OrderWizardModel.getSessionOf(owner);
		if (session == null)
		{
			return SizeDisplayType.NORMAL;
		}
		
		Contract contract = OrderWizardModel.getSessionOf(owner).getContract();
		if (contract == null)
		{
			return SizeDisplayType.NORMAL;
		}
		
		contract = OrderWizardModel.getSessionOf(owner).getContract();
		return contract.getSizeFormat().getDisplayType();
	}
}
