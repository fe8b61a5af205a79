package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.FinancialPeriodType;
import feature.company.fundamentals.logic.FinancialDataModel;
import feature.company.fundamentals.logic.ChartModel;
import feature.company.fundamentals.logic.ModelEvent;
import feature.company.fundamentals.logic.PeriodEvent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import cybezo.financials.CompanyFinancials;
import cybezo.financials.CompanyFinancialsPeriod;
import cybezo.financials.CompanyFinancialsPeriodType;

import jtable.basic.ColumnList;
import jtable.basic.TableSizeUtils;
import jtable.overline.OverlineDataType;

import veldaren.wintab.ModelListener;

import jutils.StringUtils;

/**
 * Table of period rows laid out under the chart, with one column per yearly period and each column
 * sized to line up with the chart's x positions.
 */
public class FinancialSummaryTableView extends JPanel {

   private static final int ROW_HEIGHT = 70;
   private static final ColumnList columnList = new ColumnList();
   /**
    * Shared by every instance; DecimalFormat is not thread-safe, so format only on the Swing
    * thread.
    */
   private static final NumberFormat numberFormat = new DecimalFormat("###,###,###,##0.0#");
   private static final Dimension cellSize = new Dimension(0, ROW_HEIGHT);

   private final FinancialDataModel dataModel;
   private final ChartModel chartModel;

   private final FinancialSummaryTable table;
   private final FinancialSummaryTableModel tableModel;
   private final PopupController popupController;

   private final ModelListener dataListener = new PanelDataListener(this);
   private final ModelListener chartListener = new PanelChartListener(this);

   FinancialSummaryTableView(FinancialDataModel dataModel, ChartModel chartModel) {
      this.setBackground(Color.BLACK);
      // Axis 1 is BoxLayout.Y_AXIS, so children stack vertically.
      this.setLayout(new BoxLayout(this, 1));
      this.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
      this.dataModel = dataModel;
      this.dataModel.addListener(this.dataListener);
      this.chartModel = chartModel;
      this.chartModel.addListener(this.chartListener);
      this.tableModel = new FinancialSummaryTableModel(columnList);
      this.table = new FinancialSummaryTable(this.tableModel);
      this.table.setRowHeight(70);
      this.table.setOverlineDataType(OverlineDataType.FINANCIAL_SUMMARY);
      this.add(this.table);
      // Rows are added before any columns exist; columns come later from buildColumns once
      // financials arrive.
      this.loadPeriods();
      this.popupController = new PopupController(this, null);
   }

   /**
    * Fixed row order: ANNUAL at row 0, then Q1 to Q4. Calling this again appends a second set of
    * rows.
    */
   void loadPeriods() {
      this.tableModel.addRow(new PeriodRow(FinancialPeriodType.ANNUAL));
      this.tableModel.addRow(new PeriodRow(FinancialPeriodType.Q1));
      this.tableModel.addRow(new PeriodRow(FinancialPeriodType.Q2));
      this.tableModel.addRow(new PeriodRow(FinancialPeriodType.Q3));
      this.tableModel.addRow(new PeriodRow(FinancialPeriodType.Q4));
   }

   /**
    * Both models hold this view through their listeners, so call this when the view is discarded
    * or it stays reachable.
    */
   void removeListeners() {
      this.dataModel.removeListener(this.dataListener);
      this.chartModel.removeListener(this.chartListener);
   }

