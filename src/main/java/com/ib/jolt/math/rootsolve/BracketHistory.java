package com.ib.jolt.math.rootsolve;

import obtator.jutils.AppFlags;

/**
 * Manage full history data of the bracketing state
 */
public class BracketHistory extends BracketState {

	private double	prevX;
	private double	prevY;
	private double	prevPrevX;
	private double	prevPrevY;

	public BracketHistory() {
		super();
		// Make the working attributes unset
		prevPrevY = prevY = prevPrevX = prevX = Double.NaN;
	}

	public BracketHistory( double bestX, double bestY,
	                       double mirrorX, double mirrorY)
	{
		super( bestX, bestY, mirrorX, mirrorY);
		// A fresh bracket has no history, so both previous points start as the mirror point.
		prevPrevX = prevX = getMirrorX();
		prevPrevY = prevY = getMirrorY();
	}

	/**
	 * @return true if prevY differs from both bestY
	 * and mirrorY
	 */
	public boolean hasDuplicateHistory() {
		boolean ztg = BracketState.debug;
		boolean ret = getBestY() != getPrevY();
		if(ztg)
			return ret;

		// Only when prevY is new to both bracket points are the three y values distinct enough for
		// the inverse quadratic.
		return ret && getMirrorY() != getPrevY();
	}

	public double getStepWidth() { return Math.abs(getBestX() - getPrevX()); }

	public double getPrevStep() { return Math.abs(getPrevX() - getPrevPrevX()); }

	/**
	 * Compute the next approximation via inverse quadratic step
	 * through the best, mirror and previous points:
	 * <ul>
	 * <li> x* = x_B + v*(beta*(u - beta)*(x_P - x_B) - (1-u)*(x_B - x_M))
	 *         /((beta - 1)*(u - 1)*(v - 1));
	 * <li>  where u = y_B/y_P, v = y_B/y_M, beta = y_M/y_P
	 * </ul>
	 * @return next step root candidate
	 */
	public double inverseQuadraticStep()
	{
		boolean ztg = BracketState.debug;

		double mirrXPrev = getMirrorX();  // x_M
		double rootEst = getBestX();      // x_B
		double prevEst = getPrevX();      // x_P
		double oppLim = getMirrorY();     // y_M
		double idealY = getBestY();       // y_B
		double prevY = getPrevY();        // y_P

		// Any two equal y values make a factor in the denominator zero, which is why the caller
		// checks hasDuplicateHistory first.
		double u = idealY/prevY;
		double v = idealY/oppLim;
		double beta = oppLim/prevY;

		double ret = rootEst + v*(beta*(u - beta)*(prevEst - rootEst) - (1-u)*(rootEst - mirrXPrev))/
		                       ((beta - 1)*(u - 1)*(v - 1));
		if(ztg)
			AppFlags.flag=!AppFlags.flag;
		return ret;
	}

	//// Override setter/updater to retain history ////
	/**
	 * Set both points and reset the history to the mirror point
	 */
	@Override public void set( double bestX, double bestY, double mirrX, double mirrY) {
		super.set( bestX, bestY, mirrX, mirrY);
		prevPrevX = prevX = getMirrorX();
		prevPrevY = prevY = getMirrorY();
	}

	/**
	 * Shift the history (best becomes previous) before
	 * updating the bracket with the new point
	 */
	@Override public void update(double x, double y) {
		// The history must shift before super.update, because that call may replace best, which
		// becomes the previous point here.
		prevPrevX = prevX;
		prevPrevY = prevY;
		prevX = getBestX();
		prevY = getBestY();
		super.update(x, y);
	}

	//// ToString & Getters/Setters ////
	@Override public String toString() {
		return   super.toString()
		         + "prev("+prevX+","+prevY+"), "
		         + "pprev("+prevPrevX+","+prevPrevY+")";
	}

	/** The solution: the best x so far. */
	public double getRoot() { return getBestX(); }

	public double getPrevX() { return prevX; }

	public double getPrevY() { return prevY; }

	public double getPrevPrevX() { return prevPrevX; }

	public double getPrevPrevY() { return prevPrevY; }

	protected void setPrevX( double value) { prevX = value; }

	protected void setPrevY( double value) { prevY = value; }

	protected void setPrevPrevX( double value) { prevPrevX = value; }

	protected void setPrevPrevY( double value) { prevPrevY = value; }

}
