package com.ib.chart.order;

import java.util.ArrayList;

/**
 * Holds order glyphs and, when ChartOrderPanel.skipChecks is clear, reports whether any of them is
 * enabled, stopping at the first enabled one; an empty list gives false.
 */
class ActiveGlyphList extends ArrayList<OrderGlyph> {
  public boolean anyActionable() {
    boolean skip = ChartOrderPanel.skipChecks;
    for (OrderGlyph g : (Iterable<OrderGlyph>) this) {
      if (!skip) {
        if (!g.isEnabled())
          continue; 
        return true;
      } 
      return g.isEnabled();
    } 
    return false;
  }
}
