/*
 * Shows a table whose five rows are the annual and quarterly period types and whose columns are
 * the company's yearly financial periods, aligned to a chart. Data-model events either reset the
 * table to the shared static column list or rebuild one FinancialColumn per yearly period. A chart
 * period event moves and resizes the table to the chart bounds and then pins each column's width
 * to the chart's x positions. Cells are configured per row and column when the renderer is a
 * FinancialCellRenderer, and tooltips come from the child component under the mouse. A
 * PopupController is offered after widths are set and closed when the table is reset.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.FinancialPeriodType;
import feature.company.fundamentals.logic.FinancialDataModel;
import feature.company.fundamentals.logic.ChartModel;
import feature.company.fundamentals.logic.ModelEvent;
import feature.company.fundamentals.logic.PeriodEvent;
import feature.dividends.DividendSchedule;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import cybezo.financials.CompanyFinancialSource;
import cybezo.financials.CompanyFinancials;
import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.financials.CompanyFinancialsPeriod;
import cybezo.financials.CompanyFinancialsPeriodType;
import cybezo.financials.DividendEntry;
import cybezo.financials.FinancialEntry;
import cybezo.financials.FinancialPeriod;

import jtable.basic.ColumnList;
import jtable.basic.NonEditableColumn;
import jtable.basic.TableSizeUtils;
import jtable.overline.OverlineDataType;

import veldaren.wintab.ModelListener;

import jutils.StringUtils;
import jutils.ToStringUtil;
import trader.common.tag.ActionTags;

public class FinancialSummaryTableView extends JPanel {

   private static final int ROW_HEIGHT = 70;
   /**
    * Shared by every instance: the initial column set given to the table model, and the set
    * refreshTable resets to, replacing any yearly period columns.
    */
   private static final ColumnList columnList = new ColumnList();
   /**
    * Groups thousands and keeps one or two fraction digits: 1234567.891 formats as "1,234,567.89"
    * and 5 as "5.0". One instance serves all views through getNumberFormat.
    */
   private static final NumberFormat numberFormat = new DecimalFormat("###,###,###,##0.0#");
   /**
    * Requested cell size for TableSizeUtils.fitCellSize; only the height, ROW_HEIGHT, is set.
    */
   private static final Dimension cellSize = new Dimension(0, ROW_HEIGHT);

   private final FinancialDataModel dataModel;
   private final ChartModel chartModel;

   private final FinancialSummaryTable table;
   private final FinancialSummaryTableModel tableModel;
   private final PopupController popupController;

   /**
    * Kept in fields so removeListeners can detach the same objects the constructor registered.
    */
   private final ModelListener dataListener = new PanelDataListener(this);
   private final ModelListener chartListener = new PanelChartListener(this);

   FinancialSummaryTableView(FinancialDataModel dataModel, ChartModel chartModel) {
      this.setBackground(Color.BLACK);
      // Children stack vertically.
      this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      this.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
      this.dataModel = dataModel;
      // The models keep this view's listeners until removeListeners runs.
      this.dataModel.addListener(this.dataListener);
      this.chartModel = chartModel;
      this.chartModel.addListener(this.chartListener);
      // Starts with the shared columnList; the yearly period columns are installed later by
      // buildColumns.
      this.tableModel = new FinancialSummaryTableModel(columnList);
      this.table = new FinancialSummaryTable(this.tableModel);
      this.table.setRowHeight(70);
      this.table.setOverlineDataType(OverlineDataType.FINANCIAL_SUMMARY);
      this.add(this.table);
      this.loadPeriods();
      this.popupController = new PopupController(this, null);
   }

   void loadPeriods() {
      // One row per period type, in the order annual, Q1, Q2, Q3, Q4; each call adds all five.
      this.tableModel.addRow(new PeriodRow(FinancialPeriodType.ANNUAL));
      this.tableModel.addRow(new PeriodRow(FinancialPeriodType.Q1));
      this.tableModel.addRow(new PeriodRow(FinancialPeriodType.Q2));
      this.tableModel.addRow(new PeriodRow(FinancialPeriodType.Q3));
      this.tableModel.addRow(new PeriodRow(FinancialPeriodType.Q4));
   }

   void removeListeners() {
      this.dataModel.removeListener(this.dataListener);
      this.chartModel.removeListener(this.chartListener);
   }

   /**
    * Pins every column to the chart's grid. The running offset starts at the chart's x less the
    * sample width, which is the same left inset updateLayout gives the border. Each column's width
    * runs from that offset to the chart position at the column's 1-based index, and the offset
    * then moves to that edge. With chart x 100, sample width 40 and positions {0, 200, 320}:
    * offset 60, column 1 is 140 wide, offset 200, column 2 is 120, offset 320, and a third column
    * takes the rest.
    */
   void updateColumnWidths() {
      int flags = FundamentalsPanel4.flags;
      Rectangle2D chartBounds = this.chartModel.getChartBounds();
      // Nothing to align to without columns or a chart of positive width.
      if (this.tableModel.getColumnModel().getColumnCount() <= 0 || chartBounds == null || chartBounds.getWidth() <= 0.0D) {
         return;
      }

      // The row height follows the fitted cell size rather than the fixed 70 set in the
      // constructor.
      Dimension rowSize = TableSizeUtils.fitCellSize(this.table, cellSize);
      this.table.setRowHeight(rowSize.height);
      double[] columnPositions = this.chartModel.getColumnPositions();
      int sampleWidth = FinancialCellRenderer.measureSampleWidth(this.table);
      // Total width counts the chart's x offset on top of the table width; defaultWidth splits it
      // evenly and is used when the chart gives no positions.
      int totalWidth = (int)this.table.getSize().getWidth() + (int)chartBounds.getX();
      int defaultWidth = totalWidth / this.tableModel.getColumnModel().getColumnCount();
      int offset = (int)chartBounds.getX() - sampleWidth;
      int index = 1;
      Enumeration columns = this.tableModel.getColumnModel().getColumns();

      while(columns.hasMoreElements()) {
         TableColumn column = (TableColumn)columns.nextElement();
         int width = this.computeColumnWidth(index, defaultWidth, offset, columnPositions, totalWidth);
         this.setColumnWidth(column, width);
         offset += width;
         ++index;
         // A nonzero shared flags value stops after the first column, leaving the overline and
         // popup untouched.
         if (flags != 0) {
            return;
         }
         if (flags != 0) {
            break;
         }
      }

      // With the widths set, the period row from cell (1, 1) of the table model gets the
      // financial-summary overline and the popup is offered. PopupController shows it only once
      // until it is closed, and only when the financials ask for it.
      PeriodRow row = (PeriodRow)this.tableModel.getCell(1, 1);
      this.table.setOverlineRow(row, OverlineDataType.FINANCIAL_SUMMARY, true);
      PopupController.showPopupFor(this.popupController);
   }

   // Columns follow the chart's x positions; a column past the known positions fills the remaining width.
   private int computeColumnWidth(int index, int defaultWidth, int offset, double[] positions, int totalWidth) {
      int flags = FundamentalsPanel4.flags;
      int width = defaultWidth;
      // A null or empty positions array keeps the even split for every column.
      if (positions == null) {
         return width;
      }

      if (positions.length > 0) {
         if (index < positions.length) {
            // Width runs from the current left edge to the chart position, rounded: position 200.4
            // with offset 60 gives 140.
            width = (int)Math.round(positions[index] - (double)offset);
            if (flags != 0) {
               width = totalWidth - offset + 1;
            }
         } else {
            // Past the last known position the column fills to the total width, plus one pixel:
            // total 700 and offset 320 give 381.
            width = totalWidth - offset + 1;
         }
      }

      return width;
   }

   /**
    * Setting minimum, maximum and preferred to the same value fixes the width, so the table's own
    * resizing cannot change it.
    */
   private void setColumnWidth(TableColumn column, int width) {
      column.setMinWidth(width);
      column.setMaxWidth(width);
      column.setPreferredWidth(width);
   }

   /**
    * Drops the period columns back to the shared list and closes the popup. hidePopup also clears
    * the shown flag, so the next updateColumnWidths can offer it again.
    */
   private void refreshTable() {
      this.tableModel.setColumns(columnList);
      this.table.setColumnModel(this.tableModel.getColumnModel());
      this.tableModel.fireTableStructureChanged();
      PopupController.closePopupFor(this.popupController);
   }

   /**
    * Builds one column per yearly period, with row titles only in the first. The financials reach
    * the table model before the columns, and the structure change makes the table rebuild against
    * both.
    */
   private void buildColumns() {
      int flags = FundamentalsPanel4.flags;
      ColumnList columns = new ColumnList();
      CompanyFinancials financials = this.dataModel.getFinancials();
      List periods = financials.getPeriods(CompanyFinancialsPeriodType.YEAR);
      boolean first = true;

      for (CompanyFinancialsPeriod period : (List<CompanyFinancialsPeriod>) periods) {
         columns.add(new FinancialColumn(this, period, first));
         first = false;
         // A nonzero flags value returns after the first column, before the table model is
         // updated.
         if (flags != 0) {
            return;
         }

         if (flags != 0) {
            break;
         }
      }

      this.tableModel.setFinancials(financials);
      this.tableModel.setColumns(columns);
      this.table.setColumnModel(this.tableModel.getColumnModel());
      this.tableModel.fireTableStructureChanged();
      this.revalidate();
      this.repaint();
      StringUtils.scheduleDeferred(new ColumnsRefreshTask(this));
   }

   private void onModelEvent(ModelEvent event) {
      // Cases come from a switch map indexed by the event type's ordinal. Case 1 resets the table
      // and, when flags is zero, stops there; a nonzero flags value falls through to case 2, which
      // rebuilds the columns. Other values are ignored.
      switch(TableViewEventSwitchMap.modelEventTypes[event.getType().ordinal()]) {
      case 1:
         this.refreshTable();
         if (FundamentalsPanel4.flags == 0) {
            return;
         }
      case 2:
         this.buildColumns();
         return;
      default:
      }
   }

   private void onPeriodEvent(PeriodEvent event) {
      // Only case 1 of the period switch map triggers a layout update.
      switch(TableViewEventSwitchMap.periodEventTypes[event.getType().ordinal()]) {
      case 1:
         this.updateLayout();
      default:
      }
   }

   /**
    * Moves and sizes the table to the chart: with chart x 100, chart width 800 and sample width
    * 40, the left inset is 60 and the table becomes 800 wide, which is also its minimum size. The
    * same guard as updateColumnWidths applies, and column widths are recomputed last because they
    * read the new table size.
    */
   private void updateLayout() {
      Rectangle2D chartBounds = this.chartModel.getChartBounds();
      if (this.tableModel.getColumnModel().getColumnCount() <= 0 || chartBounds == null || chartBounds.getWidth() <= 0.0D) {
         return;
      }

      int sampleWidth = FinancialCellRenderer.measureSampleWidth(this.table);
      this.setBorder(BorderFactory.createEmptyBorder(5, (int)chartBounds.getX() - sampleWidth, 0, 0));
      int width = (int)chartBounds.getWidth();
      Dimension size = this.table.getSize();
      size.width = width;
      this.table.setSize(size);
      this.table.setMinimumSize(size);
      this.updateColumnWidths();
   }

   /**
    * The static methods from here to getTable let other classes in this package reach this view's
    * private handlers and fields.
    */
   static void dispatchModelEvent(FinancialSummaryTableView view, ModelEvent event) {
      view.onModelEvent(event);
   }

   static void dispatchPeriodEvent(FinancialSummaryTableView view, PeriodEvent event) {
      view.onPeriodEvent(event);
   }

   static void requestLayoutUpdate(FinancialSummaryTableView view) {
      view.updateLayout();
   }

   static FinancialDataModel getDataModel(FinancialSummaryTableView view) {
      return view.dataModel;
   }

   static NumberFormat getNumberFormat() {
      return numberFormat;
   }

   static FinancialSummaryTable getTable(FinancialSummaryTableView view) {
      return view.table;
   }

   /**
    * A read-only column for one financial period. For each row, PeriodRow.adjustLayout turns the
    * column's period into the period the cell actually shows, and both rendering and tooltips use
    * that result.
    */
   public static class FinancialColumn
         extends NonEditableColumn<FinancialSummaryTableModel, PeriodRow> {
      private final FinancialPeriod m_period;
      /**
       * True only for the first column that buildColumns creates.
       */
      private final boolean m_showRowTitle;
      final FinancialSummaryTableView owner;

      public int getPeriodId() {
         return m_period.getId();
      }

      FinancialColumn(FinancialSummaryTableView owner, FinancialPeriod period,
            boolean showRowTitle) {
         this.owner = owner;
         m_period = period;
         m_showRowTitle = showRowTitle;
      }

      @Override
      public String getTooltip(FinancialSummaryTableModel model, PeriodRow periodRow, MouseEvent e) {
         JComponent editor = getEditorComponent(model, periodRow, e);
         if (editor == null) {
            return null;
         }
         Object property = editor.getClientProperty("tooltip_property_name");
         if (property == null) {
            return null;
         }
         FinancialSummaryTooltipType tooltipType = (FinancialSummaryTooltipType) property;
         String tooltip = null;
         switch (EnumSwitchMaps.TOOLTIP_TYPE[tooltipType.ordinal()]) {
         case 1:
            tooltip = getRevenueText(model, periodRow);
            break;
         case 2:
            tooltip = getDividendText(model, periodRow);
            break;
         case 3:
            tooltip = getNameText(model, periodRow);
            break;
         case 4:
            tooltip = getSummaryHtml(model, periodRow);
            break;
         case 5:
            tooltip = getRelatedText(model, periodRow);
            break;
         case 6:
            tooltip = getHelpText();
            break;
         default:
            break;
         }
         return tooltip;
      }

      private String getRevenueText(FinancialSummaryTableModel model, PeriodRow periodRow) {
         CompanyFinancials financialData = model.getFinancials();
         FinancialPeriod layoutPeriod = periodRow.adjustLayout(financialData, m_period);
         FinancialEntry entry = financialData.getEntry(layoutPeriod, CompanyFinancialsEntryType.REVENUE);
         double value = entry.getValue().doubleValue();
         // EMPTY gives no tooltip. The entry's currency is appended only when it differs from the
         // company's: 1234.5 in EUR for a USD company reads "1,234.5 EUR".
         String tooltip = entry != FinancialEntry.EMPTY
               ? formatAmount(value, financialData.getCurrency(), entry.getCurrency())
               : null;
         return tooltip;
      }

      private String getDividendText(FinancialSummaryTableModel model, PeriodRow periodRow) {
         CompanyFinancials financialData = model.getFinancials();
         FinancialPeriod layoutPeriod = periodRow.adjustLayout(financialData, m_period);
         FinancialEntry entryBase = financialData.getEntry(layoutPeriod, CompanyFinancialsEntryType.DIVIDEND);
         // Null when there is no dividend entry, when it is not a DividendEntry, or when it has no
         // records.
         if (entryBase == FinancialEntry.EMPTY) {
            return null;
         }
         if (!(entryBase instanceof DividendEntry)) {
            return null;
         }
         DividendEntry entry = (DividendEntry) entryBase;
         if (entry.getRecords().size() <= 0) {
            return null;
         }
         // Sorts the records list in place before it is rendered.
         Collections.sort(entry.getRecords(), new DividendRecordComparator(this));
         String body = "";
         // The currency passed on is the Reuters text in every case but one: it is null when the
         // Morningstar value, the company currency and the Reuters text are all equal by
         // StringUtils.isEqual.
         String currency = financialData.getMorningstarValue();
         boolean mstar = StringUtils.isEqual(currency, financialData.getReutersText());
         if (mstar) {
            currency = financialData.getCurrency();
            if (StringUtils.isEqual(currency, financialData.getReutersText())) {
               currency = null;
            } else {
               currency = financialData.getReutersText();
            }
         } else {
            currency = financialData.getReutersText();
         }
         body = DividendSchedule.toHtml(entry.getRecords(), FinancialSummaryTableView.getDataModel(owner).getSettings(),
               entry.isOfficial(), entry.isDated(), entry.isProvisional(), currency);
         return body;
      }

      private String getNameText(FinancialSummaryTableModel model, PeriodRow periodRow) {
         CompanyFinancials financialData = model.getFinancials();
         String name = financialData.resolveDisplayValue();
         String ccy = financialData.getCurrency();
         return ActionTags.NAME_CURRENCY_TOOLTIP.format(new String[] { name, ccy });
      }

      /**
       * Builds a two-row HTML table, with headers for revenue, EPS and dividend over their
       * previous values. It returns that table only when the revenue entry's source is REUTERS,
       * and null otherwise.
       */
      private String getSummaryHtml(FinancialSummaryTableModel model, PeriodRow periodRow) {
         CompanyFinancials financialData = model.getFinancials();
         FinancialPeriod layoutPeriod = periodRow.adjustLayout(financialData, m_period);
         FinancialEntry revenue = financialData.getEntry(layoutPeriod, CompanyFinancialsEntryType.REVENUE);
         FinancialEntry eps2 = financialData.getEntry(layoutPeriod, CompanyFinancialsEntryType.EPS);
         FinancialEntry dividend = financialData.getEntry(layoutPeriod, CompanyFinancialsEntryType.DIVIDEND);
         StringBuilder sb = new StringBuilder();
         sb.append("<table><tr>");
         ToStringUtil.appendAll(sb, new String[] { "<td><b>", ActionTags.REVENUE_HEADER.getText(), "</b></td>" });
         ToStringUtil.appendAll(sb, new String[] { "<td><b>", ActionTags.EPS_HEADER.getText(), "</b></td>" });
         ToStringUtil.appendAll(sb, new String[] { "<td><b>", ActionTags.DIVIDEND_HEADER.getText(), "</b></td>" });
         sb.append("</tr><tr>");
         ToStringUtil.appendAll(sb, new String[] { "<td>", formatEntry(revenue), "</td>" });
         ToStringUtil.appendAll(sb, new String[] { "<td>", formatEntry(eps2), "</td>" });
         ToStringUtil.appendAll(sb, new String[] { "<td>", formatEntry(dividend), "</td>" });
         sb.append("</table></tr>");
         boolean reuters = revenue.getSource() == CompanyFinancialSource.REUTERS;
         String tooltip = null;
         if (reuters) {
            String symbol = financialData.resolveDisplayValue();
            String ccy = financialData.getCurrency();
            tooltip = ActionTags.SUMMARY_TOOLTIP.format(new String[] { symbol, ccy, sb.toString() });
         }
         return tooltip;
      }

      private String getRelatedText(FinancialSummaryTableModel model, PeriodRow periodRow) {
         CompanyFinancials financialData = model.getFinancials();
         String reutersValue = financialData.getReutersValue();
         String symbol = financialData.resolveDisplayValue();
         return ActionTags.RELATED_TOOLTIP.format(new String[] { reutersValue, symbol });
      }

      private String getHelpText() {
         return ActionTags.HELP_TOOLTIP.getText();
      }

      private String formatEntry(FinancialEntry e) {
         // Formats the previous value in its previous currency; with no previous value the cell is
         // an empty string. The company currency is passed as null, so the currency is appended
         // unless StringUtils.isEqual treats it as equal to null.
         String result = "";
         if (e.getPreviousValue() != null) {
            double source = e.getPreviousValue().doubleValue();
            String currency = e.getPreviousCurrency();
            result = formatAmount(source, null, currency);
         }
         return result;
      }

      private String formatAmount(double amount, String ccy, String ccy2) {
         // Amounts that StringUtils.isValid rejects show the lowercase not-available text instead
         // of a number.
         return StringUtils.isValid(amount) ? FinancialSummaryTableView.getNumberFormat().format(amount)
               + (StringUtils.isEqual(ccy, ccy2) ? "" : new StringBuilder().append(" ").append(ccy2).toString())
               : ActionTags.NOT_AVAILABLE.getText().toLowerCase();
      }

      @Override
      public String getHeaderText() {
         return null;
      }

      @Override
      public void updateRenderer(FinancialSummaryTableModel model, PeriodRow periodRow, Component renderer,
            boolean isSelected, boolean isFocused) {
         // Renderers of any other type are left as they are. The first-column flag and the per-row
         // title choice go to the renderer along with the adjusted period.
         if (renderer instanceof FinancialCellRenderer) {
            CompanyFinancials financialData = model.getFinancials();
            FinancialPeriod layoutPeriod = periodRow.adjustLayout(financialData, m_period);
            FinancialCellRenderer fpanel = (FinancialCellRenderer) renderer;
            fpanel.configure(financialData, layoutPeriod, m_showRowTitle, shouldShowRowTitle(periodRow));
            fpanel.validate();
         }
      }

      private boolean shouldShowRowTitle(PeriodRow periodRow) {
         // Row titles appear only in the first column, and only on rows whose isOddPeriod reports
         // true.
         return m_showRowTitle ? periodRow.isOddPeriod() : false;
      }

      private JComponent getEditorComponent(FinancialSummaryTableModel model, PeriodRow periodRow, MouseEvent e) {
         // Finds the child under the mouse by borrowing the row's header renderer. It is reset,
         // added to the table if needed, placed over the hovered cell and configured as for
         // painting, then queried with the event and removed again so it does not stay in the
         // table. If the source is not a JTable, the error is logged and the renderer is queried
         // where it already is.
         Object o = e.getSource();
         JTable table = null;
         JComponent component = null;
         if ((o instanceof JTable) == false) {
            StringUtils.logError(new StringBuilder().append("unexpected event source [").append(e.getSource())
                  .append("]").toString());
         } else {
            table = (JTable) e.getSource();
            Rectangle bounds = table.getCellRect(table.rowAtPoint(e.getPoint()), table.columnAtPoint(e.getPoint()),
                  false);
            periodRow.headerRenderer().reset(table, false);
            if (periodRow.headerRenderer().getParent() != table) {
               table.add(periodRow.headerRenderer());
            }
            periodRow.headerRenderer().setBounds(bounds);
            updateRenderer(model, periodRow, periodRow.headerRenderer(), false, false);
         }
         component = periodRow.headerRenderer().getComponentAt(e);
         if (periodRow.headerRenderer().getParent() != null) {
            periodRow.headerRenderer().getParent().remove(periodRow.headerRenderer());
         }
         return component;
      }
   }
}
