/*
 * Holds a chart's display options and tells registered ChartListener objects when one of them
 * changes. The options are the plot, axis, stack, legend and cross-hair modes, a precision that
 * also encodes axis sharing, and flags for visibility, axis display, auto-range and inversion.
 * Each setter stores the new value and then calls a private fire method that walks a snapshot of
 * the weakly held listeners; changing either axis mode or the precision also fires rangeChanged.
 * serialize and loadSettings turn the twelve values into an '@'-joined string and back, and
 * loading goes through the setters so listeners hear each change. notifyChanges reports to one
 * listener how another instance differs from this one.
 */
package com.ib.nia.omed.model;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.omed.model.control.ChartListener;

import java.util.WeakHashMap;

import obtator.jutils.AppFlags;

public class PlotModeSettings {
   /**
    * Matches the precision the constructor starts with and the value setSharedAxes(false) writes.
    */
   public static final int DISABLED_PRECISION = 2;
   /**
    * Listeners are the keys and the values are placeholder objects; because WeakHashMap holds its
    * keys weakly, a listener that nothing else references can be garbage collected and silently
    * stops getting events, so callers must keep their own reference.
    */
   private WeakHashMap listeners = null;
   private PlotModeModel.PlotMode plotMode;
   private PlotModeModel.AxisMode axisMode;
   private PlotModeModel.AxisMode secondAxisMode;
   private PlotModeModel.StackMode stackMode;
   private PlotModeModel.LegendMode legendMode;
   private PlotModeModel.LegendMode secondLegendMode;
   /**
    * Besides being the number passed to listeners, the value -1 marks shared axes for
    * isSharedAxes, whatever the two axis modes are.
    */
   private int precision;
   private boolean visible;
   private PlotModeModel.CrossHairMode crossHairMode;
   private boolean showAxis;
   private boolean autoRange;
   private boolean inverted;
   /**
    * Shared by every instance and also read by UnitChangeTask and ValueRangeModel; the setters'
    * no-change checks, the listener loops and the layout written by serialize follow the paths
    * described here only while it is 0, and serialize increments it when AppFlags.enabled is set.
    */
   public static int sequence;

   /**
    * Fields are assigned directly rather than through the setters, so constructing an instance
    * fires nothing, and the listener map stays empty until addListener is called.
    */
   public PlotModeSettings() {
      this.plotMode = PlotModeModel.PlotMode.ABSOLUTE;
      this.axisMode = PlotModeModel.AxisMode.UNIQUE;
      this.secondAxisMode = PlotModeModel.AxisMode.UNIQUE;
      this.stackMode = PlotModeModel.StackMode.MERGED;
      this.legendMode = PlotModeModel.LegendMode.COMPACT;
      this.secondLegendMode = PlotModeModel.LegendMode.COMPACT;
      this.precision = 2;
      this.visible = true;
      this.crossHairMode = PlotModeModel.CrossHairMode.NONE;
      this.showAxis = true;
      this.autoRange = true;
      this.inverted = false;
      this.listeners = new WeakHashMap();
   }

   public PlotModeModel.PlotMode getPlotMode() {
      return this.plotMode;
   }

   /**
    * A call with the current mode returns without firing; otherwise the field is updated before
    * firePlotModeChanged runs, so listeners calling getPlotMode already see the new mode and
    * receive the old one as previous.
    */
   public void setPlotMode(PlotModeModel.PlotMode plotMode) {
      PlotModeModel.PlotMode previous = this.plotMode;
      if(sequence == 0) {
         if(previous == plotMode) {
            return;
         }

         previous = this.plotMode;
      }

      this.plotMode = plotMode;
      this.firePlotModeChanged(previous);
   }

   public boolean isAbsolute() {
      return this.plotMode == PlotModeModel.PlotMode.ABSOLUTE;
   }

   public boolean isRelative() {
      return this.plotMode == PlotModeModel.PlotMode.RELATIVE;
   }

