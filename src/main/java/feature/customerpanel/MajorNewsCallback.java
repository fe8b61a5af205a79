package feature.customerpanel;

import jclient.Contract2;

import trader.common.data.ResolveTarget;

/**
 * Adds a contract found for major news to the rotator's entries.
 */
class MajorNewsCallback implements ResolveTarget
	{
	private final PortfolioNewsRotator owner;

	MajorNewsCallback(PortfolioNewsRotator owner)
		{
		this.owner = owner;
		}

	public void resolve(Contract2 contract)
		{
		// Contracts that Contract2.isInvalid rejects never reach the rotator's entries.
		if (!Contract2.isInvalid(contract))
			owner.addEntries(contract);
		}
	}
