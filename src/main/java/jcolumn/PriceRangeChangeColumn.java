/*
 * Ticker column showing a contract's price range as a ratio of the auction statistics' last value
 * times the previous close. It takes the range from PriceRangeColumn.calculatePriceRange, and both
 * the shown text and the sort key come from calculateRatio. Double.MAX_VALUE marks a ratio that
 * cannot be computed.
 */
package jcolumn;

import java.awt.Component;
import java.util.List;

import javax.swing.SwingConstants;
import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TickerDecorator;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import trader.common.tag.ActionTags;

import torlerel.TorleRelRegistry;
import torlerel.TickTag;

/**
 * Price Range Change Column.
 */
public class PriceRangeChangeColumn extends SnapshotSortableTickerColumn implements AuctionColumnSpec, SnapshotMarketDataColumn {
  /**
   * The snapshot fields the cell depends on: the range change itself, plus the close, high and low
   * that feed the range.
   */
  private static final List marketDataTypes = asMarketDataList(
      new SnapshotMarketData[] { SnapshotMarketData.PRICE_RANGE_CHANGE,
          SnapshotMarketData.CLOSE_PRICE,
          SnapshotMarketData.HIGH_PRICE,
          SnapshotMarketData.LOW_PRICE });

  @Override
  public IColumn.CellColoringRule getCellColoringRule(Object rowObj) {
    return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
  }

  public PriceRangeChangeColumn () {
    super( 474, 1245, ColumnCategory.TICKER);
    setHorizontalAlignment(SwingConstants.RIGHT);
  }

  @Override
  public void initialize(AppContext aContext, final Layout layoutManager,
      final int overrideAnchor) {
    super.initialize(aContext, layoutManager, this.getDefaultAnchor());
    setHeaderText(ActionTags.PRICE_RANGE_CHANGE_HEADER.getText());
    setHeaderToolTip(ActionTags.PRICE_RANGE_CHANGE_TIP.getText());
  }

  public TickTag[] getGenericTicks() {
    return new TickTag[] {TorleRelRegistry.PRICE_RANGE_TICK };
  }

  @Override
  public final Object getValue(ColumnRow cRow) {
    double ratio = this.calculateRatio(cRow, cRow.getContract());
    // A ratio rejected by ValueUtils.isValid shows as an empty cell (null); otherwise it is shown
    // through formatRatio.
    return !jutils.ValueUtils.isValid(ratio) ? null : jutils.ValueUtils.formatRatio(ratio);
  }

  public void renderCell(final ColumnedTableModel model, final Object rowObj,
      final Component comp, final boolean isSelected, final boolean isFocused) {
    super.renderCell(model, rowObj, comp, isSelected, isFocused);
    Contract2 cntr = ((ColumnRow) rowObj).getContract();
    // Rows without a contract keep only the base rendering.
    if (cntr == null)
      return;
    cntr.getCellStyle().applyTo(comp);
    TickerDecorator.decorate((ColumnRow) rowObj, cntr, comp);
  }

  /**
   * Calculates ratio.
   */
  private double calculateRatio(ColumnRow cRow, Contract2 cntr) {
    if (cntr == null) {
      return Double.MAX_VALUE;
    }
    final double lasAmp = cntr.getAuction().getStatistics().getLastValue();
    final double prevClosePx = cntr.getMarketData(cRow.getMarketDataKey()).getClosePrice();
    final double ampPx = PriceRangeColumn.calculatePriceRange(cRow, cntr);

    // Example: range 2.0, last value 0.5 and previous close 100 give 2.0 / (0.5 × 100) = 0.04. Any
    // invalid input, or a zero last value or close, gives Double.MAX_VALUE, which also avoids
    // dividing by zero.
    return !AuctionData.isValid(ampPx) ||
        !AuctionData.isValid(lasAmp) ||
        !AuctionData.isValid(prevClosePx) ||
        jutils.ValueUtils.isZero(prevClosePx) || jutils.ValueUtils.isZero(lasAmp) ? Double.MAX_VALUE : ampPx / (lasAmp * prevClosePx);
  }

  /**
   * @return numeric double value, which can be used in sorting.
   */
  protected double getNumericValue(ColumnRow cRow) {
    // The raw ratio, so rows whose ratio cannot be computed sort with Double.MAX_VALUE, the
    // largest finite double.
    return calculateRatio(cRow,cRow.getContract());
  }

   public List getMarketDataTypes() {
    return marketDataTypes;
  }
}
