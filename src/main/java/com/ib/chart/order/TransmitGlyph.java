package com.ib.chart.order;

import java.awt.Color;

import cybezo.settings.ChartColorMgr;

import com.ib.chart.charting.ChartContext;

/**
 * A transmit button labelled T, with a white fill and a border in the order's own chart color that
 * is brightened when selected. It is enabled while the underlying order reports canTransmit.
 * execute transmits through the controller's frame only when the button is enabled, with
 * ChartOrderPanel.skipChecks clear.
 */
class TransmitGlyph extends OrderGlyph {
    final ChartOrder order;

    TransmitGlyph(ChartOrder order) {
      this.order = order;
    }
 
    public ChartOrder getOrder() { return this.order; }
    
    public void execute() {
      if (!ChartOrderPanel.skipChecks)
        if (!isEnabled())
          return; 
      this.order.transmit(ChartOrder.getController(this.order).getFrame());
    }
    
    public boolean isEnabled() { return ChartOrder.orderOf(this.order).canTransmit(); }
    
    public Color getFillColor(ChartColorMgr colorMgr, ChartContext cc, boolean isSelected) { return Color.WHITE; }
    
    public Color getBorderColor(ChartColorMgr colorMgr, ChartContext cc, boolean isSelected) {
      Color c = ChartOrder.orderColor(this.order, colorMgr, cc);
      return isSelected ? c.brighter() : c;
    }
    
    public String getLabel() { return "T"; }
  }
