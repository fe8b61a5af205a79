/*
 * Tracks one symbol's bar history through a BarSeries taken from RequestCache. updateBars adds
 * downloaded bars and, for full-history downloads, extends the covered date range, while
 * getDateRange tells the caller which dates to fetch next. report checks that enough recent bars
 * and the GBX flag are present, then builds an RsiReport from the latest bar and the gains and
 * losses over the last 15 closes. It sends that report to the trade handler's sink.
 */
package rallero.esignal;

import java.util.Iterator;
import java.util.List;

import rallero.esignal.SymbolCurrency.CurrencyRequest;
import jutils.StringUtils;

/**
 * 
 * Tracks the bar history of a symbol and reports RSI data.
 * 
 */
class RsiTracker {
   public static final int RSI_PERIOD = 14;

   private final String symbol;

   /**
    * Starts as NOT_REQUIRED, and setCurrencyRequest can move it only away from REQUESTED.
    */
   private CurrencyRequest currencyRequest = CurrencyRequest.NOT_REQUIRED;
   /**
    * Stays 0 until a report is actually sent, then holds the next day's start.
    */
   private long reportedTime = 0;

   private final BarSeries history;

   public BarSeries getHistory() {
      return history;
   }
   
   public long getReportedTime() {
      return reportedTime;
   }

   public RsiTracker(String symbol) {
      this.symbol = symbol;
      history = RequestCache.getInstance().getOrCreate(this.symbol);
      // For these symbols the GBX flag stays null until the currency answer arrives, so hasData is
      // false until then. All other symbols are marked non-GBX at once.
      if (DataOrder.isLonLsinSymbol(symbol)) {
         // IMPORTANT - we start with call currency request
         currencyRequest = CurrencyRequest.REQUESTED;
      } else {
         history.setGbx(false);
      }
   }

   public void setCurrencyRequest(CurrencyRequest currencyRequest) {
      // Acts only while REQUESTED. UNKNOWN is ignored, so the tracker keeps waiting. Any other
      // answer is applied once, for example GBX sets the flag true, and later calls do nothing.
      if (this.currencyRequest == CurrencyRequest.REQUESTED) {
         if (currencyRequest != CurrencyRequest.UNKNOWN) {
            this.currencyRequest = currencyRequest;
            history.setGbx(this.currencyRequest == CurrencyRequest.GBX);
         }
      }
   }
   
   public void updateBars(long startDate, long endDate, long[] datetime,
         double[] open, double[] high, double[] low, double[] close,
         long[] volume, boolean fullHistory) {

      // The arrays are parallel and are walked up to the length of datetime. Volume is cast to
      // int.
      for (int i = 0; i < datetime.length; i++) {
         history.addBar(datetime[i], open[i], close[i], high[i], low[i],
               (int) volume[i]);
      }
      // Only full-history downloads update the covered dates, so partial data does not mark a
      // range as fetched.
      if (fullHistory) {
         history.updateDates(startDate, endDate);
      }
   }

   private double[] computeAverages() {
      boolean first = true;
      double gainSum = 0;
      double lossSum = 0;
      double prevClose = 0;

      // Fifteen bars give fourteen close-to-close deltas. For example, closes 10, 11, 10.5 add 1
      // to gains and 0.5 to losses.
      List bars = history.getRecentBars(RSI_PERIOD + 1);
      if (bars != null) { // should always happen
         for (Iterator it = bars.iterator(); it.hasNext();) {
            Bar3 bar = (Bar3) it.next();
            if (first) {
               first = false;
            } else {
               double delta = bar.getClose() - prevClose;
               if (delta > 0) {
                  gainSum += delta;
               } else {
                  lossSum -= delta;
               }
            }
            prevClose = bar.getClose();
         }
         // Divides by 14 even when fewer bars were returned.
         return new double[] { gainSum / RSI_PERIOD, lossSum / RSI_PERIOD };
      }
      return null;
   }

   public RsiReport buildReport() {
      RsiReport result = null;
      List list = history.getRecentBars(1);
      Bar3 bar = list == null ? null : (Bar3) list.iterator().next();
      // hasEnoughBars needs 15 bars and coverage up to the previous day's start.
      if (bar != null && history.hasEnoughBars(RSI_PERIOD + 1)) {
         double[] avg = computeAverages();
         if (avg != null) {
            // Each average is scaled by 13. For example, a gain sum of 14 gives an average of 1,
            // which is sent as 13.
            result = new RsiReport(bar.getOpen(), bar.getClose(),
                  bar.getSize(), bar.getHigh(), avg[0] * (RSI_PERIOD - 1),
                  avg[1] * (RSI_PERIOD - 1), bar.getTime(), history.getGbx());
         }
      }
      return result;
   }

   public boolean hasData() {
      return history.hasEnoughBars(RSI_PERIOD + 1) && history.getGbx() != null;
   }

   public DateRange getDateRange() {
      return history.getDataRange();
   }

   public void report(String source) {
      if (EsignalQuoteReceiver.isHistoryTradeDebug())
         StringUtils.trace("Report RSI and yesterday's data for " + source);

      // Without a sink nothing is sent and reportedTime stays unchanged.
      ReportSink sink = EsignalQuoteReceiver.getInstance().getTradeHandler();
      if (sink != null) {
         if (hasData()) {
            RsiReport report = buildReport();
            if (report != null) {
               sink.sendReport(source, report);

               // only consider we sent data when we actually succeeded.
               if (EsignalQuoteReceiver.isHistoryTradeDebug())
                  StringUtils.trace(" - data sent: " + report);

               // Set only after sendReport returns, so a failed build leaves the previous value.
               reportedTime = DataRequestOrder.nextDayStart();
            } else if (EsignalQuoteReceiver.isHistoryTradeDebug()) {
               StringUtils.trace(" - cannot report: data is not available");
            }
         } else if (EsignalQuoteReceiver.isHistoryTradeDebug()) {
            StringUtils.trace(" - cannot report: data is not available");
         }
      }
   }
}
