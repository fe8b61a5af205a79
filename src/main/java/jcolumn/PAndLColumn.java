/*
 * Computes and renders profit and loss for position rows and section cells. Row values come from
 * AccountRowView.computePnl and section values from CellContext.computePnl. Each receives a flag
 * read from the alternate-PnL setting; when dbFlag is false that flag is inverted first, while the
 * header text uses the setting as read. getCellValue and getNumericValue clear and refill the
 * shared calc remark set, and prepareRenderer applies whatever remarks it then holds to the cell
 * label. Tooltips gather remarks into a fresh set, so calc is untouched, and turn them into a
 * no-close-price or remark message.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jalrotor.PnlColumnOptions;

import jclient.AppContext;
import jclient.CellContext;
import jclient.ColumnRow;

import jclient.record.RecordFormatter;

import ji18n.Language;

import talrenex.calc.RemarkSet;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;
import jtable.basic.TextRenderer;

import jtable.row.AccountRowView;

import veldaren.table.PortfolioTextCell;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import trader.common.tag.ActionTags;

public class PAndLColumn extends SectionPositionColumn implements PnlColumnOptions {

   /**
    * Holds the remarks from the most recent row computation and is read by prepareRenderer. It is
    * cleared before each computation so one row's remarks don't carry into the next. Being
    * transient, it is left out of default Java serialization.
    */
   private final transient RemarkSet calc;
   @Deprecated
   private boolean m_countDailyOnly = false;

   public boolean isCountDailyOnly() {
      return m_countDailyOnly;
   }

   public PAndLColumn() {
      this(15, 1188);
      setPreferredWidth(69);
   }

   /**
    * Setup shared with subclasses that pass their own id and name: alignment and the remark set
    * are created here. The public constructor then also sets the preferred width.
    */
   protected PAndLColumn(int id, int name) {
      super(id, name);
      setAlignment(4);
      this.calc = new RemarkSet();
   }

   @Override
   public void layoutCell(AppContext x, Layout layout, int row) {
      // With dbFlag set, only the basic tooltip is applied and the parent layout is skipped.
      // Otherwise the extended-tips setting chooses between the two tooltip texts.
      if (dbFlag) {
         this.setToolTip(Language.get("Column_Tip_16"));
      } else {
         super.layoutCell(x, layout, 15);
         if (x.showsExtendedTips()) {
            this.setToolTip(Language.get("Column_Tip_16A"));
            if (dbFlag) {
               this.setToolTip(Language.get("Column_Tip_16"));
            }
         } else {
            this.setToolTip(Language.get("Column_Tip_16"));
         }
      }

      // Re-reading the header on each layout lets a change to the alternate-PnL setting show up in
      // the column title.
      this.setHeaderText(this.getHeaderText());
   }

   @Override
   public FeatureKey getSelector() {
      return TradingFeatures.profitAndLossColumn;
   }

   @Override
   public String getHeaderText() {
      return useAltTag() ? ActionTags.PNL_HEADER_ALT.text() : ActionTags.PNL_HEADER.text();
   }

   @Override
   public double computeValue(CellContext x) {
      // Example with dbFlag false: isAltPnl true leads to computePnl(false, null), with no remark
      // set passed.
      boolean alt = useAltTag();
      if (!dbFlag) {
         alt = !alt;
      }

      return x.computePnl(alt, null);
   }

   public boolean isEnabled() {
      return true;
   }

   /**
    * Read from the controller's settings on every call rather than stored, so each computation
    * sees the current setting.
    */
   private boolean useAltTag() {
      return controller().getSettings().getPnlSettings().isAltPnl();
   }

   @Override
   protected void prepareRenderer(Component comp, boolean focused, ColumnRow row, Object value) {
      super.prepareRenderer(comp, focused, row, value);
      CellContext.applyRemarks((JLabel)comp, this.calc);
   }

   @Override
   public Object getCellValue(ColumnRow row) {
      boolean simplified = dbFlag;
      boolean check = row instanceof PortfolioTextCell;
      // Text cells skip the checks below and return the resolved row's number as a Double, not
      // formatted text. getNumericValue clears calc on its own.
      if (!simplified) {
         if (check) {
            // Text cells show the numeric value of the row they stand for
            return this.getNumericValue(this.resolveRow(row));
         }

         this.calc.clearAll();
         // With dbFlag false, a row without a position, a hidden row and a placeholder row each
         // produce null, an empty cell.
         check = this.hasPosition(row);
      }

      if (!simplified) {
         if (!check) {
            return null;
         }

         check = isHidden(row);
      }

      ColumnRow target;
      checks: {
         if (!simplified) {
            if (check) {
               return null;
            }

            target = row;
            if (simplified) {
               break checks;
            }

            check = target.isPlaceholder();
         }

         if (check) {
            return null;
         }

         target = row;
      }

      RecordFormatter formatter = target.getFormatter();
      // Both the price and the formatting come from the row's own formatter. The price uses the
      // row's price key, and the result is rounded when isRounded is set.
      double price = row.getFormatter().getPrice(row.getPriceKey());
      boolean alt = useAltTag();
      if (!simplified) {
         alt = !alt;
      }

      return formatter.format(AccountRowView.computePnl(row, price, alt, this.calc), this.isRounded());
   }

   @Override
   protected double getNumericValue(ColumnRow row) {
      boolean simplified = dbFlag;
      // Failing the position, hidden or placeholder check sets Double.MAX_VALUE as the
      // missing-value marker instead of computing a PnL.
      this.calc.clearAll();
      boolean check = this.hasPosition(row);
      double tagValue;
      compute: {
         if (!simplified) {
            if (!check) {
               tagValue = Double.MAX_VALUE;
               break compute;
            }

            check = isHidden(row);
         }

         ColumnRow target;
         checks: {
            if (!simplified) {
               if (check) {
                  tagValue = Double.MAX_VALUE;
                  break compute;
               }

               target = row;
               if (simplified) {
                  break checks;
               }

               check = target.isPlaceholder();
            }

            if (check) {
               tagValue = Double.MAX_VALUE;
               break compute;
            }

            target = row;
         }

         double price = row.getFormatter().getPrice(row.getPriceKey());
         boolean alt = useAltTag();
         if (!simplified) {
            alt = !alt;
         }

         tagValue = AccountRowView.computePnl(target, price, alt, this.calc);
      }

      double value = tagValue;
      int rounded = this.isRounded() ? 1 : 0;
      double result;
      if (!simplified) {
         if (rounded == 0) {
            return value;
         }

         result = value;
         if (simplified) {
            return result;
         }

         // The MAX_VALUE marker for a missing value is never rounded
         rounded = result > Double.MAX_VALUE ? 1 : (result == Double.MAX_VALUE ? 0 : -1);
      }

      // Values below the marker go through Math.round, which rounds halves upward: 12.6 becomes
      // 13.0 and -2.5 becomes -2.0. NaN compares below the marker and rounds to 0.
      if (rounded != 0) {
         return (double)Math.round(value);
      }

      result = value;
      return result;
   }

   @Override
   public void decorate(CellContext x, Component comp) {
      // Applies the same inversion as computeValue, so the decoration and the value use the same
      // PnL variant.
      boolean alt = useAltTag();
      if (!dbFlag) {
         alt = !alt;
      }

      x.decoratePnl(comp, alt);
   }

   @Override
   public String getToolTipText(ColumnedTableModel table, Object obj, MouseEvent evt) {
      boolean simplified = dbFlag;
      ColumnRow row = (ColumnRow)obj;
      // A fresh set, not calc, so building a tooltip leaves the renderer's remarks alone.
      RemarkSet remarks = new RemarkSet();
      Object target = obj;
      if (!simplified) {
         if (!(target instanceof CellContext)) {
            String tip = null;
            boolean hasRemark = this.hasPosition(row);
            if (!simplified) {
               if (!hasRemark) {
                  return tip;
               }

               hasRemark = isHidden(row);
            }

            if (!simplified) {
               if (hasRemark) {
                  return tip;
               }

               hasRemark = row.isPlaceholder();
            }

            if (!simplified) {
               if (hasRemark) {
                  return tip;
               }

               hasRemark = this.getOptions().isDetailed();
            }

            // With detailed options, the tooltip text comes from the row's formatter, which also
            // fills the remarks. Otherwise the PnL is computed only to fill the remarks, and the
            // tip stays null.
            if (hasRemark) {
               RecordFormatter formatter = row.getFormatter();
               boolean alt = this.useAltTag();
               if (!simplified) {
                  alt = !alt;
               }

               tip = formatter.formatPnlTooltip(alt, row.getPriceKey(), remarks);
            } else {
               double price = row.getFormatter().getPrice(row.getPriceKey());
               boolean alt = this.useAltTag();
               if (!simplified) {
                  alt = !alt;
               }

               AccountRowView.computePnl(row, price, alt, remarks);
            }

            // Remark messages take precedence over the detailed text. A rule or missing close
            // price wins first, then any other non-none remark.
            boolean flagged = remarks.hasRuleOrNoClosePrice();
            if (!simplified) {
               if (flagged) {
                  tip = ActionTags.PNL_NO_CLOSE_PRICE.text();
                  if (!simplified) {
                     return tip;
                  }
               }

               flagged = remarks.hasNonNoneRemark();
            }

            if (flagged) {
               tip = ActionTags.PNL_REMARK.text();
            }

            return tip;
         }

         target = obj;
      }

      // Section cells use the same precedence with the section versions of both messages, and give
      // null when there are no remarks.
      CellContext x = (CellContext)target;
      boolean alt = this.useAltTag();
      if (!simplified) {
         alt = !alt;
      }

      x.computePnl(alt, remarks);
      String tip = null;
      boolean hasRemark = remarks.hasRuleOrNoClosePrice();
      if (!simplified) {
         if (hasRemark) {
            return ActionTags.SECTION_NO_CLOSE_PRICE.text();
         }

         hasRemark = remarks.hasNonNoneRemark();
      }

      if (hasRemark) {
         tip = ActionTags.SECTION_REMARK.text();
      }

      return tip;
   }

   @Override
   public TableCellRenderer getCellRenderer(ColumnedTableModel table) {
      return TextRenderer.DEFAULT;
   }

   @Override
   public IColumn.CellColoringRule getColoringRule(Object value) {
      return IColumn.CellColoringRule.FROZEN_BG_ALLOWED;
   }
}
