package feature.company.fundamentals.ui;

import jclient.AppEventListener;

/**
 * The financial summary view's registration with the application's event dispatcher.
 */
class SettingsListener extends AppEventListener {
   final FinancialSummaryView view;

   /**
    * Bound to one view for the listener's whole life.
    */
   SettingsListener(FinancialSummaryView view) {
      this.view = view;
   }
}
