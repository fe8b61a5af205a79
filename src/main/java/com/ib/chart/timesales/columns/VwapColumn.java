/*
 * Renders and decorates the VWAP column of the time and sales table. Extended sales show their
 * VWAP colored by trade side, while plain sales are colored by locked and crossed state and
 * formatted with their own price format. decorateTick applies the same coloring to a tick
 * component, and market rules are adjusted before they reach the superclass.
 */
package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.ExtendedTimeSale;
import com.ib.chart.timesales.TimeSale;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jclient.Instrument2;

import cybezo.settings.ColumnDescription;
import cybezo.settings.DataPublisher;

import jmarketrules.MarketRuleContext;

import jtable.basic.ColumnedTableModel;

import veldaren.TickComponent;

import jutils.StringUtils;

import qmor.tickdot.Tick;

public class VwapColumn extends MarketTickColumn {

  @Override
  protected void prepareRendererComponent(ColumnedTableModel a_model, TimeSale a_tick, Component a_renderer, boolean a_isSelected, boolean a_hasFocus) {
    if (a_tick.isExtended()) {
      ExtendedTimeSale sale = (ExtendedTimeSale) a_tick;
      setCellText(a_renderer, formatPrice(sale.getVwap()));
      applyTradeSide(a_renderer, sale);
    }
    else {
      // Color is chosen from the locked and crossed flags before the text is set.
      applyColor(a_renderer, a_tick.isLocked(), a_tick.isCrossed());
      setPriceText(a_renderer, a_tick.getVwap(), a_tick.getPriceFormat());
    }
  }



  /**
   * Decorates tick label background.
   * @param a_table       tick table 
   * @param a_tick        tick data
  */
  @Override
  public void decorateTick(TickComponent a_table, Tick a_tick) {
    if (a_tick instanceof TimeSale == false) {
      return;
    }
    TimeSale sale = (TimeSale)a_tick;
    // Only ticks with a valid VWAP get a color; others reset the foreground so a color from an
    // earlier tick is not kept.
    if (StringUtils.isValid(sale.getVwap())) {
      if (sale.isExtended()) {
        applyTradeSide((Component) a_table, (ExtendedTimeSale)sale);
      } 
      else {
        boolean locked = sale.isLocked();
        boolean crossed = sale.isCrossed();
        if (locked || crossed) {
          applyColor(a_table, locked, crossed);
        }
        else {
          // With neither flag set, BBO state picks the color: a BBO tick is colored as locked, any
          // other as crossed.
          applyColor(a_table, sale.isBbo(), !sale.isBbo());
        }
      } 
    }
    else {
      a_table.setForeground(null);
    }
  }



  /**
   * Sets foreground color that represents trade direction.
   * @param a_renderer  renderer component.
   * @param a_tick      extended time sale data.
   */
  private void applyTradeSide(Component a_renderer, ExtendedTimeSale a_tick) {
    // An unknown side leaves the current color unchanged.
    if (a_tick.isSideUnknown()) {
      return;
    }
    boolean buySide = a_tick.isBuySide();
    applyTrendColor(a_renderer, buySide, !buySide, false);
  }


  /**
   * Get tooltip.
   */
  @Override
  public String getTooltip(ColumnedTableModel a_model, Object a_value2, MouseEvent a_e) {
    return a_value2 instanceof TimeSale ? super.formatTooltip(((TimeSale)a_value2).getVwap(), ((TimeSale)a_value2).getPriceFormat()) : null;
  }

  /**
   * Forwards the adjusted market rule context to the superclass.
   */
  @Override
  public void setMarketRules(Instrument2 a_contract, MarketRuleContext a_context) {
    // A null context skips the call, so the superclass keeps whatever rules it had.
    if (a_context != null) {
      super.setMarketRules(a_contract, MarketRuleContext.adjust(a_context, 2));
    }
  }

  @Override
  public ColumnDescription getDescription() {
    return DataPublisher.VWAP;
  }
}
