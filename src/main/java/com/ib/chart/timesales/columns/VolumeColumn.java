package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TimeSale;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.VolumeFormatType;

import cybezo.settings.ColumnDescription;
import cybezo.settings.DataPublisher;

import jtable.basic.ColumnedTableModel;

import veldaren.TickComponent;

import qmor.tickdot.Tick;

import trader.common.tag.ActionTags;

public class VolumeColumn extends MarketTickColumn {


  @Override
  protected void prepareRendererComponent(ColumnedTableModel a_model, TimeSale a_tick, Component a_renderer, boolean a_isSelected, boolean a_hasFocus) {
    // Extended ticks show only their own volume, with no bid/ask comparison; an unset volume
    // leaves the cell empty rather than showing zero or the sentinel.
    if (a_tick.isExtended()){
      int volume = a_tick.getVolume();
      setCellText(a_renderer, hasValue(volume) ? formatVolume(volume): "");
    }
    else {
      setLabelText(a_renderer, a_tick.getVolume(), a_tick.getAskVolume());
    }
  }


  /**
   * Returns whether the volume is set, i.e. positive and not Integer.MAX_VALUE.
   *
   * @param a_volume volume to be tested
   */
  private static boolean hasValue(int a_volume) {
    // Zero, negatives and Integer.MAX_VALUE all count as unset, so none of them is ever formatted
    // for display.
    return a_volume > 0 && a_volume != Integer.MAX_VALUE;
  }

  /**
   * Sets label text.
   * @param a_renderer label that shall be updated
   * @param a_volume   bid volume
   * @param a_askVol   ask volume
   */
  private void setLabelText(Component a_renderer, int a_volume, int a_askVol) {
    JLabel lb = (JLabel) a_renderer;
    if (hasValue(a_volume)) {
      // Equal bid and ask volumes are collapsed into a single value; which form is used depends on
      // the showEqualVolume setting.
      if (hasValue(a_askVol) && a_volume == a_askVol) {
        if (getSettings().showEqualVolume()) {
          // This equal-volume case goes through formatPrice, not formatVolume, so it does not
          // follow the instrument's volume format.
          lb.setText(formatPrice((double) a_askVol));
          lb.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        else {
          showDiff(lb);
        }
      }
      else {
        lb.setText(formatVolume(a_volume));
        lb.setHorizontalAlignment(SwingConstants.RIGHT);
      }
    }
    else if (hasValue(a_askVol)) {
      showDiff(lb);
    }
    else {
      clearCell(lb);
    }
  }



  /**
   * Formats volume into string value according to chosen volume format.
   * @param a_units volume value.
   * @return  volume for display, in chosen format.
   */
  protected String formatVolume(int a_units) {
    Instrument2 ic = getInstrument();
    // With no instrument, and also when it has no own or custom volume format, the MK_TYPE format
    // is used.
    if (ic == null) {
      return VolumeFormatType.MK_TYPE.getDisplayData(a_units);
    }
    if (ic.getDetails().hasOwnVolumeFormat() || ic.getVolumeFormatter().getMode().isCustom()) {
      return ic.getVolumeFormatter().format(a_units);
    }
    return VolumeFormatType.MK_TYPE.getDisplayData(a_units);
  }

  /**
   * Volume ticks get no decoration.
   * @param a_table       tick table 
   * @param a_tick        tick data
  */
  @Override
  public void decorateTick(TickComponent a_table, Tick a_tick) {
  }



  /**
   * Get tooltip.
   */
  @Override
  public String getTooltip(ColumnedTableModel a_model, Object a_value2, MouseEvent a_e) {
    if (!(a_value2 instanceof TimeSale)) {
      return null;
    }
    return formatVolumeTooltip(((TimeSale)a_value2).getVolume(), ((TimeSale)a_value2).getAskVolume());
  }

  /**
   *
   * @param a_volume bid volume
   * @param a_askVol ask volume
   */
  private static String formatVolumeTooltip(int a_volume, int a_askVol) {
    boolean hasBidValue = hasValue(a_volume); // bid
    boolean hasAskValue = hasValue(a_askVol);

    if (hasBidValue) {
      if (hasAskValue) {
        // The tooltip mirrors the cell rules: equal bid and ask use the ACT_DIFF text, and when
        // neither side is set there is no tooltip.
        return a_volume == a_askVol ? ActionTags.ACT_DIFF.format(new String[] {Integer.toString(a_askVol)}) : Integer.toString(a_volume);
      }
      return Integer.toString(a_volume);
    }
    else if (hasAskValue) {
      return ActionTags.ACT_DIFF.format(new String[] {Integer.toString(a_askVol)});
    }
    else {
      return null;
    }
  }

  @Override
  public ColumnDescription getDescription() {
    return DataPublisher.VOLUME;
  }

}
