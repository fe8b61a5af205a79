package com.ib.jolt.math.rootsolve;

/**
 * Parameters of the Brent solver: the x and y tolerances of convergence, the iteration limits of
 * the solve and of the bracketing, and the step below which an interpolation is refused.
 */
public class SolverConfig {

	private final double	xTolerance;
	private final double	yTolerance;
	private final int	    maxIterations;
	/**
	 * Limits the steps that widen the search into a bracket, separately from the solve's own
	 * iterations.
	 */
	private final int	    bracketIterations;
	private final double	smallStepTolerance;

	/**
	 * Values are stored as given, with no range check.
	 */
	public SolverConfig( double xTolerance, double yTolerance,
	                     int maxIterations, int bracketIterations,
	                     double smallStepTolerance)
	{
		this.xTolerance = xTolerance;
		this.yTolerance = yTolerance;
		this.maxIterations = maxIterations;
		this.bracketIterations = bracketIterations;
		this.smallStepTolerance = smallStepTolerance;
	}

	public double getXTolerance() { return xTolerance; }

	public double getYTolerance() { return yTolerance; }

	public int getMaxIterations() { return maxIterations; }

	public int getBracketIterations() { return bracketIterations; }

	public double getSmallStepTolerance() { return smallStepTolerance; }
}
