/*
 * Prices calls and puts in closed form on a normally distributed underlying price, using the mean
 * and standard deviation held by a NormalDistribution; results below zero are clamped to zero.
 */
package com.ib.jolt.ref.price;

import com.ib.jolt.math.NormalDistribution;
import com.ib.jolt.math.ProbDistribution;

public class NormPriceDist implements ProbPriceIf {
    private NormalDistribution distribution;
    
    public NormPriceDist(double mean, double std) {
        distribution = new NormalDistribution(mean, std);
    }
    
    public NormPriceDist(NormalDistribution distribution){
        this.distribution = distribution; 
        
    }
    
    /**
     * For extending the class only
     */
    protected NormPriceDist(){
        
    }
    
    @Override
    public double getCallPrice(double callPrice) {
        double mean = distribution.getNormalDistMean();
        double std = distribution.getNormalDistStd();
        // Example: with callPrice equal to the mean, priceNorm is 0 and the call is std*phi(0),
        // about 0.399*std.
        double priceNorm = (callPrice - mean) / std;
        // Expected max(X - K, 0) for normal X, with z = (K - mean)/std: (mean - K)*(1 - N(z)) +
        // std*phi(z).
        double call = (1.0 - NormalDistribution.getCumuStdandardNormDist(priceNorm)) * ( mean -callPrice) + NormalDistribution.getStandardNormalDist(priceNorm)*std;
        return call < 0 ? 0 : call;
    }

    @Override
    public double getPutPrice(double putPrice) {
        double mean = distribution.getNormalDistMean();
        double std = distribution.getNormalDistStd();
        double priceNorm = (putPrice - mean)/std;
        // Expected max(K - X, 0) = (K - mean)*N(z) + std*phi(z), so before clamping, call minus
        // put equals mean minus K.
        double put = NormalDistribution.getCumuStdandardNormDist(priceNorm)* ( putPrice - mean) + NormalDistribution.getStandardNormalDist(priceNorm)*std;
        return put < 0 ? 0 : put;
        
    }

    @Override
    public double getUndPriceMean() {
        
        return distribution.getMean();
    }

    @Override
    public double getUndPriceStd() {
        return distribution.getDeviation();
    }
    
    /**
     * For subclasses built with the protected constructor, which leaves distribution null until
     * this is called.
     */
    protected void setDistribtuion(NormalDistribution distribution){
        this.distribution = distribution;
    }

    @Override
    public ProbDistribution getProbDistribution() {
        return distribution;
    }

    @Override
    public double getUndPriceProb(double undPrice) {
        return distribution.getProbDensity(undPrice);
    }
    
    
 
}
