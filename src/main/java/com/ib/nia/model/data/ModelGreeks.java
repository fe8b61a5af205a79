package com.ib.nia.model.data;

/**
 * The sensitivities of a model price: delta and gamma to the underlying, vega to the volatility,
 * theta to time, and the scale delta and gamma were rescaled by (1 when not rescaled).
 */
public class ModelGreeks {
	/**
	 * NaN marks a greek not computed; the calculator leaves all four NaN when an input is missing.
	 */
	private double delta = Double.NaN;
	private double gamma = Double.NaN;
	private double vega = Double.NaN;
	private double theta = Double.NaN;
	/**
	 * A scale of 1 means delta and gamma were not rescaled.
	 */
	private double scale = 1;

	public ModelGreeks() {
	}

	/**
	 * A null source gives the defaults: NaN greeks and scale 1.
	 */
	public ModelGreeks(ModelGreeks other) {
		if (other != null) {
			delta = other.delta;
			gamma = other.gamma;
			vega = other.vega;
			theta = other.theta;
			scale = other.scale;
		}
	}

	public double getDelta() {
		return delta;
	}

	public void setDelta(double delta) {
		this.delta = delta;
	}

	public double getGamma() {
		return gamma;
	}

	public void setGamma(double gamma) {
		this.gamma = gamma;
	}

	public double getVega() {
		return vega;
	}

	public void setVega(double vega) {
		this.vega = vega;
	}

	public double getTheta() {
		return theta;
	}

	public void setTheta(double theta) {
		this.theta = theta;
	}

	public double getScale() {
		return scale;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	@Override
	public String toString() {
		return "delta=" + delta + " gamma=" + gamma + " vega=" + vega + " theta=" + theta + " scale=" + scale;
	}
}
