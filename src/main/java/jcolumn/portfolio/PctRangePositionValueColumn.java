/*
 * Shows a position's share as a percent range instead of a single percent. For cash rows it shows
 * one percent, read from the row's value for this column. Every other row reads two values through
 * the helper columns MIN_COLUMN and MAX_COLUMN, and renderRow writes them straight into the label.
 * getCellValue, by contrast, returns text only for cash rows.
 */
package jcolumn.portfolio;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.ValueColumn;
import jclient.ColumnRow;
import jclient.AppContext;
import jclient.DisplayRow;
import jclient.CashRow;
import jclient.SectionItem;

import jcolumn.Layout;
import jcolumn.SectionPositionColumn;

import ji18n.Language;

import jutils.StringUtils;

/**
 * A column that shows the position value or cash as a range of percents
 * @see PctPositionValueColumn
 */
public class PctRangePositionValueColumn extends SectionPositionColumn {
  /**
   * The helper columns receive this column and serve only as keys for row.getValue, to fetch the
   * lower and upper bounds.
   */
  private final ValueColumn MIN_COLUMN = new MinPctColumn(this);
  private final ValueColumn MAX_COLUMN = new MaxPctColumn(this);

  public PctRangePositionValueColumn() {
    super(130, 1187);
    m_alignment = JLabel.RIGHT;
    m_header = Language.get("Pct_Market_Value");
    m_tooltip = Language.get("Postion_Value_Pct_Tip");
    m_width = 140;
  }

  @Override
  public void init(AppContext state, Layout layout, int column) {
    super.init(state, layout, 130);
  }

  @Override
  public FeatureKey getFeature() {
    return TradingFeatures.positionValueColumn;
  }

  @Override
  public void renderSection(SectionItem tradingItem, Component object) {
    tradingItem.styleValue(object);
  }

  @Override
  public double getSectionValue(SectionItem sectionItem) {
    return sectionItem.getValue();
  }

  /** Returns the cell text; only cash rows show a value */
  @Override
  public Object getCellValue(ColumnRow row) {
    // Non-cash rows get an empty string, so their range text exists only through renderRow.
    if (!(row instanceof CashRow)) {
      return "";
    }

    return StringUtils.formatPercent(row.getValue(this, true));
  }

  @Override
  public void renderRow(DisplayRow row, boolean selected, Component c) {
    String rangeString = "";

    //Handle cash row special because there is only 1 value
    if (row instanceof CashRow) {
      rangeString = StringUtils.formatPercent(row.getValue(this, false));
    } else {
      double minValue = row.getValue(MIN_COLUMN, false);
      double maxValue = row.getValue(MAX_COLUMN, false);
      // The text is the formatted minimum, a hyphen, then the formatted maximum.
      rangeString = StringUtils.formatPercent(minValue) + "-" + StringUtils.formatPercent(maxValue);
    }
    // The text is computed first, but only a JLabel receives it; any other component is left
    // unchanged.
    if (!(c instanceof JLabel)) {
      return;
    }
    JLabel label = (JLabel)c;
    label.setHorizontalAlignment(getAlignment());
    label.setText(rangeString);
  }


  @Override
  protected double computeValue(ColumnRow row) {
    //not used because the renderer shows the min and max values
    StringUtils.warn("This method should not be called");
    return Double.MAX_VALUE;
  }
  
  @Override
  public void renderCell(ColumnRow row, boolean sel, Component c) {
    applyStyle(c, getCellStyle());
  }

  @Override
  protected boolean hasCustomSort() {
    return false;
  }

}
