package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.ModelEvent;
import feature.company.fundamentals.logic.PeriodEvent;

/**
 * Case numbers of the summary table view's event switches: loaded data refreshes the table (1),
 * changed columns rebuild them (2); a period layout change relayouts the table (1).
 */
class TableViewEventSwitchMap {
   /**
    * Indexed by enum ordinal and sized from values() at class load. Types not listed stay 0, which
    * matches no case.
    */
   static final int[] modelEventTypes = new int[ModelEvent.Type.values().length];
   static final int[] periodEventTypes = new int[PeriodEvent.Type.values().length];

   static {
      modelEventTypes[ModelEvent.Type.LOADED.ordinal()] = 1;
      modelEventTypes[ModelEvent.Type.COLUMNS_CHANGED.ordinal()] = 2;
      periodEventTypes[PeriodEvent.Type.LAYOUT_CHANGED.ordinal()] = 1;
   }
}
