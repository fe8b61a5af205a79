package com.ib.nia.model;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.nia.model.data.ModelGreeks;

/**
 * Prices a European option: Black-Scholes on the underlying price, or Black on the forward when
 * forward based. The strike, right, time to expiry (years) and rate are set first, then the
 * underlying price and volatility; compute works out the price and the greeks.
 */
public class OptionCalculator {
	public static final String BLACK_SCHOLES = "BLACK_SCHOLES";
	public static final String BLACK = "BLACK";

	private double strike = Double.NaN;
	/**
	 * Any right but PUT prices as a call, so both the default and a null right mean call.
	 */
	private Right right = Right.CALL;
	private double time = Double.NaN;
	/**
	 * The rate defaults to 0, unlike the NaN inputs, so an unset rate does not stop compute.
	 */
	private double rate;
	private boolean forwardBased;
	private double underlyingPrice = Double.NaN;
	private ContractID underlyingId;
	private double volatility = Double.NaN;
	private double price = Double.NaN;
	private ModelGreeks greeks = new ModelGreeks();

	public void setStrike(double strike) {
		this.strike = strike;
	}

	public void setRight(Right right) {
		this.right = right == null ? Right.CALL : right;
	}

	/** Time to expiry in years. */
	public void setTime(double time) {
		this.time = time;
	}

	/** The continuous interest rate, as a fraction (0.04 for 4%). */
	public void setRate(double rate) {
		this.rate = rate;
	}

	/** Whether the underlying price is a forward (future) price. */
	public void setForwardBased(boolean forwardBased) {
		this.forwardBased = forwardBased;
	}

	public void setUnderlyingPrice(double underlyingPrice, ContractID underlyingId) {
		this.underlyingPrice = underlyingPrice;
		this.underlyingId = underlyingId;
	}

	public ContractID getUnderlyingId() {
		return underlyingId;
	}

	public void setVolatility(double volatility) {
		this.volatility = volatility;
	}

	public String getModelType() {
		return forwardBased ? BLACK : BLACK_SCHOLES;
	}

	public double getPrice() {
		return price;
	}

	public ModelGreeks getGreeks() {
		return greeks;
	}

	/**
	 * Works out the price and greeks from what is set; a missing input leaves them NaN. The
	 * flags are not read: every pass computes both.
	 */
	public void compute(int flags) {
		// New greeks on each pass, so a greeks object handed out earlier keeps its old values.
		greeks = new ModelGreeks();
		price = Double.NaN;
		// NaN inputs, or a strike or underlying price at or below zero, leave price and greeks
		// NaN. The rate is not checked.
		if (Double.isNaN(strike) || Double.isNaN(time) || Double.isNaN(underlyingPrice) || Double.isNaN(volatility)
				|| strike <= 0 || underlyingPrice <= 0) {
			return;
		}
		boolean call = right != Right.PUT;
		double discount = Math.exp(-rate * time);
		// At expiry or zero volatility only the undiscounted intrinsic value counts. A call with
		// strike 100 and underlying 105 gives price 5 and delta 1.
		if (time <= 0 || volatility <= 0) {
			double intrinsic = call ? underlyingPrice - strike : strike - underlyingPrice;
			price = Math.max(0, intrinsic);
			greeks.setDelta(intrinsic > 0 ? (call ? 1 : -1) : 0);
			greeks.setGamma(0);
			greeks.setVega(0);
			greeks.setTheta(0);
			return;
		}
		double sqrtT = Math.sqrt(time);
		// The spot price is grown to the forward at the rate; 100 at 4% for 1 year gives about
		// 104.08.
		double forward = forwardBased ? underlyingPrice : underlyingPrice * Math.exp(rate * time);
		// Example: forward 100, strike 100, volatility 0.2 and 1 year give d1 = 0.1 and d2 = -0.1.
		double d1 = (Math.log(forward / strike) + 0.5 * volatility * volatility * time) / (volatility * sqrtT);
		double d2 = d1 - volatility * sqrtT;
		double nd1 = pdf(d1);
		if (call) {
			price = discount * (forward * cdf(d1) - strike * cdf(d2));
		} else {
			// The put uses the same forward, so call minus put equals the discount times forward
			// minus strike.
			price = discount * (strike * cdf(-d2) - forward * cdf(-d1));
		}
		// greeks per unit of the price the calculator was given (spot or forward)
		double growth = forwardBased ? discount : 1;
		// Against a forward, delta and gamma carry the discount factor. Against spot, the forward
		// growth cancels out.
		greeks.setDelta(growth * (call ? cdf(d1) : cdf(d1) - 1));
		greeks.setGamma(growth * nd1 / (underlyingPrice * volatility * sqrtT));
		// Vega is per volatility point (0.01), hence the division by 100.
		greeks.setVega(discount * forward * nd1 * sqrtT / 100);
		double decay = -discount * forward * nd1 * volatility / (2 * sqrtT);
		double carry = call ? -rate * strike * discount * cdf(d2) : rate * strike * discount * cdf(-d2);
		if (forwardBased) {
			// In the Black model the carry term is the rate times the price, in place of the
			// strike term.
			carry = rate * price;
		}
		// Theta per calendar day: the yearly figure divided by 365.
		greeks.setTheta((decay + carry) / 365);
	}

	/**
	 * The volatility that gives the price, found by bisection between 0.1% and 500%; NaN when the
	 * price is outside what any of those volatilities gives.
	 */
	public double impliedVolatility(double targetPrice) {
		// Only a positive price can be matched; zero, a negative price or NaN gives NaN.
		if (Double.isNaN(targetPrice) || targetPrice <= 0) {
			return Double.NaN;
		}
		// The volatility is saved and restored at the end, so a search leaves the calculator
		// priced as before.
		double saved = volatility;
		double low = 0.001, high = 5.0;
		setVolatility(low);
		compute(0);
		double lowPrice = price;
		setVolatility(high);
		compute(0);
		double highPrice = price;
		double result = Double.NaN;
		// The price rises with volatility, so a target between the two end prices is bracketed.
		if (!Double.isNaN(lowPrice) && !Double.isNaN(highPrice) && targetPrice >= lowPrice && targetPrice <= highPrice) {
			// At most 100 halvings; the 1e-7 width stops the loop after about 26.
			for (int i = 0; i < 100; i++) {
				double mid = (low + high) / 2;
				setVolatility(mid);
				compute(0);
				if (price < targetPrice) {
					low = mid;
				} else {
					high = mid;
				}
				if (high - low < 1e-7) {
					break;
				}
			}
			result = (low + high) / 2;
		}
		// Recomputing replaces the price and greeks with those of the saved volatility, in a new
		// greeks object.
		setVolatility(saved);
		compute(0);
		return result;
	}

	private static double pdf(double x) {
		return Math.exp(-0.5 * x * x) / Math.sqrt(2 * Math.PI);
	}

	/** The standard normal distribution (Abramowitz and Stegun 26.2.17). */
	private static double cdf(double x) {
		if (x < 0) {
			// The polynomial holds for x >= 0, so negative x uses the symmetry N(-x) = 1 - N(x).
			return 1 - cdf(-x);
		}
		double k = 1 / (1 + 0.2316419 * x);
		double poly = k * (0.319381530 + k * (-0.356563782 + k * (1.781477937 + k * (-1.821255978 + k * 1.330274429))));
		return 1 - pdf(x) * poly;
	}
}