   void updateColumnWidths() {
      int flags = FundamentalsPanel4.flags;
      Rectangle2D chartBounds = this.chartModel.getChartBounds();
      // Nothing to lay out until there are columns and the chart has a positive width.
      if (this.tableModel.getColumnModel().getColumnCount() <= 0 || chartBounds == null || chartBounds.getWidth() <= 0.0D) {
         return;
      }

      Dimension rowSize = TableSizeUtils.fitCellSize(this.table, cellSize);
      this.table.setRowHeight(rowSize.height);
      double[] columnPositions = this.chartModel.getColumnPositions();
      int sampleWidth = FinancialCellRenderer.measureSampleWidth(this.table);
      // The width includes the chart's left x, so columns span from the chart origin to the
      // table's right edge. Example: table 900 and chart x 60 give 960; with 8 columns the default
      // is 120.
      int totalWidth = (int)this.table.getSize().getWidth() + (int)chartBounds.getX();
      int defaultWidth = totalWidth / this.tableModel.getColumnModel().getColumnCount();
      // Starts left of the chart by the sample width, matching the left border set in
      // updateLayout.
      int offset = (int)chartBounds.getX() - sampleWidth;
      // Starts at 1 because positions[index] is the right edge of the current column and
      // positions[0] is its left.
      int index = 1;
      Enumeration columns = this.tableModel.getColumnModel().getColumns();

      while(columns.hasMoreElements()) {
         TableColumn column = (TableColumn)columns.nextElement();
         int width = this.computeColumnWidth(index, defaultWidth, offset, columnPositions, totalWidth);
         this.setColumnWidth(column, width);
         offset += width;
         ++index;
         if (flags != 0) {
            return;
         }
         if (flags != 0) {
            break;
         }
      }

      PeriodRow row = (PeriodRow)this.tableModel.getCell(1, 1);
      this.table.setOverlineRow(row, OverlineDataType.FINANCIAL_SUMMARY, true);
      PopupController.showPopupFor(this.popupController);
   }

   // Columns follow the chart's x positions; a column past the known positions fills the remaining width.
   private int computeColumnWidth(int index, int defaultWidth, int offset, double[] positions, int totalWidth) {
      int flags = FundamentalsPanel4.flags;
      int width = defaultWidth;
      if (positions == null) {
         return width;
      }

      if (positions.length > 0) {
         if (index < positions.length) {
            width = (int)Math.round(positions[index] - (double)offset);
            if (flags != 0) {
               width = totalWidth - offset + 1;
            }
         } else {
            width = totalWidth - offset + 1;
         }
      }

      return width;
   }

   /**
    * Setting min, max and preferred to the same value pins the width so the table cannot
    * redistribute it.
    */
   private void setColumnWidth(TableColumn column, int width) {
      column.setMinWidth(width);
      column.setMaxWidth(width);
      column.setPreferredWidth(width);
   }

   /**
    * Reinstalls the static column list and drops the popup. The column model must be reset on the
    * table, or it keeps the old columns.
    */
   private void refreshTable() {
      this.tableModel.setColumns(columnList);
      this.table.setColumnModel(this.tableModel.getColumnModel());
      this.tableModel.fireTableStructureChanged();
      PopupController.closePopupFor(this.popupController);
   }

   private void buildColumns() {
      int flags = FundamentalsPanel4.flags;
      ColumnList columns = new ColumnList();
      CompanyFinancials financials = this.dataModel.getFinancials();
      // Only yearly periods become columns; the first one is flagged so it can be drawn
      // differently.
      List periods = financials.getPeriods(CompanyFinancialsPeriodType.YEAR);
      boolean first = true;

      for (CompanyFinancialsPeriod period : (List<CompanyFinancialsPeriod>) periods) {
         columns.add(new FinancialSummaryTableView$FinancialColumn(this, period, first));
         first = false;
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
      // Widths depend on the laid-out size, so they are applied after the revalidate has run.
      StringUtils.scheduleDeferred(new ColumnsRefreshTask(this));
   }

   private void onModelEvent(ModelEvent event) {
      // Case 1 falls through into case 2 only when flags are set, so a refresh then also rebuilds
      // the columns.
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
      switch(TableViewEventSwitchMap.periodEventTypes[event.getType().ordinal()]) {
      case 1:
         this.updateLayout();
      default:
      }
   }

   private void updateLayout() {
      Rectangle2D chartBounds = this.chartModel.getChartBounds();
      if (this.tableModel.getColumnModel().getColumnCount() <= 0 || chartBounds == null || chartBounds.getWidth() <= 0.0D) {
         return;
      }

      int sampleWidth = FinancialCellRenderer.measureSampleWidth(this.table);
      // The left inset moves the table so its first value column starts at the chart's left edge.
      this.setBorder(BorderFactory.createEmptyBorder(5, (int)chartBounds.getX() - sampleWidth, 0, 0));
      int width = (int)chartBounds.getWidth();
      Dimension size = this.table.getSize();
      // The table is forced to the chart width before the columns are sized, because
      // updateColumnWidths reads the table size.
      size.width = width;
      this.table.setSize(size);
      this.table.setMinimumSize(size);
      this.updateColumnWidths();
   }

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

}
