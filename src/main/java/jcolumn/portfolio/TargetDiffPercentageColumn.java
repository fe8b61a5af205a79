package jcolumn.portfolio;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.DisplayRow;
import jclient.SectionItem;

import jcolumn.Layout;
import jcolumn.SectionPositionColumn;

import ji18n.Language;

/**
 * A column that shows the difference between the target percent and the current percent for a position.
 */
public class TargetDiffPercentageColumn extends SectionPositionColumn {
  public TargetDiffPercentageColumn() {
    super(133, 1187);
    m_alignment = JLabel.RIGHT;
    m_width = 90;
    m_header = Language.get("Target_Diff_%");
    m_tooltip = Language.get("Target_Diff_Pct_Tip");
  }

  @Override
  public void init(AppContext state, Layout layout, int column) {
    // The column argument is ignored and id 133 is always used.
    super.init(state, layout, 133);
  }

  /**
   * Intentionally empty, so rows get no rendering from this column beyond the cell text.
   */
  @Override
  public void renderRow(DisplayRow row, boolean selected, Component cmp) {
  }

  /** Returns the cell text, or null when there is no value */
  @Override
  public Object getCellValue(ColumnRow row) {
    double value = computeValue(row);
    if (value != Double.MAX_VALUE) {
      return format(row, value);
    } else {
      return null;
    }
  }

  @Override
  protected String format(ColumnRow row, double pval) {
    return PctPositionValueColumn.formatPercent(row, pval);
  }


  @Override
  protected double computeValue(ColumnRow row) {
    return computeTargetDiff(row);
  }

  /** Compute the difference between the target percent and the percent value */
  private static double computeTargetDiff(ColumnRow row) {
    // Either side missing yields MAX_VALUE, so there is no difference without both a target and a
    // current percent.
    double targetPercent = TargetPercentageColumn.getTargetPercent(row);
    if (targetPercent == Double.MAX_VALUE) {
      return Double.MAX_VALUE;
    }

    double percent = PctPositionValueColumn.computePercentValue(row);
    if (percent == Double.MAX_VALUE) {
      return Double.MAX_VALUE;
    }

    // Positive means under target. Example: target 10 minus current 7.5 gives 2.5.
    return targetPercent - percent;
  }

  @Override
  protected boolean hasCustomSort() {
    return false;
  }

  @Override
  protected double getSectionValue(SectionItem sectionItem) {
    // Sections never show a target difference.
    return Double.MAX_VALUE;
  }

}
