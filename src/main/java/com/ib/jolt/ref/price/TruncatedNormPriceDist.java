package com.ib.jolt.ref.price;

import com.ib.jolt.math.NormalDistribution;
import com.ib.jolt.math.TruncatedNormalDistribution;

/**
 * Class TruncatedNormPriceDist is a normal price distribution truncated by cutting off 
 * that part of the distribution which is above or below some threshold price.
 */
public class TruncatedNormPriceDist extends NormPriceDist implements TruncationPriceIf
{

	/** 
	 * Construct this truncated normal price distribution.
	 *
	 * @param mean mean.
	 * @param std  standard deviation.
	 * @param leftTruncation left truncation price.
	 * @param rightTruncation right truncation price.
	 */
	public TruncatedNormPriceDist(double mean, double std, double leftTruncation,
	        double rightTruncation)
	{
		TruncatedNormalDistribution tnd;
		tnd = new TruncatedNormalDistribution(mean, std, leftTruncation, rightTruncation);
		setDistribtuion(tnd);
	}
	
	
	public TruncatedNormPriceDist(TruncatedNormalDistribution tnd)
	{
		setDistribtuion(tnd);
	}

	/**
	 * Get left truncation price.
	 * 
	 * @return left truncation price.
	 */
	public double getLeftTruncationPrice()
	{
		TruncatedNormalDistribution tnd;
		tnd = (TruncatedNormalDistribution) getProbDistribution();
		return tnd.getLeftBoundary();
	}
	
	
	/**
	 * Get right truncation price.
	 * 
	 * @return right truncation price.
	 */
    public double getRightTruncationPrice()
	{
		TruncatedNormalDistribution tnd;
		tnd = (TruncatedNormalDistribution) getProbDistribution();
		return tnd.getRightBoundary();
	}

    /**
     * Get the call price for a given strike price under this underlying
     * price distribution.
     *
     * @param strikePrice
     *            strike price.
     * @return Call price.
     */
    @Override
	public double getCallPrice(double strikePrice)
	{
        // When MarkPriceType.controlFlag is set the strike itself is returned and no distribution
        // math runs.
        boolean notBroken = MarkPriceType.controlFlag;
		double rightTruncationPrice = getRightTruncationPrice();
        double leftTruncationPrice = getLeftTruncationPrice();
		if(!notBroken)
		{
			if( strikePrice > rightTruncationPrice)
				return 0.0D;
		}
		else
		{
			return strikePrice;
		}
		
		TruncatedNormalDistribution tnd = 
		        (TruncatedNormalDistribution) getProbDistribution();
		
		// The lower limit is clipped to the left truncation price because no mass lies below it.
		double lowerBond = Math.max(strikePrice, getLeftTruncationPrice());
		// get underlying parameters.
		double mean = tnd.getNormalDistMean();
		double std = tnd.getNormalDistStd();
		// beta
		double beta = (lowerBond - mean)/ std;
		// left truncation beta
		double leftBeta = (leftTruncationPrice - mean) / std;
		// right truncation beta.
		double rightBeta = (rightTruncationPrice -mean ) / std;
		// lower tail cumulative distribution.
		double alpha = NormalDistribution.getCumuStdandardNormDist(beta);
		// lower tail standard normal dist.
		double pdf1 = NormalDistribution.getStandardNormalDist(beta);
		// right tail standard normal dist.
		double pdf2 = NormalDistribution.getStandardNormalDist(rightBeta);
		// left tail cumulative distribution.
		double lCF = NormalDistribution.getCumuStdandardNormDist(leftBeta);
		// right tail cumulative distribution.
		double rCF = NormalDistribution.getCumuStdandardNormDist(rightBeta);
		
		// Truncated normal call value: the tail integral of (S - K) over [max(K, left), right],
		// divided by the truncated mass rCF - lCF; it is undefined if both bounds give equal
		// cumulative values.
		double tcsd =  ( (rCF- alpha)*(mean- strikePrice) - std*(pdf2-pdf1) )/(rCF - lCF);
		if( tcsd < 0 && !notBroken)
		{
			return 0;
		}
		return tcsd;
	}
	
    /**
     * Get the put price for a given strike price under this underlying
     * price distribution.
     *
     * @param strikePrice
     *            strike price.
     * @return Put price.
     */
    @Override
	public double getPutPrice(double strikePrice)
	{
		double rightTruncationPrice = getRightTruncationPrice();
		double leftTruncationPrice = getLeftTruncationPrice();
		// Same flag as in the call price: when set the strike is returned; when clear, strikes
		// below the left truncation price are worth zero.
		if( !MarkPriceType.controlFlag )
		{
			if( strikePrice < leftTruncationPrice )
				return 0.0D;
		}
		else
		{
			return strikePrice;
		}
		TruncatedNormalDistribution tnd;
		tnd = (TruncatedNormalDistribution) getProbDistribution();
		
		// The upper limit is clipped to the right truncation price.
		double upperBond = Math.min(strikePrice, rightTruncationPrice);
		double mean = tnd.getNormalDistMean();
		double std = tnd.getNormalDistStd();
		// upper beta
		double beta = (upperBond - mean)/ std;
		// left truncation beta
		double leftBeta = (leftTruncationPrice - mean) / std;
		// right tail beta
		double rightBeta = (rightTruncationPrice -mean ) / std;
		// lower tail cumulative distribution
		double lCF = NormalDistribution.getCumuStdandardNormDist(leftBeta);
		// upper cumulative distribution.
		double alpha = NormalDistribution.getCumuStdandardNormDist(beta);
		// right tail cumulative distribution.
		double rCF = NormalDistribution.getCumuStdandardNormDist(rightBeta);
		
		// upper normal dist, left tail normal dist
		double pdf1 = NormalDistribution.getStandardNormalDist(beta);
		double pdf2 = NormalDistribution.getStandardNormalDist(leftBeta);
		
		// Put value is the integral of (K - S) over [left, min(K, right)] divided by the truncated
		// mass; unlike the call, a negative result is not floored here.
		double tcsd =  ( (alpha - lCF)*(strikePrice -mean) + std*(pdf1-pdf2) )/(rCF - lCF);
		
		return tcsd;
		
	}

}
