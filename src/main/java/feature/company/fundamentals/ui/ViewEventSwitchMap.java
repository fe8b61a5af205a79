package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.ModelEvent;

/**
 * Case numbers of the summary view's state switch: loaded (1), failed (2), loading (3).
 */
class ViewEventSwitchMap {
   /**
    * Indexed by ModelEvent.Type ordinal. Types not listed stay 0, so no state case runs for them.
    */
   static final int[] modelEventTypes = new int[ModelEvent.Type.values().length];

   static {
      modelEventTypes[ModelEvent.Type.LOADED.ordinal()] = 1;
      modelEventTypes[ModelEvent.Type.FAILED.ordinal()] = 2;
      modelEventTypes[ModelEvent.Type.LOADING.ordinal()] = 3;
   }
}
