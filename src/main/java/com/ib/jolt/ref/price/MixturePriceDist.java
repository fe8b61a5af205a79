/*
 * Combines several price distributions into a weighted mixture. The constructor checks that the
 * two arrays have equal length and that the weights sum to one within 1e-8. It also fixes the
 * mixture's mean and standard deviation from the components' moments. Call, put and density values
 * are the weighted sums of the components' values, recomputed on each call.
 */
package com.ib.jolt.ref.price;

import com.ib.jolt.math.ProbDistribution;
import com.ib.jolt.math.WeightNormalDistribution;

import java.util.ArrayList;
import java.util.List;

public class MixturePriceDist implements ProbPriceIf {
    private final ProbPriceIf[] priceList;
    private final double[] weightList;
    private double mean = 0;
    private double variance = 0;
    private double secondMoment = 0;
    private double std = 0.0;
    private static double tolerance = 1.0E-8;
    
    public MixturePriceDist(ProbPriceIf[] priceList, double[] weightList){
        // Checked first so the loop below can index both arrays with the same i.
        if(priceList.length != weightList.length){
            throw new IllegalArgumentException("priceList Length != weightList length");
        }
        this.priceList = priceList;
        this.weightList = weightList;
        
        double weight = 0;
        List<ProbDistribution> probDistList = new ArrayList<ProbDistribution>(priceList.length);
                
        for(int i=0; i<priceList.length; i++){
            double w = weightList[i];
            ProbPriceIf priceIf = priceList[i];
            weight += w;
            double priceMean = priceIf.getUndPriceMean();
            mean += priceMean*w;
            double priceStd =priceIf.getUndPriceStd();
            // Each component adds w*(mean^2 + std^2), its weighted second moment.
            secondMoment +=(priceMean*priceMean+priceStd*priceStd)*w;
            probDistList.add(new WeightNormalDistribution(priceIf.getProbDistribution(), w));
        }
        // The tolerance lets rounding pass, for example three weights of 1/3 whose float sum is
        // not exactly 1.
        if (Math.abs(1.0-weight)>tolerance){
            throw new IllegalArgumentException("Total weight " +weight + " != 1");
        }
        // Mixture variance is E[X^2] - E[X]^2. Example: two components of weight 0.5 with means 90
        // and 110 and std 0 give mean 100, second moment 10100, variance 100 and std 10.
        variance = secondMoment-mean*mean;
        std = Math.sqrt(variance);  
        
    }

    @Override
    public double getCallPrice(double price) {
        double callPrice = 0;
        for(int i=0; i<priceList.length; i++){
            double w = weightList[i];
            callPrice += w*priceList[i].getCallPrice(price);
        }
        return callPrice;
    }

    @Override
    public double getPutPrice(double price) {
        double putPrice = 0;
        for(int i=0; i<priceList.length; i++){
            double w = weightList[i];
            putPrice += w*priceList[i].getPutPrice(price);
        }
        return putPrice;
    }

    @Override
    public double getUndPriceMean() {
        
        return mean;
    }

    @Override
    public double getUndPriceStd() {
        return std;
    }

    @Override
    public ProbDistribution getProbDistribution() {
        // Returns null, so interface callers cannot obtain a distribution object from a mixture.
        return null;
    }

    @Override
    public double getUndPriceProb(double undPrice) {
        double prob = 0;
        for(int i=0; i<priceList.length; i++){
            double w = weightList[i];
            prob += w* priceList[i].getUndPriceProb(undPrice);
        }
        return(prob);
    }
    
    public ProbPriceIf[] getPriceList() {
        ProbPriceIf[] ap = new ProbPriceIf[priceList.length];
        // Returns a fresh array, so reordering it leaves the stored list intact; the component
        // objects themselves are shared.
        System.arraycopy(priceList, 0, ap, 0, priceList.length);
        return ap;
    }

    public double[] getWeightList() {
        double[] aw = new double[weightList.length];
        System.arraycopy(weightList, 0, aw, 0, weightList.length);
        return aw;
    }
}
