/*
 * Maps a column description to a new column object for the time and sales table by testing it
 * against each DataPublisher constant in turn. Date and time both come from DateTimeColumn factory
 * methods, and any description not listed gives null.
 */
package com.ib.chart.timesales.columns;

import cybezo.settings.ColumnDescription;
import cybezo.settings.DataPublisher;
import cybezo.settings.IConfigurableColumn;

public class ColumnFactory {

  private ColumnFactory() {
  }

  public static IConfigurableColumn  createColumn(ColumnDescription d){
    // Comparison is by reference, so only the exact DataPublisher instances match.
    if (d == DataPublisher.DATE) {
      return DateTimeColumn.createDateColumn();
    } else if (d == DataPublisher.TIME) {
      return DateTimeColumn.createTimeColumn();
    } else if (d == DataPublisher.BID_SIZE) {
      return new BidSizeColumn();
    } else if (d == DataPublisher.BID_PRICE) {
      return new BidPriceColumn();
    } else if (d == DataPublisher.ASK_PRICE) {
      return new AskPriceColumn();
    } else if (d == DataPublisher.ASK_SIZE) {
      return new AskSizeColumn();
    } else if (d == DataPublisher.LAST_PRICE) {
      return new LastPriceColumn();
    } else if (d == DataPublisher.LAST_SIZE) {
      return new LastSizeColumn();
    } else if (d == DataPublisher.VOLUME) {
      return new VolumeColumn();
    } else if (d == DataPublisher.VWAP) {
      return new VwapColumn();
    } else if (d == DataPublisher.MIDPOINT) {
      return new MidpointColumn();
    }
    return null;
  }

}