   /**
    * A listener already in the map is not added again, so each listener gets one callback per
    * event however often it registers; the Object stored as value is only a placeholder.
    */
   public void addListener(ChartListener listener) {
      WeakHashMap map = this.listeners;
      if(sequence == 0) {
         if(map.containsKey(listener)) {
            return;
         }

         map = this.listeners;
      }

      map.put(listener, new Object());
   }

   /**
    * Removing a listener that was never added does nothing.
    */
   public void removeListener(ChartListener listener) {
      this.listeners.remove(listener);
   }

   public boolean isAxisUnique() {
      return this.axisMode == PlotModeModel.AxisMode.UNIQUE;
   }

   public boolean isAxisShared() {
      return this.axisMode == PlotModeModel.AxisMode.SHARED;
   }

   public boolean isSecondAxisUnique() {
      return this.secondAxisMode == PlotModeModel.AxisMode.UNIQUE;
   }

   public boolean isSecondAxisShared() {
      return this.secondAxisMode == PlotModeModel.AxisMode.SHARED;
   }

   // a precision of -1 forces shared axes; otherwise both axis modes must be shared
   public boolean isSharedAxes() {
      // Example: precision 4, first axis SHARED and second UNIQUE gives value 1, then 0, and
      // returns false; precision -1 skips both checks, sets value to 1 and returns true.
      int seq = sequence;
      int value = this.precision;
      if(seq == 0) {
         if(value != -1) {
            value = this.isAxisShared() ? 1 : 0;
            if(seq == 0) {
               if(value == 0) {
                  return false;
               }

               value = this.isSecondAxisShared() ? 1 : 0;
            }

            if(seq != 0) {
               return (value & 1) != 0;
            }

            if(value == 0) {
               return false;
            }
         }

         value = 1;
      }

      return (value & 1) != 0;
   }

   public void setSharedAxes(boolean shared) {
      int seq = sequence;
      if(seq == 0) {
         // The request is compared with the computed state, so asking for what already holds fires
         // nothing.
         if(this.isSharedAxes() == shared) {
            return;
         }
      }

      int value = shared ? 1 : 0;
      if(seq == 0) {
         // Sharing is recorded only through precision: true writes -1 and false writes 2, so an
         // earlier precision such as 5 is replaced and the axis modes stay as they were.
         value = value != 0 ? -1 : 2;
      }

      this.precision = value;
      this.fireRangeChanged();
   }

   public int getPrecision() {
      return this.precision;
   }

   /**
    * Setting -1 turns shared axes on through isSharedAxes; any change fires rangeChanged, which
    * carries the recomputed sharing state along with the new precision.
    */
   public void setPrecision(int precision) {
      if(precision != this.precision) {
         this.precision = precision;
         this.fireRangeChanged();
      }

   }

   public PlotModeModel.AxisMode getAxisMode() {
      return this.axisMode;
   }

   /**
    * axisModeChanged reaches the listeners before rangeChanged, and rangeChanged follows because
    * isSharedAxes depends on this mode.
    */
   public void setAxisMode(PlotModeModel.AxisMode axisMode) {
      PlotModeModel.AxisMode previous = this.axisMode;
      if(sequence == 0) {
         if(previous == axisMode) {
            return;
         }

         previous = this.axisMode;
      }

      this.axisMode = axisMode;
      this.fireAxisModeChanged(previous);
      this.fireRangeChanged();
   }

   public boolean isShowAxis() {
      return this.showAxis;
   }

   public void setShowAxis(boolean showAxis) {
      if(showAxis != this.showAxis) {
         this.showAxis = showAxis;
         this.fireShowAxisChanged();
      }

   }

   public boolean isAutoRange() {
      return this.autoRange;
   }

