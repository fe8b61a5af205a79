/*
 * Describes Williams %R for the indicator framework: names for display, a fixed output range,
 * settings built on MovingAverageSettings, and the calculator class, which is named by class name.
 */
package com.ib.indicators.wo;

import com.ib.indicators.ma.MovingAverageSettings;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.Range2;

import ji18n.Language;

public class WilliamsOscillatorIndicator extends SeparateMovingAvgIndicator {
  private static final String shortLabel = "Will R%";
	public static	int instanceCount;
  public String getDisplayName() {
    return Language.getString( "Williams_Osc");
  }

  public String getShortName() {
    return shortLabel;
  }

  @Override
  public Range2 getRange() {
    // Matches computePercentR: a close at the highest high gives 0, and a close at the lowest low
    // gives -100.
    return new Range2( -100.0, 0.0);
  }

  public Indicator createIndicator() {
    return new MovingAverageSettings( "Williams_Osc");
  }

  public String getFullName() {
    return "Williams Oscillator";
  }

  public String getCalcClassName() {
    return WilliamsOscillatorCalc.class.getName();
  }
}
