package feature.calendars;

import java.util.Map;

import feature.company.ratios.RatioField;
import feature.company.ratios.RatioValue;
import feature.company.ratios.RatiosCallback;
import feature.company.ratios.RatiosSet;

import jclient.Contract;
import jclient.TopView;

/**
 * Stores the sort ratio of a contract that had none loaded yet, and ends the request when every
 * contract has its value; a contract without one sorts last.
 */
class RatioRequestListener implements RatiosCallback {
   private final int id;
   private final Map call;
   private final LoadCallback finish;
   private final TopView view;

   RatioRequestListener( final int id, final Map call, final LoadCallback finish, final TopView view ) {
      this.id = id;
      this.call = call;
      this.finish = finish;
      // A null view falls back to the regular view.
      this.view = view != null ? view : TopView.REGULAR;
   }

   @Override
   public void onRatios( final Contract contract, final RatiosSet ratios ) {
      final RatioValue value = ratios == null ? null : ratios.getValue( RatioField.SORT_RATIO );
      // An unavailable ratio is stored like a missing one, so the contract sorts last.
      if( value != null && !value.isUnavailable() ) {
         store( ratios.getDouble( RatioField.SORT_RATIO, view ) );
      } else {
         store( CalendarUtils.accessMaxDouble() );
      }
   }

   @Override
   public void onError( final Contract contract, final String cause ) {
      // An error does not fail the request; the contract only sorts last.
      store( CalendarUtils.accessMaxDouble() );
   }

   private void store( final Double value ) {
      final boolean complete;
      // Stored and checked under the map's lock, so completeness is judged on a consistent map.
      synchronized( call ) {
         call.put( id, value );
         complete = CalendarUtils.accessIsComplete( call );
      }
      // Called outside the lock; more than one listener may see the map complete.
      if( complete ) {
         finish.finished();
      }
   }
}
