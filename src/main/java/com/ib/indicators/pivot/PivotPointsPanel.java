/*
 * Settings panel for pivot points that serves as its own Swing component and offers no options.
 * Both configure overloads switch off the length, offset and source controls. isSupported accepts
 * any parameters and either placement.
 */
package com.ib.indicators.pivot;

import com.ib.support.indicator.FlagBits;
import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.IndicatorParams;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ji18n.Language;

public class PivotPointsPanel extends JPanel implements Indicator {
  static final String nameKey = "Pivot_points";
  /**
   * Shared switch read by PivotPointsCalculator and PivotPointsIndicator.getLabels, and toggled by
   * PivotPointsIndicator.getOutputTypes.
   */
  public static boolean altMode;

  public JComponent getComponent() { return this; }

  public String getName() { return Language.getString(nameKey); }

  public void configure(FlagBits _f) {
    _f.setLengthEnabled(false);
    _f.setOffsetEnabled(false);
    _f.setSourceEnabled(false);
    _f.setOffsetEnabled(false);
  }

  public void configure(IndicatorParams _p, FlagBits _f) {
    _f.setLengthEnabled(false);
    _f.setOffsetEnabled(false);
    _f.setSourceEnabled(false);
    _f.setOffsetEnabled(false);
  }

  public boolean isSupported(IndicatorParams _p, boolean _separate) { return true; }

}