   /**
    * A changed flag is stored before firing, so listeners read the new value through isAutoRange;
    * an unchanged flag fires nothing.
    */
   public void setAutoRange(boolean autoRange) {
      if(sequence == 0) {
         if(this.autoRange == autoRange) {
            return;
         }

         this.autoRange = autoRange;
      }

      this.fireAutoRangeChanged();
   }

   public boolean isInverted() {
      return this.inverted;
   }

   /**
    * Flipping this flag also switches what getChartType returns.
    */
   public void setInverted(boolean inverted) {
      if(inverted != this.inverted) {
         this.inverted = inverted;
         this.fireInvertedChanged();
      }

   }

   public PlotModeModel.AxisMode getSecondAxisMode() {
      return this.secondAxisMode;
   }

   /**
    * Mirrors setAxisMode for the second axis, which also feeds isSharedAxes, hence the extra
    * rangeChanged.
    */
   public void setSecondAxisMode(PlotModeModel.AxisMode secondAxisMode) {
      PlotModeModel.AxisMode previous = this.secondAxisMode;
      if(sequence == 0) {
         if(previous == secondAxisMode) {
            return;
         }

         previous = this.secondAxisMode;
      }

      this.secondAxisMode = secondAxisMode;
      this.fireSecondAxisModeChanged(previous);
      this.fireRangeChanged();
   }

   public PlotModeModel.StackMode getStackMode() {
      return this.stackMode;
   }

   /**
    * Only stackModeChanged fires, since the stack mode does not enter isSharedAxes.
    */
   public void setStackMode(PlotModeModel.StackMode stackMode) {
      PlotModeModel.StackMode previous = this.stackMode;
      if(sequence == 0) {
         if(previous == stackMode) {
            return;
         }

         previous = this.stackMode;
      }

      this.stackMode = stackMode;
      this.fireStackModeChanged(previous);
   }

   public boolean isHorizontalStack() {
      return this.stackMode == PlotModeModel.StackMode.HORIZONTAL;
   }

   public boolean isVerticalStack() {
      return this.stackMode == PlotModeModel.StackMode.VERTICAL;
   }

   public boolean isMergedStack() {
      return this.stackMode == PlotModeModel.StackMode.MERGED;
   }

   public PlotModeModel.LegendMode getLegendMode() {
      return this.legendMode;
   }

   public void setLegendMode(PlotModeModel.LegendMode legendMode) {
      // previous starts as the argument only for the comparison and is then replaced by the stored
      // mode, so listeners receive the old mode as previous.
      PlotModeModel.LegendMode previous = legendMode;
      if(sequence == 0) {
         if(previous == this.legendMode) {
            return;
         }

         previous = this.legendMode;
      }

      this.legendMode = legendMode;
      this.fireLegendChanged(previous);
   }

   public PlotModeModel.LegendMode getSecondLegendMode() {
      return this.secondLegendMode;
   }

   public void setSecondLegendMode(PlotModeModel.LegendMode secondLegendMode) {
      // Same swap as in setLegendMode: the stored mode, not the argument, ends up as previous.
      PlotModeModel.LegendMode previous = secondLegendMode;
      if(sequence == 0) {
         if(previous == this.secondLegendMode) {
            return;
         }

         previous = this.secondLegendMode;
      }

      this.secondLegendMode = secondLegendMode;
      this.fireSecondLegendChanged(previous);
   }

   public boolean isVisible() {
      return this.visible;
   }

   /** Inverted charts show the strike over the volatility. */
   public ChartType getChartType() {
      return this.inverted ? ChartType.STRIKE_TO_VOLUME : ChartType.VOLA_TO_STRIKE;
   }

   /** The volatility intervals of the quotes are drawn while the values are shown. */
   public boolean isShowVolInterval() {
      return this.visible;
   }

   /**
    * isShowVolInterval reads the same field, so this also switches the volatility intervals.
    */
   public void setVisible(boolean visible) {
      if(visible != this.visible) {
         this.visible = visible;
         this.fireVisibleChanged();
      }

   }

