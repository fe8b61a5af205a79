package com.ib.jolt.math.rootsolve;

/**
 * Bracket search whose result keeps the history of the points, as the Brent solver needs it.
 */
public class BracketedSearch extends BracketRootFinder {

	public BracketedSearch( UnivariateFunction function,
	                        double initX, double initStep, int maxIter)
	{
		super( function, initX, initStep, maxIter);
	}

	/**
	 * Each point keeps the earlier points, which the Brent solver reads.
	 */
	@Override
	protected BracketState createPoint() { return new BracketHistory(); }
}
