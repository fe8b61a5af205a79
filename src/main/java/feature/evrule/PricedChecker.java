package feature.evrule;

import jclient.Contract2;

import trader.common.Checker;

/**
 * Rejects null contracts and unpriced ones; RuleKey.validator is an instance of this class.
 */
class PricedChecker
implements Checker
{
	/*
	 * Hierarchical order checks
	 */
	public boolean accepts( Contract2 contract )
	{
		/*
		 * No contract
		 */
		if( Contract2.isNullContract( contract ) )
			return false;
		
		/*
		 * Only priced contracts are accepted
		 */
		return contract.isPriced();
	}
}
