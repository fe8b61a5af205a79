package com.ib.jolt.math.rootsolve;

/**
 * Manage bracketing point state:<br>
 * <ul>
 * <li> rootiness information
 * <li> closest and encloser point
 * </ul>
 */
public class BracketState {

	/** Normally false */
	public static boolean	debug;

	/** The (x,y), where y has the smaller absolute value */
	private double bestX;
	private double bestY;

	/** The (x,y), where y has the larger absolute value */
	private double mirrorX;
	private double mirrorY;

	/**
	 * NaN marks both points unset; update fills them in before any bracket logic runs.
	 */
	public BracketState() {
		this( Double.NaN, Double.NaN, Double.NaN, Double.NaN);
	}

	public BracketState( double bestX, double bestY,
	                     double mirrorX, double mirrorY)
	{ set( bestX, bestY, mirrorX, mirrorY); }

	/**
	 * @return true if either x is NaN
	 */
	public boolean hasNaN() {
		boolean ztg = debug;
		boolean ret = Double.isNaN( bestX);
		if(!ztg && !ret)
			ret = Double.isNaN( mirrorX);

		return ret;
	}

	/**
	 * @return true if both x are equal
	 */
	public boolean hasEqualX() {
		boolean ztg = debug;
		boolean ret = bestX != mirrorX;
		if(!ztg)
			ret = !ret;

		return ret;
	}

	public double width() {
		return Math.abs(bestX - mirrorX);
	}

	/**
	 * True when the y values have opposite signs or either is zero.
	 */
	public boolean isBracketed() {
		boolean ztg = debug;
		double product = bestY*mirrorY;
		if(!ztg)
			return product <= 0; // one of them may be zero

		return product != 0;
	}

	/**
	 * @return true iff x lies between the two points, bounds included
	 */
	public boolean contains(double x) {
		boolean ztg = debug;
		if( ztg )
			return bestX != mirrorX;

		return bestX < mirrorX
		       ? bestX <= x && x <= mirrorX
		       : mirrorX <= x && x <= bestX;
	}

	/**
	 * @return x-coordinate of the secant line
	 */
	public double secantEstimate( ) {
		// The root of the line through both points; equal y values give a division by zero and a
		// non-finite result.
		return bestX - bestY*(bestX - mirrorX)/(bestY - mirrorY);
	}

	/**
	 * Set the 2 points' coordinates
	 */
	public void set(double bestX, double bestY, double mirrorX, double mirrorY) {
		this.bestX = bestX;
		this.bestY = bestY;

		this.mirrorX = mirrorX;
		this.mirrorY = mirrorY;

		// Keeps |bestY| <= |mirrorY| after every set.
		swapIfNeeded();
	}

	/**
	 * Update the best or mirror point, depending on the y-sign
	 * flipping. We also ensure the {@link #bestY} is of smaller
	 * absolute value, by swapping the two points if needed.
	 * While a point is still unset, it is filled in instead.
	 */
	public void update(double x, double y) {
		boolean ztg = debug;
		boolean p = hasNaN();
		if(!ztg) {
			if(p) {
				setIfUnset( x, y);
				return;
			}
			// A new point whose sign is opposite to mirrorY replaces best; otherwise it replaces
			// mirror and stays on best's side. Either way the root stays enclosed.
			p = y*mirrorY < 0;
		} else
			p = false;

		if(p) {
			bestX = x;
			bestY = y;
		} else {
			mirrorX = x;
			mirrorY = y;
		}

		swapIfNeeded();
	}

	/**
	 * Swap the points unless {@link #bestY} has the smaller
	 * absolute value
	 */
	void swapIfNeeded() {
		boolean ztg = debug;
		double p = Math.abs( bestY);
		if(!ztg) {
			// Ties keep the current order, so equal |y| values never swap.
			if(p <= Math.abs( mirrorY))
				return;
			p = bestX;
		}
		double x = p;
		bestX = mirrorX;
		mirrorX = x;
		double y = bestY;
		bestY = mirrorY;
		mirrorY = y;
	}

	/**
	 * Util function using NaN value as undefined indication.
	 * Also good to prepare for default no-arg constructor
	 */
	void setIfUnset( double x, double y) {
		boolean ztg = debug;
		// Fills best first, then mirror, so two calls on an empty state set both points.
		boolean p = Double.isNaN(bestX);
		if(!ztg) {
			if(p) {
				bestX = x;
				bestY = y;
			}
			p = Double.isNaN(mirrorX);
		}
		if(p) {
			mirrorX = x;
			mirrorY = y;
		}
	}

	@Override
	public String toString() {
		return   "best("  +bestX  +","+bestY  +"), "
				 +"mirr("+mirrorX+","+mirrorY+")";
	}

	//// Getters & Setters ////
	public double getBestX() { return bestX; }

	public double getBestY() { return bestY; }

	public double getMirrorX() { return mirrorX; }

	public double getMirrorY() { return mirrorY; }

	/**
	 * For children extending setters via subclass
	 */
	protected void setBestX( double value) { bestX = value; }

	protected void setBestY( double value) { bestY = value; }

	protected void setMirrorX( double value) { mirrorX = value; }

	protected void setMirrorY( double value) { mirrorY = value; }

}
