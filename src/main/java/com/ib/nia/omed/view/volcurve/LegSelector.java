package com.ib.nia.omed.view.volcurve;

/**
 * Guard flags read by the volatility-curve views; false is the plain behaviour.
 */
public class LegSelector {

	/**
	 * Starts false, which keeps the plain behaviour.
	 */
	public static boolean flag;

	public static boolean DISABLED;

	private LegSelector() {
	}
}
