package feature.calendars;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import feature.calendars.content.ContentGroup;
import feature.calendars.ui.SelectableField;

/**
 * Sorts the entries by their contract's sort ratio, lowest first, once every contract has one;
 * the ratios not loaded yet are requested first.
 */
class SortStep implements CalendarLoadStep {
   @Override
   public void load( final SelectableField calendars, final ContentGroup contentGroup, final LoadCallback callback ) {
      // A set, so equal contracts are requested only once.
      final Set contracts = new HashSet( CalendarUtils.getContracts( calendars ) );
      // With no contracts the step ends later, without sorting.
      if( contracts.isEmpty() ) {
         CalendarUtils.accessPostLoad( callback );
         return;
      }
      final Map values = CalendarUtils.accessMapContractIds( contracts );
      CalendarUtils.accessRequestRatios( contracts, values, new LoadCallback() {
         @Override
         public void onComplete() {
            // Sorts only on completion; on error or cancel the order stays as it was.
            Collections.sort( calendars, new RatioComparator( values ) );
            callback.onComplete();
         }

         @Override
         public void onError() {
            callback.onError();
         }

         @Override
         public void onCancel() {
            callback.onCancel();
         }
      } );
   }
}
