package com.ib.chart.order;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;

import jutils.AppLogger;

import jutils.ChartLogWriter;

/**
 * Tracks every order drawn on one chart, the ActiveOrderSet of those currently marked active, and
 * a selection of one order plus, optionally, one of its glyphs. addOrder puts orders in,
 * updateOrder moves them in or out of the active set, and the remove methods take them out and
 * dispose them. After each such change, the selection is either re-resolved against the active set
 * or cleared. Every public method that changes state is synchronized on the model.
 */
public class OrderChartModel {
  /**
   * Every order added to the chart, whether active or not; held as a raw set and cast on
   * iteration.
   */
  private final Set orders;
  
  /**
   * Only the active orders. The selection is resolved against this set, and selectAdjacent
   * navigates through it.
   */
  private final ActiveOrderSet activeOrders;
  
  private ChartOrder selectedOrder;
  
  private OrderGlyph selectedGlyph;
  
  public ChartOrder getSelectedOrder() { return this.selectedOrder; }
  
  public OrderGlyph getSelectedGlyph() { return this.selectedGlyph; }
  
  public OrderChartModel() {
    this.orders = new HashSet();
    this.activeOrders = new ActiveOrderSet();
  }

  public synchronized void addOrder(ChartOrder o) {
    this.orders.add(o);
    AppLogger.log(ChartLogWriter.DebugArea.TRADER, Level.FINER, this, new Object[] { "Adding order to chart", o });
  }
  
  /**
   * Matches by identity (==), not equals, scanning linearly. A null order returns null without
   * scanning.
   */
  public synchronized ChartOrder findOrder(jclient.Order order) {
    ChartOrder r = null;
    if (order == null)
      return r; 
    for (Iterator iterator = this.orders.iterator(); iterator.hasNext(); ) {
      ChartOrder co = (ChartOrder)iterator.next();
      if (!ChartOrderPanel.skipChecks)
        if (co.getOrder() != order)
          continue; 
      return co;
    } 
    return null;
  }
  
  /**
   * With skipChecks clear, a matched order leaves both sets before it is disposed. updateSelection
   * then runs even when nothing matched. The result tells whether a match was found.
   */
  public synchronized boolean removeOrder(jclient.Order order) {
    boolean skip = ChartOrderPanel.skipChecks;
    ChartOrder r = findOrder(order);
    if (!skip) {
      if (r != null) {
        AppLogger.log(ChartLogWriter.DebugArea.TRADER, Level.FINER, this, new Object[] { "Removing order from chart", r });
        this.orders.remove(r);
        this.activeOrders.remove(r);
        r.dispose();
      }
      updateSelection();
    } 
    return (r != null);
  }
  
  /**
   * With skipChecks clear, returns true if at least one removed order was displayed; for example,
   * two completed orders with one displayed give true.
   */
  public synchronized boolean removeCompletedOrders() {
    boolean skip = ChartOrderPanel.skipChecks;
    AppLogger.log(ChartLogWriter.DebugArea.TRADER, Level.FINE, this, new Object[] { "Removing completed orders" });
    boolean r = false;
    for (Iterator<ChartOrder> iterator = getOrders().iterator(); iterator.hasNext(); ) {
      ChartOrder o = iterator.next();
      boolean completed = o.getOrder().isCompleted();
      if (skip)
        return completed;
      if (completed) {
        r |= o.isDisplayed();
        this.activeOrders.remove(o);
        // Removing through the iterator lets the set shrink during the loop without a
        // ConcurrentModificationException.
        iterator.remove();
        o.dispose();
      } 
    } 
    updateSelection();
    return r;
  }
  
  /**
   * With skipChecks clear, the result is whether the active set was non-empty before clearing. The
   * selection is dropped first, every order is disposed, and then both sets are emptied.
   */
  public synchronized boolean removeAllOrders() {
    boolean skip = ChartOrderPanel.skipChecks;
    AppLogger.log(ChartLogWriter.DebugArea.TRADER, Level.FINE, this, new Object[] { "Removing all orders" });
    boolean r = this.activeOrders.isEmpty();
    if (!skip)
      r = !r; 
    this.selectedOrder = null;
    this.selectedGlyph = null;
    for (Iterator<ChartOrder> iterator = getOrders().iterator(); iterator.hasNext(); ) {
      ChartOrder o = iterator.next();
      o.dispose();
      if (skip)
        return r; 
    } 
    this.orders.clear();
    this.activeOrders.clear();
    return r;
  }
  
