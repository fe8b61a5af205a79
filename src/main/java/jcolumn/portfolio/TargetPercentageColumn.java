package jcolumn.portfolio;

import jalrotor.def.AccountSpec;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.DisplayRow;
import jclient.SectionItem;

import jcolumn.Layout;
import jcolumn.SectionPositionColumn;

import jfa.models.Model;

import ji18n.Language;

import trader.common.tag.ActionTags;
import trader.rebalance.portfolio.BulkQuery;

/**
 * A column that shows the target percent for a position.
 */
public class TargetPercentageColumn extends SectionPositionColumn {
  public TargetPercentageColumn() {
    super(132, 1187);
    m_alignment = JLabel.RIGHT;
    m_width = 90;
    m_header = ActionTags.TARGET_PCT.getText();
    m_tooltip = Language.get("Target_Pct_Tip");
  }

  @Override
  public void init(AppContext state, Layout layout, int column) {
    // The column argument is ignored and id 132 is always used.
    super.init(state, layout, 132);
  }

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
    return getTargetPercent(row);
  }

  /** Get the target percent for the given row */
  public static double getTargetPercent(ColumnRow row) {
    if (row == null) {
      return Double.MAX_VALUE;
    }

    AccountSpec account = row.getAccount();
    if (account == null) {
      return Double.MAX_VALUE;
    }
    // Rows need an account that has a model and a contract that is not ignored; otherwise there is
    // no target.
    if (!account.hasModel()) {
      return Double.MAX_VALUE;
    }
    if (Contract2.isIgnored(row.getContract())) {
      return Double.MAX_VALUE;
    }

    // Models are looked up by account name.
    Model model = client().modelManager().models().get(row.getAccount().getName());
    // Only BulkQuery rows carry a security; other rows ask the model for the empty-string key.
    String security = (row instanceof BulkQuery) ? ((BulkQuery)row).getSecurity() : "";
    if (model != null) {
      return model.getTargetPercent(security);
    } else {
      return Double.MAX_VALUE;
    }
  }

  /** Get the target value for the given row.  This is based on the model value and
   * the target percent of the row for the model. */
  static double getTargetValue(ColumnRow row) {
    //Lookup in model
    double target = getTargetPercent(row);
    if (target == Double.MAX_VALUE) {
      return Double.MAX_VALUE;
    }
    double modellt = client().modelLiquidity().modelValue();
    // Unlike the percent column, this checks for MAX_VALUE rather than zero. Example: 50000 × 4 /
    // 100 gives 2000.
    if (modellt == Double.MAX_VALUE) {
      return Double.MAX_VALUE;
    }
    return (modellt * target) / 100;
  }

  @Override
  protected boolean hasCustomSort() {
    return false;
  }

  @Override
  public void renderSection(SectionItem tradingItem, Component object) {
    tradingItem.styleTarget(object);
  }

  @Override
  public double getSectionValue(SectionItem sectionItem) {
    return sectionItem.getTargetValue();
  }
}
