/*
 * Requests the popup for one summary table once until it is hidden, and only when the view's
 * financials report needsPopup. showPopup schedules a PopupShowTask and sets the shown flag at
 * once, before any window exists. The static accessors let other classes in the package read the
 * view and store or read the popup window, and hidePopup clears the flag and closes that window.
 */
package feature.company.fundamentals.ui;

import feature.ui.popup.PopupWindow;

import jutils.StringUtils;

class PopupController {

   private FinancialSummaryTableView view;
   private boolean popupShown;
   private PopupWindow popup;

   private PopupController(FinancialSummaryTableView view) {
      this.view = view;
   }

   private void hidePopup() {
      this.popupShown = false;
      // Clearing the flag first lets the next showPopup schedule again even when no window was
      // ever stored.
      if (this.popup == null && FundamentalsPanel4.flags == 0) {
         return;
      }

      this.popup.close();
   }

   private void showPopup() {
      int flags = FundamentalsPanel4.flags;
      if (this.popupShown && flags == 0) {
         return;
      }

      if (!FinancialSummaryTableView.getDataModel(this.view).getFinancials().needsPopup()) {
         return;
      }

      StringUtils.schedule(new PopupShowTask(this));
      this.popupShown = true;
   }

   static void showPopupFor(PopupController controller) {
      controller.showPopup();
   }

   static void closePopupFor(PopupController controller) {
      controller.hidePopup();
   }

   PopupController(FinancialSummaryTableView view, PanelDataListener unused) {
      this(view);
   }

   static FinancialSummaryTableView getView(PopupController controller) {
      return controller.view;
   }

   static PopupWindow setPopup(PopupController controller, PopupWindow popup) {
      controller.popup = popup;
      return popup;
   }

   static PopupWindow getPopup(PopupController controller) {
      return controller.popup;
   }

}