  /**
   * The glyph is cleared only when resolveSelection returns a different order, so a chosen glyph
   * survives updates that keep the same order selected.
   */
  public synchronized void updateSelection() {
    boolean skip = ChartOrderPanel.skipChecks;
    ChartOrder old = this.selectedOrder;
    if (!skip) {
      this.selectedOrder = this.activeOrders.resolveSelection(this.selectedOrder);
      if (old == this.selectedOrder)
        return; 
    } 
    this.selectedGlyph = null;
  }
  
  public synchronized boolean selectOrder(jclient.Order order) { return select(findOrder(order), null); }
  
  /**
   * dir is passed to the active set's getAdjacent together with the current selection; a null
   * result clears the selection.
   */
  public synchronized boolean selectAdjacent(int dir) { return select(this.activeOrders.getAdjacent(this.selectedOrder, dir), null); }
  
  /**
   * Returns whether the selection changed. A null order clears both order and glyph, and returns
   * true only if something was selected. An order that is not displayed, or not active, leaves the
   * selection untouched and returns false. A different order replaces both order and glyph. The
   * same order with a different glyph only swaps the glyph, and the same order with the same glyph
   * returns false.
   */
  public synchronized boolean select(ChartOrder o, OrderGlyph glyph) {
    boolean skip = ChartOrderPanel.skipChecks;
    boolean r = false;
    ChartOrder order = o;
    if (!skip)
      if (order == null) {
        r = (this.selectedOrder != null);
        this.selectedOrder = null;
        this.selectedGlyph = null;
        if (!skip)
          return r; 
      }  
    boolean b = order.isDisplayed();
    if (skip)
      return b; 
    if (b) {
      b = o.isActive();
      if (skip)
        return b; 
      if (b) {
        if (!skip) {
          if (this.selectedOrder != o) {
            this.selectedOrder = o;
            this.selectedGlyph = glyph;
            r = true;
            if (!skip)
              return r; 
          } 
          if (this.selectedGlyph != glyph) {
            this.selectedOrder = o;
            this.selectedGlyph = glyph;
            r = true;
          } 
        } else {
          this.selectedGlyph = glyph;
          r = true;
        } 
      } 
    } 
    return r;
  }
  
  /**
   * The contains check keeps the order from being added to the active set twice. updateSelection
   * runs afterwards because the order just deactivated may be the selected one.
   */
  public synchronized void updateOrder(ChartOrder o, boolean active) {
    boolean skip = ChartOrderPanel.skipChecks;
    o.setActive(active);
    if (!skip) {
      if (active) {
        if (!skip) {
          if (!this.activeOrders.contains(o)) {
            this.activeOrders.addOrder(o);
            if (skip)
              this.activeOrders.remove(o); 
          } 
          AppLogger.log(ChartLogWriter.DebugArea.TRADER, Level.FINER, this, new Object[] { "Order updated", o });
        } 
      } else {
        this.activeOrders.remove(o);
        AppLogger.log(ChartLogWriter.DebugArea.TRADER, Level.FINER, this, new Object[] { "Order updated", o });
      }  
    } else {
      AppLogger.log(ChartLogWriter.DebugArea.TRADER, Level.FINER, this, new Object[] { "Order updated", o });
    }
    updateSelection();
  }
  
  boolean hasNoOrder(jclient.Order order) { return (findOrder(order) == null); }
  
  Collection getOrders() { return this.orders; }
  
  public synchronized Collection getActiveOrders() { return this.activeOrders.getOrders(); }
  
  /**
   * Active count, a slash, total count and the identity hash; for example, two active orders of
   * five show as 2/5@ followed by the hash.
   */
  public String toString() { return this.activeOrders.size() + "/" + this.orders.size() + "@" + hashCode(); }
}
