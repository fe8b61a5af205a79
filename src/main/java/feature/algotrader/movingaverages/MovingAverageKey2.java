/*
 * Identifies one moving-average computation by contract, algorithm, period, time unit and
 * outside-regular-hours flag, and builds the calculator that matches it. While Algorithm.mode is
 * zero, equals compares all five fields and hashCode mixes all five, so two keys with the same
 * fields meet in the registry's HashMap. While mode is nonzero, equals compares only the contract
 * keys and hashCode uses fixed constants in place of the per-algorithm ones.
 */
package feature.algotrader.movingaverages;

import feature.algotrader.CurrencyListener;
import feature.algotrader.TimeUnit;

import jclient.Contract2;

import jutils.StringUtils;

public final class MovingAverageKey2 {
    private final Contract2 contract;
    private final Algorithm algorithm;
    private final int period;
    private final TimeUnit timeUnit;
    private final boolean outsideRth;
    
    public Contract2 getContract() {
		return this.contract;
	}

	public Algorithm getAlgorithm() {
		return this.algorithm;
	}

	public int getPeriod() {
		return this.period;
	}

	public TimeUnit getTimeUnit() {
		return this.timeUnit;
	}

	public boolean isOutsideRth() {
		return this.outsideRth;
	}

	public MovingAverageKey2(final Contract2 contract, final Algorithm algorithm, final int period, final TimeUnit timeUnit, final boolean outsideRth) {
        this.contract = contract;
        this.algorithm = algorithm;
        this.period = period;
        this.timeUnit = timeUnit;
        this.outsideRth = outsideRth;
    }
    
    /**
     * With mode zero, EXP_MOVING_AVG gets an exponential-average calculator; every other
     * algorithm, and any algorithm while mode is nonzero, gets the simple one from createAverage.
     */
    public CurrencyListener createCalculator() {
        boolean flagged = Algorithm.mode != 0;
        if (!flagged && this.algorithm == Algorithm.EXP_MOVING_AVG) {
            return CurrencyListener.createExponentialAverage(this.contract, this.outsideRth, this.period, this.timeUnit);
        }
        return CurrencyListener.createAverage(this.contract, this.outsideRth, this.period, this.timeUnit);
    }
    
    @Override
    public int hashCode() {
        boolean flagged = Algorithm.mode != 0;
        // n is a per-algorithm constant: 3 for MOVING_VWAP, 5 for MOVING_AVG, 7 otherwise, and
        // always 7 while mode is nonzero.
        int n = 7;
        if (!flagged && this.algorithm == Algorithm.MOVING_VWAP) {
            n = 3;
        } else if (!flagged && this.algorithm == Algorithm.MOVING_AVG) {
            n = 5;
        }
        
        // Example with mode zero: contract key hash H, period 20, a time unit of 60 seconds,
        // MOVING_AVG and outsideRth true give H + 20 * (5 + 60 + 11) = H + 1520.
        return this.contract.getContractKey().hashCode() + 
        		this.period * (n	+ (int) this.timeUnit.durationInSeconds() + 
        		(this.outsideRth ? (flagged ? 1 : 11) : (flagged ? 0 : 13)));
    }

    @Override
    public boolean equals(final Object o) {
		boolean flagged = Algorithm.mode != 0;
		// Identity and type checks run only while mode is zero; with mode nonzero the cast below
		// runs directly.
		if (!flagged) {
			if (o == this) {
				return true;
			}
			if (!(o instanceof MovingAverageKey2)) {
				return false;
			}
		}
        final MovingAverageKey2 movingAverageKey2 = (MovingAverageKey2) o;
        final boolean sameContract = StringUtils.equal(this.contract.getContractKey(), movingAverageKey2.contract.getContractKey());
        // only the contract is compared when the mode flag is set
        if (flagged) {
            return sameContract;
        }
        if (!sameContract) {
            return false;
        }
        // Remaining fields are compared in order through StringUtils.equal, so period and
        // outsideRth are boxed to pass as objects; the first mismatch returns false.
        if (!StringUtils.equal(this.algorithm, movingAverageKey2.algorithm)) {
            return false;
        }
        if (!StringUtils.equal(Integer.valueOf(this.period),
						Integer.valueOf(movingAverageKey2.period))) {
            return false;
        }
        if (!StringUtils.equal(this.timeUnit, movingAverageKey2.timeUnit)) {
            return false;
        }
        if (!StringUtils.equal(Boolean.valueOf(this.outsideRth),
						Boolean.valueOf(movingAverageKey2.outsideRth))) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
        // Shows symbol and exchange rather than the contract key used by equals.
        return "[" + this.contract.getSymbol() + '/' + this.contract.getExchange() + ':' + this.algorithm + ':' + this.period + ':' + this.timeUnit + ":outsideRth=" + this.outsideRth + ']';
    }
}
