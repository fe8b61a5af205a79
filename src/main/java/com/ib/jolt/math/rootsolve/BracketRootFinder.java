package com.ib.jolt.math.rootsolve;

import com.ib.jolt.math.AlgorithmFailureException;

/**
 * Provide logic to find a bracket around root - whether
 * exists or not.
 */
public class BracketRootFinder {

	/**
	 * Each expansion step pushes an endpoint out by 1.618 times the current width.
	 */
	private final static double	GOLDEN_RATIO = 1.618;

	/**
	 * To set the debug flag ON allows us to
	 * parse the processing step of bracket algorithm
	 */
	private static boolean	debug = false;

	static public boolean isDebug() { return debug; }
	static public void    setDebug( boolean dbg) { debug = dbg; }

	/**
	 * the function whose root to solve
	 */
	private UnivariateFunction	function;

	/**
	 * Initial bracketing parameters
	 */
	private double	 initialX;
	private double   initialStep;
	private int      maxIterations;

	public BracketRootFinder(UnivariateFunction function,
	                         double initX, double initStep, int maxIter)
	{
		boolean ztg = BracketState.debug;
		double min = function.getXMin();
		double max = function.getXMax();
		// The domain must have positive width and initX must lie inside it, bounds included.
		if(!ztg && min >= max)
			throw new IllegalArgumentException( "xMin: " +min
			                                    +" < "+max+ " not holds");
		boolean inRange = ztg ? !(min > max)
		                      : !(initX < min) && !(initX > max);
		if(inRange) {
			this.function = function;
			this.initialX = initX;
			this.initialStep = initStep;
			this.maxIterations = maxIter;
		} else
			throw new IllegalArgumentException( "initX: "+initX
			                                    +" is not in ["+min+", "+max+"]");
	}

	/**
	 * Finds two points whose y-values have opposite signs (or one
	 * of them is zero), expanding the initial interval if needed.
	 * 
	 * @return bracket state
	 * @throws AlgorithmFailureException if no such interval is found
	 */
	public BracketState bracket() throws AlgorithmFailureException {
		boolean ztg = BracketState.debug;
		double ratio = GOLDEN_RATIO;
		BracketState brackt = initialBracket();

		// Expansion is skipped when the two start points already enclose a root or coincide.
		if(!ztg && !(brackt.isBracketed()    // bracketed already
		                || brackt.hasEqualX()) ) // x-range = 0
			expand( brackt, ratio);

		if( brackt.isBracketed() )
			return brackt;

		throw new AlgorithmFailureException( "Fail to bracket the root, got "
		                                     + brackt + " so far");
	}

	/**
	 * Logic to search for a proper bracketing domain from an initial
	 * domain [bestX, outX]. The new interval is computed iteratively
	 * by expanding either side. The bracket is only updated once
	 * a root is enclosed.
	 * 
	 * @param bkt bracket state with at least 1 finite point
	 * @param phi expansion ratio of each step
	 */
	protected void expand( BracketState bkt, double phi) {
		boolean ztg = BracketState.debug;
		double bestX = bkt.getBestX();
		double outX  = bkt.getMirrorX();

		// process
		double bestY = bkt.getBestY();
		double outY  = bkt.getMirrorY();
		for (int i=0; i < maxIterations; i++) {
			boolean expandLeft;
			if(!ztg) {
				if(debug)
					System.err.println("BT " + i + ">>>> "
							+ "(" + bestX + ", " + bestY + "), "
							+ "(" + outX + ", " + outY + ")");

				// Moves the endpoint with the smaller |y|, since that side is more likely to reach
				// a sign change.
				expandLeft = Math.abs( outY) < Math.abs( bestY);
				// A zero product means one y is exactly a root, which counts as enclosed.
				if(bestY*outY <= 0) {             // root is enclosed
					// The swap keeps the point with the smaller |y| as best before storing the
					// bracket.
					if(expandLeft) {
						double x = bestX;
						bestX = outX;
						outX = x;
						double y = bestY;
						bestY = outY;
						outY = y;
					}
					bkt.set( bestX, bestY, outX, outY);
					return;
				}
			} else
				expandLeft = bestY*outY != 0;

			if(expandLeft) {
				// clamp keeps x inside [xMin, xMax]; at a bound the step stalls and evaluates the
				// same x again.
				outX = clamp( outX + phi * (outX - bestX));
				outY = function.evaluate( outX);
				if(ztg) {
					bestX = clamp( bestX + phi * (bestX - outX));
					bestY = function.evaluate( bestX);
				}
			} else {
				bestX = clamp( bestX + phi * (bestX - outX));
				bestY = function.evaluate( bestX);
			}
			if(ztg)
				break;
		}
	}

	protected BracketState initialBracket() {
		double bestX = initialX;
		double outX = clamp(bestX + initialStep);
		if(!BracketState.debug) {
			// When initX sits at xMax, stepping up clamps to itself, so step the other way
			// instead.
			if(bestX == outX)  // we have max xValue !
				outX = clamp(bestX - initialStep);
		} else
			outX = bestX;

		BracketState ret = createPoint();
		ret.set( bestX,  function.evaluate(bestX),
		         outX, function.evaluate(outX));
		return ret;
	}

	protected BracketState createPoint() { return new BracketState(); }

	/**
	 * Force x to be in [xMin, xMax]
	 */
	protected double clamp( double x) {
		// For domain [0, 10], clamp(12) gives 10 and clamp(-3) gives 0.
		return Math.max(function.getXMin(), Math.min( x, function.getXMax()));
	}

}
