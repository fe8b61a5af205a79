package feature.calendars;

import java.util.Comparator;
import java.util.Map;

import feature.calendars.ui.CalendarEntry;

import jclient.Contract2;

/**
 * Orders rows by the value stored for their contract id, lowest first; rows without a value sort
 * last.
 */
class RatioComparator implements Comparator {
   private final Map values;

   RatioComparator( final Map values ) {
      this.values = values;
   }

   /**
    * Rows may be entries or contracts; anything else has no contract and sorts last.
    */
   private double valueOf( final Object row ) {
      Contract2 contract = null;
      if( row instanceof CalendarEntry ) {
         contract = ( ( CalendarEntry ) row ).getContract();
      } else if( row instanceof Contract2 ) {
         contract = ( Contract2 ) row;
      }
      final Object value = contract == null ? null : values.get( contract.getId() );
      // A missing or non-Double value becomes Double.MAX_VALUE, e.g. 1.5 sorts before a row
      // without a value.
      return value instanceof Double ? ( ( Double ) value ).doubleValue() : Double.MAX_VALUE;
   }

   @Override
   public int compare( final Object a, final Object b ) {
      // Double.compare orders NaN after every other value, MAX_VALUE included.
      return Double.compare( valueOf( a ), valueOf( b ) );
   }
}
