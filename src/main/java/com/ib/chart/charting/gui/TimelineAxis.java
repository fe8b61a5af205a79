/*
 * Builds a chart timeline whose start, bar length and end come from a historical data manager.
 * init runs only on the event dispatch thread and adds suppressed periods for ignored daily hours,
 * for the gap between pre-live and live ticks, and for time before the first open. getIndicator
 * turns a time window and bar count into a Range2, either by walking local daily entries or by
 * asking the schedule's range provider. The label, which is the schedule text plus "+r" when
 * pre-live data is included, also serves as the key.
 */
package com.ib.chart.charting.gui;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import belvalio.chart.TwsGraphSettings;

import jutils.ChartLogWriter;
import jutils.AppLogger;
import jutils.StringUtils;

import com.ib.chart.charting.axis.ChartData;
import com.ib.support.indicator.Range2;
import solleza.HmdsDataMgr;
import solleza.data.TimeSegment;

public class TimelineAxis extends ChartData {

   private final HmdsDataMgr schedule;
   private final TwsGraphSettings settings;
   private final String label;

   /**
    * Bar length in milliseconds, e.g. 300 bar seconds gives 300000.
    */
   @Override protected long getStepMillis() { return 1000L * schedule.getBarSeconds(); }

   public TimelineAxis(HmdsDataMgr tr, boolean includePreLive) {
      super(tr.getStartTime(), tr.getBarSeconds() * 1000L, tr.getEndTime(), includePreLive, tr.isRealtime() );
      this.schedule=tr;
      settings=schedule.getChart().getGraphSettings();
      StringBuilder lbl = new StringBuilder();
      lbl.append(schedule.toString());
      lbl.append(includePreLive ? "+r" : "");
      label = lbl.toString();
      AppLogger.log(ChartLogWriter.DebugArea.TIMELINE, Level.FINE,getLabel(), getStepMillis()/1000, isLive(), includePreLive);
   }

   protected String getLabel() { return label;
   }

   public Range2 getIndicator(long tstart, long tend, int nbars, boolean includePreLive) {
      // Null is returned when there are no entries or the window is reversed. Daily bars use local
      // entries only when the chart asks for local daily ranges.
      if (entries.size() == 0 || tstart > tend) {
         return null;
      }
      boolean dailyBars = getStepMillis() == TimeUnit.DAYS.toMillis(1);
      return dailyBars && schedule.getChart().useLocalDailyRanges()
             ? findRangeIndicator(tstart, tend, nbars)
             : queryIndicator(tstart, tend, nbars, includePreLive);
   }

   private Range2 queryIndicator(long tstart, long tend, int nbars, boolean includePreLive) {
      return schedule.getRangeProvider().findRange(tstart, tend, nbars, includePreLive);
   }

   private Range2 findRangeIndicator(long tstart, long tend, int nbars)  {
      long start =  tstart, end = tend;
      // If only one end falls in a segment, the other end falls back to the first or last entry;
      // if neither does, the error is reported and null returned.
      TimeSegment first = findEntry( start);
      TimeSegment last = findEntry( end);
      if ((first == null) && (last == null)) {
         StringUtils.reportError("first: "+new Date( start)+" last "+
                          new Date(end)); 
         return null;
      }
      if (last == null) {
         last = (TimeSegment) entries.lastElement();
      } else if (first == null) {
         first = (TimeSegment) entries.firstElement();
      }

      // Binary search needs entries in ascending order for these indexes to be right.
      int lastIndex = Collections.binarySearch(entries, last);
      int firstIndex = Collections.binarySearch(entries, first);

      int count=0;
      // count trading bars forward from the start if more entries follow the end than precede the start, else backward from the end
      if ((entries.size()-1 - lastIndex) > firstIndex) {
         // Forward walk: the first trading segment sets start, each later one moves end, stopping
         // after nbars trading segments.
         for (int k = firstIndex; k < entries.size(); k++) {
            TimeSegment et = (TimeSegment)entries.get(k);
            if ( et.isTrading()) {
               count++;
               if (count == 1) start = et.getStart();
               end=et.getEnd();
               if (count == nbars) break; 
            }
         }
      } else {
         // Backward walk: the first trading segment found sets end, each earlier one moves start
         // back. E.g. with nbars 3 and trading segments at 5, 4 and 2, end comes from 5 and start
         // from 2.
         for (int k = lastIndex; k >= 0; k--) {
            TimeSegment et = (TimeSegment)entries.get(k);
            if ( et.isTrading()) {
               count++;
               start=et.getStart();
               if (count == 1) end=et.getEnd();
               if (count == nbars) break; 
            }
         }
      }
      // Too few trading segments in the chosen direction returns the requested window unchanged.
      if (count<nbars) {
         return new Range2( tstart,tend);
      } else {
         return new Range2( start,end);
      }
   }
   
