package com.ib.jolt.math;

/**
 * Normal distribution restricted to [leftBoundary, rightBoundary]. The normal's own parameters
 * stay readable through getNormalDistMean/Std; mean, deviation, density and cumulative function
 * are those of the truncated distribution.
 */
public class TruncatedNormalDistribution extends NormalDistribution {

	private final double left;
	private final double right;

	public TruncatedNormalDistribution( double mean, double std, double left, double right) {
		super(mean, std);
		this.left = left;
		this.right = right;
	}

	@Override
	public double getLeftBoundary() {
		return left;
	}

	@Override
	public double getRightBoundary() {
		return right;
	}

	/** Probability mass of the untruncated normal inside the boundaries. */
	public double getNonTruncatedProb() {
		// Calls super because this class overrides getCumulativeDist; its own version would always
		// give 1 - 0 = 1.
		return super.getCumulativeDist(right) - super.getCumulativeDist(left);
	}

	private double alpha() {
		return (left - getNormalDistMean()) / getNormalDistStd();
	}

	private double beta() {
		return (right - getNormalDistMean()) / getNormalDistStd();
	}

	@Override
	public double getMean() {
		// Bounds symmetric about the mean give equal densities at alpha and beta, so the mean
		// stays the normal's.
		double z = getNonTruncatedProb();
		return getNormalDistMean()
		       + getNormalDistStd() * (getStandardNormalDist(alpha()) - getStandardNormalDist(beta())) / z;
	}

	@Override
	public double getDeviation() {
		double a = alpha();
		double b = beta();
		double z = getNonTruncatedProb();
		double pa = getStandardNormalDist(a);
		double pb = getStandardNormalDist(b);
		// x * phi(x) vanishes at an infinite boundary
		double apa = Double.isInfinite(a) ? 0.0 : a * pa;
		double bpb = Double.isInfinite(b) ? 0.0 : b * pb;
		double shift = (pa - pb) / z;
		// Variance is sigma^2 (1 + (alpha phi(alpha) - beta phi(beta)) / Z - ((phi(alpha) -
		// phi(beta)) / Z)^2).
		double var = getNormalDistStd() * getNormalDistStd() * (1.0 + (apa - bpb) / z - shift * shift);
		// Clamped at 0 against rounding.
		return Math.sqrt(Math.max(var, 0.0));
	}

	@Override
	public double getProbDensity( double x) {
		if (x < left || x > right)
			return 0.0;
		return super.getProbDensity(x) / getNonTruncatedProb();
	}

	@Override
	public double getCumulativeDist( double x) {
		// At or beyond a boundary the result is exactly 0 or 1.
		if (x <= left)
			return 0.0;
		if (x >= right)
			return 1.0;
		// The mass between left and x, over the mass between the boundaries.
		return (super.getCumulativeDist(x) - super.getCumulativeDist(left)) / getNonTruncatedProb();
	}
}
