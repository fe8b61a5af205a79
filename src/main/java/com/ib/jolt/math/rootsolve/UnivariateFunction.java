package com.ib.jolt.math.rootsolve;

/**
 * A function of one variable over the domain [xMin, xMax], as solved by the root finders.
 */
public interface UnivariateFunction {

	double evaluate( double x);

	/**
	 * The domain bounds; BondValueFunction gives -100 and 100.
	 */
	double getXMin();

	double getXMax();
}