   public PlotModeModel.CrossHairMode getCrossHairMode() {
      return this.crossHairMode;
   }

   /**
    * The old cross-hair mode goes to listeners as previous, and isVerticalCrossHair changes along
    * with it.
    */
   public void setCrossHairMode(PlotModeModel.CrossHairMode crossHairMode) {
      PlotModeModel.CrossHairMode previous = this.crossHairMode;
      if(sequence == 0) {
         if(previous == crossHairMode) {
            return;
         }

         previous = this.crossHairMode;
      }

      this.crossHairMode = crossHairMode;
      this.fireCrossHairChanged(previous);
   }

   public boolean isVerticalCrossHair() {
      return this.crossHairMode == PlotModeModel.CrossHairMode.VERTICAL;
   }

   private void fireVisibleChanged() {
      int seq = sequence;
      // The keys are copied to an array before the loop, so a listener that adds or removes
      // listeners in its callback cannot disturb the iteration, and the array's strong references
      // keep every listener alive until the loop ends; a null key, which WeakHashMap allows, is
      // skipped. Each fire method below repeats this loop with its own callback.
      Object[] keys = this.listeners.keySet().toArray();
      int count = keys.length;
      int index = 0;

      do {
         if(index >= count) {
            return;
         }

         Object key = keys[index];
         if(seq != 0) {
            break;
         }

         if(key != null) {
            ChartListener listener = (ChartListener)key;
            listener.visibleChanged(this, this.visible);
         }

         ++index;
      } while(seq == 0);

   }

   private void fireCrossHairChanged(PlotModeModel.CrossHairMode previous) {
      int seq = sequence;
      Object[] keys = this.listeners.keySet().toArray();
      int count = keys.length;
      int index = 0;

      do {
         if(index >= count) {
            return;
         }

         Object key = keys[index];
         if(seq != 0) {
            break;
         }

         if(key != null) {
            ChartListener listener = (ChartListener)key;
            listener.crossHairModeChanged(this, previous, this.crossHairMode);
         }

         ++index;
      } while(seq == 0);

   }

   private void fireLegendChanged(PlotModeModel.LegendMode previous) {
      int seq = sequence;
      Object[] keys = this.listeners.keySet().toArray();
      int count = keys.length;
      int index = 0;

      do {
         if(index >= count) {
            return;
         }

         Object key = keys[index];
         if(seq != 0) {
            break;
         }

         if(key != null) {
            ChartListener listener = (ChartListener)key;
            listener.legendModeChanged(this, previous, this.legendMode);
         }

         ++index;
      } while(seq == 0);

   }

   private void fireSecondLegendChanged(PlotModeModel.LegendMode previous) {
      int seq = sequence;
      Object[] keys = this.listeners.keySet().toArray();
      int count = keys.length;
      int index = 0;

      do {
         if(index >= count) {
            return;
         }

         Object key = keys[index];
         if(seq != 0) {
            break;
         }

         if(key != null) {
            ChartListener listener = (ChartListener)key;
            listener.secondLegendModeChanged(this, previous, this.secondLegendMode);
         }

         ++index;
      } while(seq == 0);

   }

   private void firePlotModeChanged(PlotModeModel.PlotMode previous) {
      int seq = sequence;
      Object[] keys = this.listeners.keySet().toArray();
      int count = keys.length;
      int index = 0;

      do {
         if(index >= count) {
            return;
         }

         Object key = keys[index];
         if(seq != 0) {
            break;
         }

         if(key != null) {
            ChartListener listener = (ChartListener)key;
            listener.plotModeChanged(this, previous, this.plotMode);
         }

         ++index;
      } while(seq == 0);

   }

   private void fireAxisModeChanged(PlotModeModel.AxisMode previous) {
      int seq = sequence;
      Object[] keys = this.listeners.keySet().toArray();
      int count = keys.length;
      int index = 0;

      do {
         if(index >= count) {
            return;
         }

         Object key = keys[index];
         if(seq != 0) {
            break;
         }

         if(key != null) {
            ChartListener listener = (ChartListener)key;
            listener.axisModeChanged(this, previous, this.axisMode);
         }

         ++index;
      } while(seq == 0);

   }

