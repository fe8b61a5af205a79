/*
 * Table row for one financial period type, numbered in creation order. It renders each cell
 * through its column and picks an annual or an interim renderer depending on whether the period is
 * annual.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.FinancialPeriodType;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import cybezo.financials.CompanyFinancials;
import cybezo.financials.FinancialPeriod;
import jtable.basic.IColumn;
import jtable.jtsrow.BasicRow;
import jtable.jtsrow.TableContext;

public class PeriodRow extends BasicRow {

  private final FinancialPeriodType periodType;
  private final int index;

  /**
   * Shared by every PeriodRow and never reset, so indices run 1, 2, 3 across all rows created.
   */
  private static int counter = 1;

  PeriodRow(final FinancialPeriodType period) {
    super();
    index = counter++;
    periodType = period;
  }

  public int getIndex() {
    return index;
  }

  public FinancialPeriodType getPeriodType() {
    return periodType;
  }

  @Override
  public boolean isVisible() {
    return true;
  }

  @Override
  public void render(TableContext context, IColumn basicColumn, Component component,
                     boolean isSelected, boolean hasFocus) {
    // A null column renders nothing.
    if (basicColumn == null) return;
    basicColumn.render(context, this, component, isSelected, hasFocus);
  }

  @Override
  public TableCellRenderer getCellRenderer(TableContext context, IColumn basicColumn) {
    // The same renderer is returned for every column.
    return headerRenderer();
  }

  public IswBookKind headerRenderer() {
    return (periodType == FinancialPeriodType.ANNUAL) ? IswBookKind.ANNUAL : IswBookKind.INTERIM;
  }

  public FinancialPeriod adjustLayout(CompanyFinancials data, FinancialPeriod fiscalPeriod) {
    // Non-annual rows rebase the fiscal period on the type's sequence number; the data argument is
    // not read.
    return (periodType == FinancialPeriodType.ANNUAL) ? fiscalPeriod : fiscalPeriod.withPeriod(periodType.seqNum());
  }

  public boolean isOddPeriod() {
    // Annual rows and the interim period with sequence number 1 count as odd.
    return (periodType == FinancialPeriodType.ANNUAL) || periodType.seqNum() == 1;

  }
}
