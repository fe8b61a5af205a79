package rallero.esignal;

import java.util.Comparator;

/**
 * Orders date ranges by their start, then by their end.
 */
class DateRangeComparator implements Comparator {
   public int compare(Object o1, Object o2) {
      DateRange r1 = (DateRange) o1;
      DateRange r2 = (DateRange) o2;
      int c = Long.compare(r1.getStart(), r2.getStart());
      // Equal start and end give 0, so a sorted set keeps one of them.
      return c != 0 ? c : Long.compare(r1.getEnd(), r2.getEnd());
   }
}