   private void fireAutoRangeChanged() {
      int seq = sequence;
      Object[] keys = this.listeners.keySet().toArray();
      int count = keys.length;
      int index = 0;

      do {
         if(index >= count) {
            return;
         }

         Object key = keys[index];
         if(seq != 0) {
            break;
         }

         if(key != null) {
            ChartListener listener = (ChartListener)key;
            listener.autoRangeChanged(this, this.isAutoRange());
         }

         ++index;
      } while(seq == 0);

   }

   private void fireInvertedChanged() {
      int seq = sequence;
      Object[] keys = this.listeners.keySet().toArray();
      int count = keys.length;
      int index = 0;

      do {
         if(index >= count) {
            return;
         }

         Object key = keys[index];
         if(seq != 0) {
            break;
         }

         if(key != null) {
            ChartListener listener = (ChartListener)key;
            listener.invertedChanged(this, this.isInverted());
         }

         ++index;
      } while(seq == 0);

   }

   private void fireShowAxisChanged() {
      int seq = sequence;
      Object[] keys = this.listeners.keySet().toArray();
      int count = keys.length;
      int index = 0;

      do {
         if(index >= count) {
            return;
         }

         Object key = keys[index];
         if(seq != 0) {
            break;
         }

         if(key != null) {
            ChartListener listener = (ChartListener)key;
            listener.showAxisChanged(this, this.isShowAxis());
         }

         ++index;
      } while(seq == 0);

   }

   private void fireSecondAxisModeChanged(PlotModeModel.AxisMode previous) {
      int seq = sequence;
      Object[] keys = this.listeners.keySet().toArray();
      int count = keys.length;
      int index = 0;

      do {
         if(index >= count) {
            return;
         }

         Object key = keys[index];
         if(seq != 0) {
            break;
         }

         if(key != null) {
            ChartListener listener = (ChartListener)key;
            listener.secondAxisModeChanged(this, previous, this.secondAxisMode);
         }

         ++index;
      } while(seq == 0);

   }

   private void fireStackModeChanged(PlotModeModel.StackMode previous) {
      int seq = sequence;
      Object[] keys = this.listeners.keySet().toArray();
      int count = keys.length;
      int index = 0;

      do {
         if(index >= count) {
            return;
         }

         Object key = keys[index];
         if(seq != 0) {
            break;
         }

         if(key != null) {
            ChartListener listener = (ChartListener)key;
            listener.stackModeChanged(this, previous, this.stackMode);
         }

         ++index;
      } while(seq == 0);

   }

   private void fireRangeChanged() {
      int seq = sequence;
      Object[] keys = this.listeners.keySet().toArray();
      int count = keys.length;

      for(int index = 0; index < count; ++index) {
         Object key = keys[index];
         if(seq != 0) {
            break;
         }

         if(key != null) {
            ChartListener listener = (ChartListener)key;
            // isSharedAxes is evaluated again for each listener, so a listener that changes the
            // axis modes or precision in its callback changes what later listeners receive.
            listener.rangeChanged(this, this.isSharedAxes(), this.precision);
         }

         if(seq != 0) {
            break;
         }
      }

   }

