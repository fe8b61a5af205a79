/*
 * Portfolio column that shows a formatted value only on cash rows and leaves every other row
 * blank, while section rows are styled and valued by their SectionItem. Its own per-row
 * computation always yields Double.MAX_VALUE, the value these columns use for "no value", so the
 * number shown comes from the row's getValue for this column.
 */
package jcolumn.portfolio;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.AppContext;
import jclient.CashRow;
import jclient.ColumnRow;
import jclient.SectionItem;

import jcolumn.Layout;
import jcolumn.SectionPositionColumn;

import ji18n.Language;

import jutils.StringUtils;

/**
 * A column that shows the total position value for an account.
 */
public class AccountTotalValueColumn extends SectionPositionColumn {
  
  public AccountTotalValueColumn() {
    super(131, 1187);
    m_alignment = JLabel.RIGHT;
    m_header = "Account Total";
    m_tooltip = Language.get("Postion_Value_Pct_Tip");
  }
  
  @Override
  public void init(AppContext state, Layout layout, int column) {
    // The column argument is ignored, and the fixed index 131 from the constructor is passed on
    // instead.
    super.init(state, layout, 131);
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

  @Override
  public Object getCellValue(ColumnRow row) {
    // Non-cash rows get an empty string rather than null, so their cells render blank.
    if (!(row instanceof CashRow)) {
      return "";
    }

    // The true flag is passed through to the row's getValue unchanged, and the result is formatted
    // as a plain value, not a percent.
    return StringUtils.formatValue(row.getValue(this, true));
  }
  
  @Override
  protected double computeValue(ColumnRow row) {
    return Double.MAX_VALUE;
  }
    
  @Override
  protected boolean hasCustomSort() {
    return false;  //no custom sort
  }

  @Override
  public void renderCell(ColumnRow row, boolean sel, Component c) {
    // Only the shared cell style is applied; the text itself comes from getCellValue.
    applyStyle(c, getCellStyle());
  }

}
