/*
 * Shows a chart panel and the financial summary table together in a scroll pane, both driven by
 * one FinancialDataModel and one ChartModel owned here. Both panels stay hidden until the context
 * state is loaded and the data model holds financials other than CompanyFinancials.INSTANCE; that
 * check runs when the contract changes and when data becomes ready. Listeners are registered on
 * the context state, the data model, the application event dispatcher and this component, and the
 * static methods at the end forward to the private handlers.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FinancialSummaryChartEvent$Type;
import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.logic.ChartModel;
import feature.company.fundamentals.logic.FinancialDataModel;
import feature.company.fundamentals.logic.FundamentalsEvent2;
import feature.company.fundamentals.logic.FundamentalsListener;
import feature.company.fundamentals.logic.ModelEvent;
import feature.company.fundamentals.types.DataStatus;
import feature.mdbuttons.Toolbar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.AppContext;
import jclient.AppEventListener;
import jclient.Contract2;

import cybezo.financials.CompanyFinancials;
import cybezo.financials.FinancialsMetadata;

import veldaren.wintab.ModelListener;

import jutils.StringUtils;

import trader.common.SwingUiUtils;

public class FinancialSummaryView extends JPanel {

   private final FundamentalsContext context;
   private final FinancialDataModel dataModel;
   private final FundamentalsPanel4 statusLabel;
   private final ChartModel chartModel;
   private final ChartPanel2 chartPanel;
   private final FinancialSummaryTableView tablePanel;
   /**
    * The contract last pushed to both models; it starts at Contract2.NONE and lets onPeriodChanged
    * skip a contract that has not changed.
    */
   private Contract2 selectedPeriod;
   private final FundamentalsListener dataListener;
   private final ModelListener modelListener;
   private final AppEventListener eventListener;

   public Toolbar getToolbar() {
      return this.context.getParent().getWindow().getButtonPanel().getToolbar();
   }

   public AppContext getSettings() {
      return AppContext.getInstance();
   }

   FinancialSummaryView(FundamentalsContext context, FundamentalsPanel4 statusLabel) {
      this.selectedPeriod = Contract2.NONE;
      this.dataListener = new StatusListener(this);
      this.modelListener = new ChartWidthListener(this);
      this.eventListener = new SettingsListener(this);
      this.context = context;
      this.statusLabel = statusLabel;
      this.dataModel = new FinancialDataModel();
      this.dataModel.addListener(this.modelListener);
      this.setBackground(Color.BLACK);
      this.setLayout(new BorderLayout());
      this.chartModel = new ChartModel();
      this.chartPanel = new ChartPanel2(this.chartModel);
      this.tablePanel = new FinancialSummaryTableView(this.dataModel, this.chartModel);
      JPanel panel = SwingUiUtils.wrapInPanel((Component)SwingUiUtils.createBox(1,
            new Component[]{SwingUiUtils.alignLeft((Component)this.chartPanel), SwingUiUtils.alignLeft((Component)this.tablePanel)}));
      // Hidden until financials are present; see onPeriodChanged and onDataReady.
      this.chartPanel.setVisible(false);
      this.tablePanel.setVisible(false);
      panel.setBackground(Color.BLACK);
      this.add(new JScrollPane(panel), "Center");
      this.context.getState().addListener(this.dataListener);
      this.getSettings().getEventDispatcher().addListener(this.eventListener);
      this.addComponentListener(new ChartOrder(this));
   }

   private void setChartWidth(int width) {
      int chartWidth = width;
      // With flags zero the chart is never narrower than 1016: a width of 800 becomes 1016, while
      // 1200 stays 1200.
      if (FundamentalsPanel4.flags == 0 && width < 1016) {
         chartWidth = 1016;
      }

      this.chartPanel.getChart().setWidth(chartWidth);
   }

   private void onMarketDataEvent(FundamentalsEvent2 event) {
      int flags = FundamentalsPanel4.flags;
      // Code 30 under a FINANCIALS response schedules a permissions refresh and, with flags zero,
      // ends the handling; code 80 notifies the chart model about market data permissions.
      if (this.context.getState().getRequest().getResponse().getStatus() == DataStatus.FINANCIALS && event.getCode() == 30 && flags == 0) {
         StringUtils.schedule(new PermissionsRefreshTask(this));
         if (flags == 0) {
            return;
         }
      }

      if (event.getCode() == 80) {
         this.chartModel.fireEvent(FinancialSummaryChartEvent$Type.MARKET_DATA_PERMISSIONS);
      }

   }

   private void onPeriodChanged() {
      int flags = FundamentalsPanel4.flags;
      Contract2 contract = this.context.getState().getContract();
      if (flags == 0) {
         // An unchanged contract returns early, so the panels' visibility is not recomputed
         // either.
         if (this.selectedPeriod != null && this.selectedPeriod.isSame(contract)) {
            return;
         }

         this.selectedPeriod = contract;
         this.chartModel.setContract(contract);
         this.dataModel.setContract(contract);
      }

      boolean visible;
      if (flags != 0 || this.context.getState().isLoaded()) {
         visible = this.dataModel.getFinancials() != CompanyFinancials.INSTANCE;
      } else {
         visible = false;
      }

      this.chartPanel.setVisible(visible);
      this.tablePanel.setVisible(visible);
   }

   public void setActive(boolean active) {
      // The toolbar is attached only while active and detached otherwise; both models follow the
      // same state.
      if (active) {
         this.chartModel.attachToolbar(this.getToolbar());
         if (FundamentalsPanel4.flags != 0) {
            this.chartModel.detachToolbar(this.getToolbar());
         }
      } else {
         this.chartModel.detachToolbar(this.getToolbar());
      }

      this.chartModel.setActive(active);
      this.dataModel.setActive(active);
   }

   /** The same as setActive: the view works while it is the card shown. */
   public void setShowing(boolean showing) {
      setActive(showing);
   }

   /** The same as destroy. */
   public void dispose() {
      destroy();
   }

   public void destroy() {
      // Removes the state and dispatcher listeners, then tears down the chart and detaches the
      // table view from both models.
      this.context.getState().removeListener(this.dataListener);
      this.getSettings().getEventDispatcher().removeListener(this.eventListener);
      this.chartPanel.destroy();
      this.chartModel.destroy();
      this.tablePanel.removeListeners();
   }

   private void onDataReady() {
      int flags = FundamentalsPanel4.flags;
      StringBuilder title = new StringBuilder();
      FinancialsMetadata metadata = this.dataModel.getFinancials().getMetadata();
      // The title is the metadata label and a space before the FINANCIALS display name, or the
      // display name alone when no metadata is present.
      if (FinancialsMetadata.isPresent(metadata) && flags == 0) {
         title.append(metadata.getLabel());
         title.append(" ");
      }

      title.append(DataStatus.FINANCIALS.getDisplayName());
      this.statusLabel.setTitle(title.toString());
      boolean visible;
      if (flags != 0 || this.context.getState().isLoaded()) {
         visible = this.dataModel.getFinancials() != CompanyFinancials.INSTANCE;
      } else {
         visible = false;
      }

      this.chartPanel.setVisible(visible);
      this.tablePanel.setVisible(visible);
   }

   private void onDataError() {
      this.statusLabel.showError();
   }

   private void showLoading() {
      this.statusLabel.showLoading();
   }

   public void applyFont(Font font) {
      this.chartModel.updateFonts();
   }

   private void onStateEvent(ModelEvent event) {
      int flags = FundamentalsPanel4.flags;
      // Case 1 marks the data ready, case 2 shows the error and case 3 the loading state. With
      // flags zero each returns after its own step, and other values do nothing.
      switch(ViewEventSwitchMap.modelEventTypes[event.getType().ordinal()]) {
      case 1:
         this.onDataReady();
         if (flags != 0) {
            break;
         }
         return;
      case 2:
         break;
      case 3:
         this.showLoading();
         return;
      default:
         return;
      }

      this.onDataError();
      if (flags == 0) {
         return;
      }

      this.showLoading();
   }

   public static Font getLabelFont() {
      Font baseFont = AppContext.getInstance().getBaseFont();
      return SwingUiUtils.deriveFont(baseFont, -3);
   }

   static void dispatchMarketDataEvent(FinancialSummaryView view, FundamentalsEvent2 event) {
      view.onMarketDataEvent(event);
   }

   static void resizeChart(FinancialSummaryView view, int width) {
      view.setChartWidth(width);
   }

   static void dispatchStateEvent(FinancialSummaryView view, ModelEvent event) {
      view.onStateEvent(event);
   }

   static void applyChartWidth(FinancialSummaryView view, int width) {
      view.setChartWidth(width);
   }

   static void refreshPeriod(FinancialSummaryView view) {
      view.onPeriodChanged();
   }

}