   @Override public void init() {
      // Off the dispatch thread the call is reported and nothing beyond the base setup is done.
      if (!SwingUtilities.isEventDispatchThread())  {
         StringUtils.reportError("only dispatch thread should call this method");  return;  }
      super.init();
      suppressIgnoredTimes();
      suppressPreLiveTicks();
      suppressBeforeFirstOpen();
      AppLogger.log(ChartLogWriter.DebugArea.TIMELINE, Level.FINE, this, "Created non-trading periods", getSuppressedPeriods().size());
   }
   
   private void suppressPreLiveTicks() {
      long firstLiveTick = schedule.getFirstLiveTick();
      long lastPreLiveTick = schedule.getLastPreLiveTick();

      // MAX_VALUE and MIN_VALUE mark a missing tick, so both ticks must be real.
      if (schedule.hasPreLiveData() && lastPreLiveTick < Long.MAX_VALUE && firstLiveTick > Long.MIN_VALUE) {
         long start = lastPreLiveTick;
         long end = firstLiveTick;
         long gap = firstLiveTick - lastPreLiveTick;
         // A gap over two minutes is narrowed at both ends, by 15 minutes when over 30 minutes,
         // else by one. E.g. a 16:00 to 17:00 gap suppresses 16:15 to 16:45.
         if (gap > TimeUnit.MINUTES.toMillis(2)) {
            long nudge = gap > TimeUnit.MINUTES.toMillis(30) ? TimeUnit.MINUTES.toMillis( 15) : TimeUnit.MINUTES.toMillis(1);
            start += nudge;
            end -= nudge;
         }
         // A positive gap of two minutes or less is suppressed whole.
         if (start < end) {
            suppressPeriod(start, end);
            AppLogger.log(ChartLogWriter.DebugArea.TIMELINE, Level.FINER, this, "Suppressing from last close to first live tick", start, end);
         }
      }
   }

   private void suppressBeforeFirstOpen() {
      long firstTick = Math.min( schedule.getFirstHistoricalTick() , schedule.getFirstRealtimeTick());
      long firstOpen = schedule.getFirstOpen();
      if (firstTick < Long.MAX_VALUE && firstOpen < Long.MAX_VALUE) {
         // The cutoff is one bar plus one hour before the first open, e.g. 5-minute bars and a
         // 09:30 open give 08:25; only earlier ticks are suppressed.
         firstOpen = firstOpen - (getStepMillis() + TimeUnit.HOURS.toMillis(1));
         if (firstTick < firstOpen) {
            suppressPeriod(firstTick, firstOpen);
            AppLogger.log(ChartLogWriter.DebugArea.TIMELINE, Level.FINER, this, "Suppressing before first open", firstTick, firstOpen);
         }
      }
   }

   private void suppressIgnoredTimes() {
      if (!settings.isIgnoreTimeEnabled()) {
         return;
      }
      // Without suppressed times or entries there is nothing to mark.
      if (!hasSuppressedTimes() || entries.isEmpty()) {
         return;
      }
      for (Object entry : entries) {
         suppressIgnoredTime((TimeSegment) entry, settings);
      }
      // ignored interval wraps past midnight: also cover the start of the last day
      if (settings.getIgnoreEnd() < settings.getIgnoreStart()) {
         // This period runs from the last entry's day start up to one minute before the ignore
         // end.
         TimeSegment last = getLastEntry();
         long start = last.getDayStart();
         long end = last.getDayStart() + settings.getIgnoreEnd() - TimeUnit.MINUTES.toMillis(1);  
         AppLogger.log(ChartLogWriter.DebugArea.TIMELINE, Level.FINER, this, "Suppressing ignored time", start, end);
         suppressPeriod(start, end);
      }
   }


   private void suppressIgnoredTime(TimeSegment entry, TwsGraphSettings settings) {
      // Ignore start and end are offsets from the entry's day start, and the end stops one minute
      // short. When the end falls before the start, the interval wraps past midnight and a day is
      // added. E.g. ignoring 22:00 to 02:00 suppresses 22:00 to 01:59 the next day.
      long start = entry.getDayStart() + settings.getIgnoreStart();
      long end = entry.getDayStart() + settings.getIgnoreEnd() - TimeUnit.MINUTES.toMillis(1);  
      if (end < start) {
         end += TimeUnit.DAYS.toMillis(1);
      }
      AppLogger.log(ChartLogWriter.DebugArea.TIMELINE, Level.FINER, this, "Suppressing ignored time", start, end);
      suppressPeriod(start, end);
   }

   /**
    * Two axes with the same schedule text and pre-live flag produce equal keys.
    */
   @Override protected Object getKey() {
      return getLabel(); 
   }
}
