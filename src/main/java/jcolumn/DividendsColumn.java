/*
 * Shows each row's dividend figure: the yield, or the annual amount when m_showDividends is set,
 * both read from the row's derived schedule. Double.MAX_VALUE stands for "no schedule" and shows
 * as an empty cell. A PortfolioTextCell row instead shows a percentage total of the filtered rows
 * beneath it, up to the next text row. Group summaries come from sumDividends, which has the
 * group's table collect rows through dividendFilter or walks nested group rows recursively;
 * renderDividend draws that summary with a "%" suffix. The display mode also takes part in equals,
 * so two columns differing only in mode are not equal.
 */
package jcolumn;

import feature.dividends.DerivedSchedule;
import feature.dividends.DividendSchedule;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import jclient.CellStyler;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.GroupRow;
import jclient.SummaryColumn;
import jclient.TableGroupRow;
import jclient.ValueAccumulator;

import jcolumn.sort.SortSpec;

import jfix.SecType;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.RowList;
import jtable.layout.RowFilter;
import jtable.row.AbstractTableRow;

import veldaren.table.PortfolioTextCell;

import jutils.Colors;
import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class DividendsColumn extends AbstractDividendColumn implements SummaryColumn {
   /**
    * One comparator instance serves every sort spec.
    */
   private static final Comparator sortComparator = new FieldBinder();
   /**
    * Decides which rows count towards every sum in this class: group totals, recursive child
    * totals and the totals under text rows.
    */
   private static final RowFilter dividendFilter = new SelectableField();
   /**
    * True switches computeDividend from yield to annual amount and drops the "%" suffix from stock
    * cells.
    */
   private boolean m_showDividends;

   @Override
   public Comparator getComparator(SortSpec sortSpec) {
      return sortComparator;
   }

   public void setShowDividends(boolean showDividends) {
      this.m_showDividends = showDividends;
   }

   public DividendsColumn() {
      // Default column: type 57, order 1230, in the dividends category only.
      this(57, 1230, new ColumnContext[]{ColumnCategory.DIVIDENDS});
   }

   protected DividendsColumn(int type, int order, ColumnContext[] contexts) {
      super(type, order, contexts);
      this.setHeader(ActionTags.DIVIDENDS_HEADER.text());
      this.setTextColor(Colors.DIVIDENDS);
      this.setAlignment(4);
      this.setTooltip(Language.getText("Dividends_Tip"));
   }

   /**
    * When Column.altFlow is false, a text row shows the sum of the rows under it, or "" when that
    * sum is not valid. A row with no derived schedule gets Double.MAX_VALUE and shows "". Any
    * other row gets its formatted figure.
    */
   @Override
   public Object getCellValue(ColumnRow row) {
      boolean altFlow = Column.altFlow;
      ColumnRow current = row;
      double value;
      if(!altFlow) {
         if(current instanceof PortfolioTextCell) {
            value = this.sumRowsBelow(row);
            return StringUtils.isValid(value)?StringUtils.format(value) + "%":"";
         }

         current = row;
      }

      value = computeDividend(current, this.m_showDividends);
      if(!altFlow) {
         if(value == Double.MAX_VALUE) {
            return "";
         }
      }

      String text = StringUtils.format(value);
      // Only stocks in yield mode get the percent sign. For example, a stock yield of 2.5 becomes
      // StringUtils.format(2.5) + "%", while annual amounts and non-stock yields stay bare.
      if(row.getContract().getSecType() == SecType.STOCK && !this.m_showDividends) {
         text = text + "%";
      }

      return text;
   }

   @Override
   public String getTooltipText(ColumnedTableModel model, Object value, MouseEvent event) {
      boolean altFlow = Column.altFlow;
      ColumnRow row = (ColumnRow)value;
      boolean flag = Contract2.isUndefined(row.getContract());
      if(!altFlow) {
         if(flag) {
            return null;
         }

         flag = row.getContract().isCombo();
      }

      if(!altFlow) {
         if(flag) {
            return row.getContract().isPairCombo()?ActionTags.PAIR_COMBO_DIVIDENDS_TIP.text():ActionTags.COMBO_DIVIDENDS_TIP.text();
         }

         flag = row.getContract().getSecType().hasDividends(row.getContract());
      }

      // The schedule is looked up only when the security type reports dividends. Otherwise the
      // null sends the method to the no-dividends tip.
      DividendSchedule schedule = flag?this.getAppContext().getDividendSchedules().getSchedule(row.getContract()):null;
      DividendSchedule current = schedule;
      if(!altFlow) {
         if(schedule == null) {
            return ActionTags.NO_DIVIDENDS_TIP.text();
         }

         current = schedule;
      }

      if(altFlow) {
         return current.getDescription(row.getContract());
      } else if(current.getEntryCount() != 0) {
         current = schedule;
         return current.getDescription(row.getContract());
      } else {
         return ActionTags.NO_DIVIDENDS_TIP.text();
      }
   }

   @Override
   public boolean equals(Object other) {
      boolean altFlow = Column.altFlow;
      boolean equal = super.equals(other);
      boolean result = equal;
      if(!altFlow) {
         if(!equal) {
            return result;
         }

         result = equal;
      }

      if(!altFlow) {
         if(result) {
            result = this.m_showDividends;
            if(altFlow) {
               return result;
            }

            if(result == ((DividendsColumn)other).m_showDividends) {
               return true;
            }
         }

         result = false;
      }

      return result;
   }

   /**
    * Always yields the yield, never the amount. Callers must treat Double.MAX_VALUE as "no
    * schedule".
    */
   public static double getDividend(ColumnRow row) {
      return computeDividend(row, false);
   }

   private static double computeDividend(ColumnRow row, boolean amount) {
      DerivedSchedule schedule = getDerivedSchedule(row);
      // A missing derived schedule returns Double.MAX_VALUE rather than zero, so an absent
      // schedule can be told apart from a real zero yield.
      return schedule != null?(amount?schedule.getAnnualAmount():schedule.getYield(row.getContract())):Double.MAX_VALUE;
   }

   public double getDividendAmount(ColumnRow row, boolean flag) {
      // Returns getDividend's yield for the row.
      return getDividend(row);
   }

   public boolean isSortable() {
      return true;
   }

   /**
    * A TableGroupRow with a table lets that table collect its own filtered rows; with a null table
    * the empty accumulator's total is returned. Any other group row adds up the given rows,
    * descending into nested groups.
    */
   public double sumDividends(GroupRow groupRow, RowList rows, boolean flag) {
      boolean altFlow = Column.altFlow;
      ValueAccumulator accumulator = new ValueAccumulator();
      GroupRow current = groupRow;
      if(!altFlow) {
         if(!(current instanceof TableGroupRow)) {
            this.addDividends(accumulator, rows);
            return accumulator.getTotal();
         }

         current = groupRow;
      }

      AbstractTableRow table = current.getTable();
      AbstractTableRow target = table;
      if(!altFlow) {
         if(target != null) {
            target = table;
            target.collect(accumulator, dividendFilter);
         }
      } else {
         target.collect(accumulator, dividendFilter);
      }

      if(altFlow) {
         this.addDividends(accumulator, rows);
      }

      return accumulator.getTotal();
   }

   // Adds the filtered rows, descending into group rows.
   private void addDividends(ValueAccumulator accumulator, RowList rows) {
      boolean altFlow = Column.altFlow;
      RowList current = rows;
      if(!altFlow) {
         if(current == null) {
            return;
         }

         current = rows;
      }

      for(ColumnRow row : (Iterable<ColumnRow>)current) {
         boolean flag = row instanceof GroupRow;
         if(!altFlow) {
            if(flag) {
               this.addDividends(accumulator, ((GroupRow)row).getChildren());
               if(!altFlow) {
                  continue;
               }
            }

            flag = dividendFilter.accept(row);
         }

         if(flag) {
            accumulator.add(row);
         }

         if(altFlow) {
            break;
         }
      }
   }

   public void renderDividend(GroupRow row, boolean selected, Component component) {
      // The summary value is computed for this column. When it is not valid, the component is left
      // as it was and no text is drawn.
      double sum = row.getSummaryValue(this, true);
      if(StringUtils.isValid(sum)) {
         this.renderText(component, selected, row, StringUtils.format(sum) + "%");
      }

   }

   @Override
   public void decorate(CellStyler styler, Component component) {
      styler.styleDividendCell(component);
   }

   // Sums the filtered rows that follow the given row up to the next text row.
   private double sumRowsBelow(ColumnRow row) {
      boolean altFlow = Column.altFlow;
      AbstractTableRow table = row.getTable();
      if(table == null) {
         return Double.MAX_VALUE;
      } else {
         ValueAccumulator accumulator = new ValueAccumulator();
         int rowIndex = table.indexOf(row);
         int start = rowIndex;
         int offset = -1;
         if(!altFlow) {
            if(start == offset) {
               return accumulator.getTotal();
            }

            start = rowIndex;
            offset = 1;
         }

         // Scanning begins one row below the text row and runs to the end of the table unless
         // another text row comes first.
         for(int index = start + offset; index < table.getRowCount(); ++index) {
            ColumnRow next = table.getRow(index);
            boolean flag = next instanceof PortfolioTextCell;
            if(!altFlow) {
               if(flag && !altFlow) {
                  break;
               }

               flag = dividendFilter.accept(next);
            }

            if(flag) {
               accumulator.add(next);
            }

            if(altFlow) {
               break;
            }
         }

         return accumulator.getTotal();
      }
   }
}
