/*
 * Plugin that offers a fixed list of chart indicator classes to its host. registerIndicators hands
 * each class to the host as an indicator owned by this plugin, and registerIndicatorTypes
 * registers each class as a type. setHost keeps the host in a static field. The list is built once
 * in the static initializer, so both loops see the same classes in the same order.
 */
package com.ib.indicators;

import com.ib.indicators.accumulation.AccumulationIndicator;
import com.ib.indicators.adxdmi.AdxDmiIndicator;
import com.ib.indicators.atr.AverageTrueRangeIndicator;
import com.ib.indicators.bollinger.BollingerBandsIndicator;
import com.ib.indicators.cci.CommodityChannelIndexIndicator;
import com.ib.indicators.chaikinmoneyflow.ChaikinMoneyFlowIndicator;
import com.ib.indicators.ema.ExponentialMovingAvgIndicator;
import com.ib.indicators.envelope.EnvelopeIndicator;
import com.ib.indicators.keltnerchannel.KeltnerChannelIndicator;
import com.ib.indicators.macd.MovingAvgConvDivIndicator;
import com.ib.indicators.momentum.MomentumIndicator;
import com.ib.indicators.moneyflowindex.MoneyFlowIndexIndicator;
import com.ib.indicators.ovb.OnBalanceVolumeIndicator;
import com.ib.indicators.pivot.PivotPointsIndicator;
import com.ib.indicators.roc.RateOfChangeIndicator;
import com.ib.indicators.rsi.RelativeStrengthIndicator;
import com.ib.indicators.sar.ParabolicSARIndicator;
import com.ib.indicators.sma.SimpleMovingAvgIndicator;
import com.ib.indicators.stochastic.StochasticOscillatorIndicator;
import com.ib.indicators.uo.UltimateOscillatorIndicator;
import com.ib.indicators.wma.WeightedMovingAvgIndicator;
import com.ib.indicators.wo.WilliamsOscillatorIndicator;

import com.ib.support.plugin.Plugin;
import com.ib.support.plugin.PluginHost;

public class IndicatorPlugin implements Plugin {
    /**
     * Static, so the last host passed to setHost is shared by the whole class.
     */
    public static PluginHost host;
    /**
     * Filled by the static initializer; its order is the order of registration.
     */
    public static Class[] INDICATOR_CLASSES;

    public void registerIndicators(PluginHost pluginHost) {
        int i = 0;
        // Walks the array by index and stops at its end, so an empty array registers nothing. Once
        // NumberParser.flag is non-zero, the loop also stops after the first class.
        do {
            if (i >= INDICATOR_CLASSES.length) break;
            pluginHost.addIndicator(this, INDICATOR_CLASSES[i]);
            ++i;
        } while (NumberParser.flag == 0);
    }

    public void registerIndicatorTypes(PluginHost pluginHost) {
        int i = 0;
        // Same walk as registerIndicators, so a non-zero NumberParser.flag also limits it to the
        // first class.
        do {
            if (i >= INDICATOR_CLASSES.length) break;
            pluginHost.addIndicatorType(INDICATOR_CLASSES[i]);
            ++i;
        } while (NumberParser.flag == 0);
    }

    public void setHost(PluginHost pluginHost) {
        host = pluginHost;
    }

    static {
        // Twenty-two classes; a class added here is passed to both host calls.
        INDICATOR_CLASSES = new Class[]{AdxDmiIndicator.class, AverageTrueRangeIndicator.class, BollingerBandsIndicator.class, EnvelopeIndicator.class, ExponentialMovingAvgIndicator.class, MomentumIndicator.class, MovingAvgConvDivIndicator.class, OnBalanceVolumeIndicator.class, ParabolicSARIndicator.class, PivotPointsIndicator.class, RateOfChangeIndicator.class, RelativeStrengthIndicator.class, SimpleMovingAvgIndicator.class, StochasticOscillatorIndicator.class, UltimateOscillatorIndicator.class, WeightedMovingAvgIndicator.class, WilliamsOscillatorIndicator.class, CommodityChannelIndexIndicator.class, ChaikinMoneyFlowIndicator.class, MoneyFlowIndexIndicator.class, AccumulationIndicator.class, KeltnerChannelIndicator.class};
    }
}
