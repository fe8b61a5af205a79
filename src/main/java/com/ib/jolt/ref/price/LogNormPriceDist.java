/*
 * Prices calls and puts on an underlying whose price is basePrice times a lognormal ratio. Each
 * pricing method divides its argument by basePrice, evaluates a closed form on the ratio
 * distribution, and scales the result back by basePrice, clamping negative values to zero. The
 * protected no-argument constructor and the setters let subclasses supply basePrice and the
 * distribution later; both must be set before any other method is used.
 */
package com.ib.jolt.ref.price;

import com.ib.jolt.math.LogNormDistribution;
import com.ib.jolt.math.NormalDistribution;
import com.ib.jolt.math.ProbDistribution;

public class LogNormPriceDist implements ProbPriceIf {
    private double basePrice;
    private LogNormDistribution distribution;
    
    public LogNormPriceDist(double basePrice, double time, double drift, double vol) {
        // Log-return parameters are std = vol*sqrt(time) and mean = (drift - vol^2/2)*time.
        // Example: vol 0.2, time 1 and drift 0.05 give std 0.2 and mean 0.03.
        double normalDist_std = vol*Math.sqrt(time);
        double normalDist_mean = (drift - vol*vol*0.5)*time; 
        
        distribution = new LogNormDistribution(normalDist_mean, normalDist_std);
        // The floor at Double.MIN_VALUE keeps basePrice positive, so later divisions by it never
        // divide by zero; a negative input also becomes MIN_VALUE.
        this.basePrice = Math.max(Double.MIN_VALUE, basePrice);
    }
    
    public LogNormPriceDist(double basePrice, LogNormDistribution distribution) {
        this.distribution = distribution;
        this.basePrice = Math.max(Double.MIN_VALUE, basePrice);
    }
    
    /**
     * For extending the class only
     */
    protected LogNormPriceDist(){
        
    }
    
    /**
     * Expected payoff max(R - k, 0) for ratio k = callPrice/basePrice: E[R] times the
     * shifted-normal probability above k, minus k times P(R > k), then scaled by basePrice.
     */
    public double getCallPrice(double callPrice) {
        
        double ratio = Math.max( callPrice/basePrice, Double.MIN_VALUE);
        double meanCoeff = getMeanCoeff();
        double call = meanCoeff*(1.0 - getAdjustMeanCumDist(ratio, distribution.getNormalDistStd()*distribution.getNormalDistStd()) ) -     ratio * (1.0 - distribution.getCumulativeDist(ratio) );
        
        
        return basePrice*call < 0 ? 0 : basePrice*call;
    }
    
    /**
     * Mirror of getCallPrice for max(k - R, 0): k times P(R <= k), minus E[R] times the
     * shifted-normal probability below k.
     */
    public double getPutPrice(double putPrice) {
        
        double ratio = Math.max( putPrice/basePrice, Double.MIN_VALUE);
        double meanCoeff = getMeanCoeff();
        double put = ratio * distribution.getCumulativeDist(ratio)  - meanCoeff*getAdjustMeanCumDist(ratio, distribution.getNormalDistStd()*distribution.getNormalDistStd());
        return basePrice*put < 0 ? 0 : basePrice*put;
        
                  
    }

    @Override
    public double getUndPriceMean() {
        return basePrice*distribution.getMean();
    }

    @Override
    public double getUndPriceStd() {
        return basePrice*distribution.getDeviation();
    }

    public double getBaseUnderPrice() {
        return basePrice;
    }

    @Override
    public ProbDistribution getProbDistribution() {
        return distribution;
    }
    
    
    /**
     * Standard normal CDF at (ln ratio - mu - sigma)/s, where s is the log std; callers pass s
     * squared as sigma, which folds the mean term of the payoff into the probability.
     */
    protected double getAdjustMeanCumDist(double ratio, double sigma){
        return NormalDistribution.getCumuStdandardNormDist( (Math.log(ratio)-distribution.getNormalDistMean() - sigma) / distribution.getNormalDistStd()  );
    }
    
    protected void setDistribtuion(LogNormDistribution ditribution){
        this.distribution = ditribution;
    }
    
    protected void setBasePrice(double basePrice){
        this.basePrice = basePrice;
    }
    
    
    /**
     * Returns exp(mu + s^2/2), the mean of the ratio R, so a call at ratio near zero is worth
     * about basePrice times this value.
     */
    protected double getMeanCoeff() {
        return Math.exp( distribution.getNormalDistMean() + distribution.getNormalDistStd()*distribution.getNormalDistStd()*0.5  );
    }

    @Override
    public double getUndPriceProb(double stockPrice) {
        
        
        // Change of variables: the density of price S is the ratio density at S/basePrice divided
        // by basePrice.
        return distribution.getProbDensity(stockPrice/basePrice)/basePrice;
    }

    
}