   /**
    * Writes twelve fields joined by '@', with enums written by name so loadSettings can read them
    * back with valueOf: plot, axis, second axis and stack modes, precision, legend mode, visible
    * as true or false, second legend and cross-hair modes, then showAxis, autoRange and inverted
    * as 1 or 0. The defaults give ABSOLUTE@UNIQUE@UNIQUE@MERGED@2@COMPACT@true@COMPACT@NONE@1@1@0,
    * and loadSettings expects exactly this order, so the two must change together.
    */
   public String serialize() {
      int seq = sequence;
      StringBuilder builder = new StringBuilder();
      builder.append(this.plotMode.name()).append("@");
      builder.append(this.axisMode.name()).append("@");
      builder.append(this.secondAxisMode.name()).append("@");
      builder.append(this.stackMode.name()).append("@");
      builder.append(String.valueOf(this.precision)).append("@");
      builder.append(this.legendMode.name()).append("@");
      builder.append(Boolean.toString(this.visible)).append("@");
      builder.append(this.secondLegendMode.name()).append("@");
      StringBuilder target;
      String value;
      if(seq == 0) {
         builder.append(this.crossHairMode.name()).append("@");
         target = builder;
         if(this.showAxis) {
            value = "1";
         } else {
            value = "0";
         }
      } else {
         target = builder.append(this.crossHairMode.name());
         value = "@";
      }

      target = target.append(value);
      if(seq == 0) {
         target.append("@");
         target = builder;
         if(this.autoRange) {
            value = "1";
         } else {
            value = "0";
         }
      } else {
         value = "@";
      }

      target = target.append(value);
      if(seq == 0) {
         target.append("@");
         target = builder;
         if(this.inverted) {
            value = "1";
         } else {
            value = "0";
         }
      } else {
         value = "@";
      }

      target.append(value);
      String result = builder.toString();
      if(AppFlags.enabled) {
         ++seq;
         sequence = seq;
      }

      return result;
   }

   public void loadSettings(String settings) {
      int seq = sequence;
      if(seq == 0) {
         if(settings == null) {
            return;
         }
      }

      // The input must split into exactly twelve parts in serialize's order; a null string or one
      // with more or fewer parts is ignored without any log entry.
      String[] parts = settings.split("@");
      if(seq == 0) {
         if(parts == null) {
            return;
         }

         if(parts.length != 12) {
            return;
         }
      }

      try {
         // Every field is parsed before any setter runs, so an unknown enum name or a non-numeric
         // precision throws here and leaves the settings unchanged, with the exception only
         // logged.
         PlotModeModel.PlotMode plotMode = PlotModeModel.PlotMode.valueOf(parts[0]);
         PlotModeModel.AxisMode axisMode = PlotModeModel.AxisMode.valueOf(parts[1]);
         PlotModeModel.AxisMode secondAxisMode = PlotModeModel.AxisMode.valueOf(parts[2]);
         PlotModeModel.StackMode stackMode = PlotModeModel.StackMode.valueOf(parts[3]);
         int precision = Integer.parseInt(parts[4]);
         PlotModeModel.LegendMode legendMode = PlotModeModel.LegendMode.valueOf(parts[5]);
         // visible uses Boolean.parseBoolean to match serialize's true or false, so any text other
         // than true, in any letter case, yields false; the last three flags count as set only for
         // exactly 1.
         boolean visible = Boolean.parseBoolean(parts[6]);
         PlotModeModel.LegendMode secondLegendMode = PlotModeModel.LegendMode.valueOf(parts[7]);
         PlotModeModel.CrossHairMode crossHairMode = PlotModeModel.CrossHairMode.valueOf(parts[8]);
         boolean showAxis = "1".equals(parts[9]);
         boolean autoRange = "1".equals(parts[10]);
         boolean inverted = "1".equals(parts[11]);
         // The setters apply the values one at a time, each firing its own events only when its
         // value differs, so listeners can see a mix of old and new settings in between; the axis
         // mode setters fire rangeChanged before the new precision has been set.
         this.setPlotMode(plotMode);
         this.setAxisMode(axisMode);
         this.setSecondAxisMode(secondAxisMode);
         this.setStackMode(stackMode);
         this.setPrecision(precision);
         this.setLegendMode(legendMode);
         this.setVisible(visible);
         this.setSecondLegendMode(secondLegendMode);
         this.setCrossHairMode(crossHairMode);
         this.setShowAxis(showAxis);
         this.setAutoRange(autoRange);
         this.setInverted(inverted);
      } catch (Exception e) {
         LogWriter.Warn(this, new Object[]{"Abortive trying to import plot mode settings", settings, e});
      }

   }

