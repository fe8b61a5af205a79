package rallero.esignal;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Stores bars for symbol
 *
 */
class BarSeries {
   /**
    * Bars kept are capped at PERIOD - 6 = 15, one more than the 14 RSI deltas need.
    */
   private static final int PERIOD = 21;

   private final String symbol;
   private final LinkedList bars = new LinkedList();
   private long dataStartDate = 0;
   private long dataEndDate = 0;
   /**
    * Stays Long.MAX_VALUE until the first getDataRange call stamps the request time.
    */
   private long lastUpdate = Long.MAX_VALUE;
   private Boolean gbx;
   
   public void setGbx(boolean gbx) {
      this.gbx = gbx;
   }

   public long getLastUpdate() {
      return lastUpdate;
   }
   
   public Boolean getGbx() {
      return gbx;
   }
   
   BarSeries(String symbol) {
      this.symbol = symbol;
   }
   
   public synchronized void addBar(long time, double open, double close,
         double high, double low, int size) {
      int index = 0;

      Bar3 b = new Bar3(time, open, close, high, low, size);
      for (Iterator it = bars.iterator(); it.hasNext();) {
         Bar3 curBar = (Bar3) it.next();
         long curTime = curBar.getTime();
         if (curTime > time) {
            // insert before the first later bar
            break;
         }
         // A bar whose time is already stored is dropped, so re-downloading overlapping ranges
         // adds no duplicates.
         if (curTime == time) {
            return;
         }
         index++;
      }
      if (index == 0) {
         // A bar older than every stored bar is kept only while fewer than 15 are held; once full,
         // older history is ignored.
         if (bars.size() < PERIOD - 6) {
            bars.addFirst(b);
         }
      } else {
         bars.add(index, b);
         // After a newer bar is inserted the oldest is evicted, holding the series at 15 bars.
         if (bars.size() > PERIOD - 6) {
            bars.remove(0);
         }
      }
      return;
   }

   public String toString() {
      return "{" + getClass().getName() + " symbol=" + symbol + " bars=" + bars
            + " dataStartDate=" + new Date(dataStartDate) + " dataEndDate="
            + new Date(dataEndDate) + "}";
   }

   /**
    * Computes date range that should be retrieved.
    * Starts from the previous day start and goes back considering bars that
    * already exist.
    */
   public synchronized DateRange getDataRange() {
      lastUpdate = System.currentTimeMillis();

      DateRange result;
      // The first request covers 21 days; later ones extend the known range by 7 days.
      int daysRequested = dataEndDate == 0 ? PERIOD : 7; // days

      if (dataEndDate == 0) {
         long endDate = DataRequestOrder.previousDayStart();

         result = new DateRange(endDate - (daysRequested - 1) * 24 * 60 * 60
               * 1000L, endDate);
      } else if (dataEndDate == DataRequestOrder.previousDayStart()) {
         // Data already reaches yesterday, so fetch the 7 days ending the day before
         // dataStartDate, going further back.
         long startDate = dataStartDate - 24 * 60 * 60 * 1000L;
         result = new DateRange(startDate - (daysRequested - 1) * 24 * 60 * 60
               * 1000L, startDate);
      } else {
         // Data stops before yesterday, so fetch forward: the 7 days starting the day after
         // dataEndDate.
         result = new DateRange(dataEndDate + 24 * 60 * 60 * 1000L, dataEndDate
               + 24 * 60 * 60 * 1000L + (daysRequested - 1) * 24 * 60 * 60 * 1000L);
      }
      return result;
   }

   public synchronized void updateDates(long newStartDate, long newEndDate) {
      // clamp the new end date to the previous day start
      long previousDayStart = DataRequestOrder.previousDayStart();
      // The end date never passes yesterday's start, which hasEnoughBars compares against.
      if (newEndDate > previousDayStart)
         newEndDate = DataRequestOrder.previousDayStart();

      if (dataEndDate == 0) {
         dataStartDate = newStartDate;
         dataEndDate = newEndDate;
      } else {
         // Only a range lying wholly before or after the known one moves an edge; an overlapping
         // range leaves both dates unchanged.
         if (newEndDate < dataStartDate) {
            dataStartDate = newStartDate;
         } else if (newStartDate > dataEndDate) {
            dataEndDate = newEndDate;
         }
      }
   }

   /**
    * Returns last bar records in the series 
    * @param count number of bars requested
    * @return list of Bar3 elements
    */   
   public synchronized List getRecentBars(int count) {
      LinkedList result = new LinkedList();
      for (Iterator it = new ReverseIterator(bars); count > 0 && it.hasNext(); result
            .addFirst(it.next()), count--)
         ;
      return result;
   }

   /**
    * 
    * @param barCount the bar count requested
    * @return true if sufficiently full history bars were downloaded 
    */
   public boolean hasEnoughBars(int barCount) {
      // Enough bars is not sufficient; the recorded data must also reach yesterday's start.
      return bars.size() >= barCount
            && dataEndDate >= DataRequestOrder.previousDayStart();
   }
}
