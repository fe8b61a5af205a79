package com.ib.chart.order;

import java.awt.Color;

import jfix.FixOrderState;

import cybezo.settings.ChartColorMgr;

import com.ib.chart.charting.ChartContext;

/**
 * A cancel button shown beside a chart order. It is labelled CXL, with a brightened red fill and a
 * dark yellow border that is brightened again when selected. execute cancels the order through its
 * controller's frame, and only while isEnabled holds (with ChartOrderPanel.skipChecks clear). An
 * order in state NEW counts as enabled; in any other state, the order state's isCancellable
 * decides.
 */
class CancelGlyph extends OrderGlyph {
    final ChartOrder order;

    CancelGlyph(ChartOrder order) {
      this.order = order;
    }
    
    public ChartOrder getOrder() { return this.order; }
    
    public void execute() {
      if (!ChartOrderPanel.skipChecks)
        if (!isEnabled())
          return;  
      this.order.cancel(ChartOrder.getController(this.order).getFrame());
    }
    
    public boolean isEnabled() {
      FixOrderState state = ChartOrder.orderOf(this.order).getState();
      if (!ChartOrderPanel.skipChecks) {
        if (state == FixOrderState.NEW)
          return true;
        state = ChartOrder.orderOf(this.order).getState();
      }
      return state.isCancellable();
    }
    
    public Color getFillColor(ChartColorMgr colorMgr, ChartContext cc, boolean isSelected) { return Color.RED.brighter(); }
    
    public Color getBorderColor(ChartColorMgr colorMgr, ChartContext cc, boolean isSelected) {
      Color c = Color.YELLOW.darker();
      return isSelected ? c.brighter() : c;
    }
    
    public String getLabel() { return "CXL"; }
  }