   // reports every value that differs between other and this to the listener
   public void notifyChanges(PlotModeSettings other, ChartListener listener) {
      // Only the given listener is called, the registered listeners are not, and neither instance
      // is modified; other's value is passed as previous and this one's as current, so other
      // ABSOLUTE and this RELATIVE gives plotModeChanged(this, ABSOLUTE, RELATIVE).
      int seq = sequence;
      PlotModeModel.PlotMode otherPlotMode = other.getPlotMode();
      PlotModeModel.AxisMode otherAxisMode = other.getAxisMode();
      PlotModeModel.AxisMode otherSecondAxisMode = other.getSecondAxisMode();
      PlotModeModel.StackMode otherStackMode = other.getStackMode();
      int otherPrecision = other.getPrecision();
      PlotModeModel.LegendMode otherLegendMode = other.getLegendMode();
      boolean otherVisible = other.isVisible();
      PlotModeModel.CrossHairMode otherCrossHairMode = other.getCrossHairMode();
      PlotModeModel.LegendMode otherSecondLegendMode = other.getSecondLegendMode();
      boolean otherShowAxis = other.isShowAxis();
      boolean otherAutoRange = other.isAutoRange();
      boolean otherInverted = other.isInverted();
      if(otherPlotMode != this.getPlotMode()) {
         listener.plotModeChanged(this, otherPlotMode, this.getPlotMode());
      }

      PlotModeModel.AxisMode leftAxis = otherAxisMode;
      PlotModeModel.AxisMode rightAxis = this.getAxisMode();
      if(seq == 0) {
         if(leftAxis != rightAxis) {
            listener.axisModeChanged(this, otherAxisMode, this.getAxisMode());
         }

         leftAxis = otherSecondAxisMode;
         rightAxis = this.getSecondAxisMode();
      }

      if(leftAxis != rightAxis) {
         listener.secondAxisModeChanged(this, otherSecondAxisMode, this.getSecondAxisMode());
      }

      if(otherStackMode != this.getStackMode()) {
         listener.stackModeChanged(this, otherStackMode, this.getStackMode());
      }

      // In this method only a precision difference produces rangeChanged, which carries this
      // instance's sharing state and precision.
      if(otherPrecision != this.getPrecision()) {
         listener.rangeChanged(this, this.isSharedAxes(), this.getPrecision());
      }

      if(otherLegendMode != this.getLegendMode()) {
         listener.legendModeChanged(this, otherLegendMode, this.getLegendMode());
      }

      // The boolean callbacks carry only this instance's current value, not other's.
      if(otherVisible != this.isVisible()) {
         listener.visibleChanged(this, this.isVisible());
      }

      if(otherCrossHairMode != this.getCrossHairMode()) {
         listener.crossHairModeChanged(this, otherCrossHairMode, this.getCrossHairMode());
      }

      if(otherSecondLegendMode != this.getSecondLegendMode()) {
         listener.secondLegendModeChanged(this, otherSecondLegendMode, this.getSecondLegendMode());
      }

      boolean leftFlag = otherShowAxis;
      boolean rightFlag = this.isShowAxis();
      if(seq == 0) {
         if(leftFlag != rightFlag) {
            listener.showAxisChanged(this, this.isShowAxis());
         }

         leftFlag = otherAutoRange;
         rightFlag = this.isAutoRange();
      }

      if(seq == 0) {
         if(leftFlag != rightFlag) {
            listener.autoRangeChanged(this, this.isAutoRange());
         }

         leftFlag = otherInverted;
         rightFlag = this.isInverted();
      }

      if(leftFlag != rightFlag) {
         listener.invertedChanged(this, this.isInverted());
      }

   }
}
