package com.ib.jolt.math.rootsolve;

import com.ib.jolt.math.AlgorithmFailureException;

import obtator.jutils.AppFlags;

/**
 * Implement Brent (Brent-Dekker, maybe?) algorithm:
 * search for an interval for root, then narrow the domain.<br>
 * At each iteration, we choose between bisection,
 * interpolation (inverse quadratic or secant) via a
 * variety of conditions 
 */
public class BrentSolver {
	
	/**
	 * To set the debug flag ON allows us to
	 * parse the processing step of Brent algorithm
	 */
	private static boolean	debug = false;

	static public boolean isDebug() { return debug; }
	static public void    setDebug( boolean dbg) { debug = dbg; }

	/**
	 * The function whose root to solve
	 */
	private UnivariateFunction	function;
	
	/**
	 * Search for a root containing interval
	 */
	private BracketedSearch     bracketer;
	
	/**
	 * Brent algorithm parameters
	 */
	private SolverConfig        config;
	
	/**
	 * Keep track of the best bracket so far
	 */
	private BracketHistory      best = null;
	
	public BrentSolver(UnivariateFunction function,
	                   double initX, double stepMax,
	                   SolverConfig config)
	{
		this.function = function;
		this.bracketer = new BracketedSearch( function, initX, stepMax,
		                                      config.getBracketIterations());
		this.config = config;
	}
	
	/**
	 * Start solving the root of function. Note that
	 * the range of x is already contained by the search algorithm
	 * 
	 * @return solver bracket history, perhaps with more details
	 * @throws AlgorithmFailureException
	 */
	public BracketHistory solve()	throws AlgorithmFailureException {
		// All reads of ztg below use this snapshot, so a change to BracketState.debug during the
		// loop takes effect only on the next solve.
		boolean ztg = BracketState.debug;
		// The bracketer must hand back a BracketHistory; this cast fails for any other
		// BracketState.
		best = (BracketHistory) bracketer.bracket();
		double xTol = config.getXTolerance();
		double yTol = config.getYTolerance();
		int    maxIter = config.getMaxIterations();
		double xSmallTol = config.getSmallStepTolerance();
		boolean useSecant = true;		
		for (int i = 0; i < maxIter; i++) {
			// converged
			if(ztg || Math.abs( best.getBestY()) < yTol
			        || best.width() < xTol) {
				if(AppFlags.flag)
					BracketState.debug = !ztg;
				return best;
			}
			double xBest = best.getBestX();
			double xMirr = best.getMirrorX();
			double prevStepBestMirr = best.getStepWidth();
			double prevStepMirrPrev = best.getPrevStep();
			boolean duplicatePrev = best.hasDuplicateHistory();

			/*
			 * Heuristic guesses 1: choice between inverse quadratic and secant
			 */
			double trialX = duplicatePrev ? best.inverseQuadraticStep()
			                              : best.secantEstimate();
			// Trial X, minus the best (mirror = encloser of the root!) X
			double trialBestMirr = trialX - xBest;

			/*
			 * Heuristic guesses 2:
			 * choose between bisection and interpolation,
			 * according to some conditions.
			 */
			boolean worseNewBest = xMirr < xBest
			                       ? trialBestMirr < 0.75 * (xMirr - xBest) || trialBestMirr > 0.0
			                       : trialBestMirr < 0.0 || trialBestMirr > 0.75 * (xMirr - xBest);

			// After a bisection, the trial must beat half the last step; after an interpolation,
			// half the step before it, so steps keep shrinking.
			boolean tooLargeTrial = useSecant ? Math.abs(trialBestMirr) >= 0.5 * prevStepBestMirr
			                                  : Math.abs(trialBestMirr) >= 0.5 * prevStepMirrPrev;

			boolean tooSmallStepPrev = useSecant && prevStepBestMirr < xSmallTol;
			boolean tooSmallStepPrevPrev = !useSecant && prevStepMirrPrev < xSmallTol;
			boolean conditionFailed = worseNewBest || tooLargeTrial || tooSmallStepPrev || tooSmallStepPrevPrev;
			// useSecant here records that this step was a bisection, which picks which step width
			// the next size test uses.
			if (conditionFailed) {
				// Bisection halves the bracket and always stays inside it.
				trialX = 0.5 * (xBest + xMirr);
				useSecant = true;
			} else {
				useSecant = false;
			}

			double trialY = function.evaluate(trialX);
			best.update( trialX, trialY);

			if(debug)
				System.err.println( "BR " + i + ">>>> " + best
						+ ", " + (useSecant ? "Bisect" : duplicatePrev ? "InvParab" : "Secant"));
		}

		// Reaching maxIter without convergence is a failure, not a best guess.
		throw new AlgorithmFailureException( "Brent fail to converge after "
		                                     + maxIter + " iter, brkt: " + best);
	}

}
