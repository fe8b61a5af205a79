/*
 * Ticker column showing the day's price range: high minus low, widened to include the previous
 * close. calculatePriceRange is static and public, so PriceRangeChangeColumn reuses it as the
 * numerator of its ratio. The cell shows the range in the contract's price format, and sorting
 * uses the range times the contract multiplier. Double.MAX_VALUE marks a range that cannot be
 * computed.
 */
package jcolumn;

import java.awt.Component;
import java.util.List;

import javax.swing.SwingConstants;
import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TickerDecorator;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;
import jtable.overline.OverlineColumn;
import jtable.overline.OverlineDataType;

import trader.common.tag.ActionTags;

/**
 * Price Range Column.
 */
public class PriceRangeColumn extends SnapshotSortableTickerColumn implements OverlineColumn, SnapshotMarketDataColumn {
  private static final List marketDataTypes = asMarketDataList(
      new SnapshotMarketData[] { SnapshotMarketData.PRICE_RANGE,
          SnapshotMarketData.CLOSE_PRICE,
          SnapshotMarketData.HIGH_PRICE,
          SnapshotMarketData.LOW_PRICE });

  @Override
  public IColumn.CellColoringRule getCellColoringRule(Object rowObj) {
    return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
  }

  public OverlineDataType getOverlineDataType() {
    return OverlineDataType.MARKET_DATA;
  }

  public PriceRangeColumn () {
    super(466, 1243, ColumnCategory.TICKER);
    setHorizontalAlignment(SwingConstants.RIGHT);
  }

  @Override
  public void initialize(AppContext aContext, final Layout layoutManager,
      final int overrideAnchor) {
    super.initialize(aContext, layoutManager, this.getDefaultAnchor());
    setHeaderText( ActionTags.PRICE_RANGE_HEADER.getText());
    setHeaderToolTip( ActionTags.PRICE_RANGE_TIP.getText());
  }

  @Override
  public final Object getValue(ColumnRow cRow) {
    final Contract2 cntr = cRow.getContract();
    double l = PriceRangeColumn.calculatePriceRange(cRow, cntr);
    // The contract's own price formatter is used, so the range has the same tick format as the
    // contract's prices; a value rejected by isValid gives an empty cell.
    return jutils.ValueUtils.isValid(l) ? cntr.getPriceFormatter().format(l, cntr) : null;
  }

  public void renderCell(final ColumnedTableModel model, final Object rowObj,
      final Component comp, final boolean isSelected, final boolean isFocused) {
    super.renderCell(model, rowObj, comp, isSelected, isFocused);
    Contract2 cntr = ((ColumnRow) rowObj).getContract();
    if (cntr == null)
      return;
    cntr.getCellStyle().applyTo(comp);
    TickerDecorator.decorate((ColumnRow) rowObj, cntr, comp);
  }

  public static double calculatePriceRange(ColumnRow cRow, final Contract2 cntr) {
    if (cntr == null) {
      return Double.MAX_VALUE;
    }

    feature.market.MarketSnapshot marketData = cntr.getMarketData(cRow.getMarketDataKey());
    double prevClose = marketData.getClosePrice();

    double high = marketData.getHighPrice();
    double low = marketData.getLowPrice();
    // the previous close widens the high/low range
    if (!jutils.ValueUtils.isDefined(high)) {
      if (jutils.ValueUtils.isDefined(prevClose)) {
        high = prevClose;
      }
    } else if (jutils.ValueUtils.isDefined(prevClose) && high < prevClose) {
      high = prevClose;
    }
    if (!jutils.ValueUtils.isDefined(low)) {
      if (jutils.ValueUtils.isDefined(prevClose)) {
        low = prevClose;
      }
    } else if (jutils.ValueUtils.isDefined(prevClose) && low > prevClose) {
      low = prevClose;
    }

    // The range must be strictly positive. If only the previous close is defined, high equals low
    // and the result is Double.MAX_VALUE.
    return jutils.ValueUtils.isDefined(high) && jutils.ValueUtils.isDefined(low) && high > low ? high - low : Double.MAX_VALUE;
  }


  /**
   * @return numeric double value, which can be used in sorting.
   */
  protected double getNumericValue(ColumnRow cRow) {
    final Contract2 cntr = cRow.getContract();
    // Multiplying by the multiplier compares ranges in money terms: a range of 3 on a contract
    // with multiplier 50 sorts as 150.
    return cntr != null ? calculatePriceRange(cRow, cntr) * cntr.getDetails().getMultiplier() : Double.MAX_VALUE;
  }

   public List getMarketDataTypes() {
    return marketDataTypes;
  }
}
