package rallero.esignal;

import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;

/**
 * Date range class that has utility methods to describe relationships between
 * two date ranges.
 */
class DateRange {
   // we consider two ranges being near each other if the gap between
   // them is at most 3 days (for example Thursday/Monday case)
   private static final long THREE_DAYS_MS = 24 * 60 * 60 * 1000 * 3L;
   public static final Comparator COMPARATOR = new DateRangeComparator();

   private final long start;
   private final long end;

   long getStart() {
      return start;
   }

   long getEnd() {
      return end;
   }

   DateRange(long start, long end) {
      this.start = start;
      this.end = end;
   }

   /**
    * Returns true if this range contains the provided date
    * @param date date to test
    * @return true if date belongs to this range
    */
   public boolean contains(long date) {
      // Both ends are inclusive.
      return date <= end && date >= start;
   }

   /**
    * Returns true if this range fully or partially overlaps the provided range
    * @param d range to test
    * @return true if provided range overlaps this range
    */
   public boolean overlaps(DateRange d) {
      // Checks both directions, so one range wholly containing the other also counts as overlap.
      return d.contains(end) || d.contains(start) || contains(d.end)
            || contains(d.start);
   }

   /**
    * Returns true if two ranges are very close to each other
    * @param d range to test
    * @return true if this and provided range are adjacent to each other
    */
   public boolean isNear(DateRange d) {
      // Only the gaps between one range's end and the other's start are measured; a Thursday end
      // and a Monday start are 3 days apart and count as near.
      return Math.abs(end - d.start) <= THREE_DAYS_MS
            || Math.abs(start - d.end) <= THREE_DAYS_MS;
   }

   /**
    * Returns the DateRange that includes the union of dates belonging to this
    * and provide range
    * @param d range to use
    * @return new DateRange object that is union between this and provided range
    */
   public DateRange union(DateRange d) {
      return new DateRange(Math.min(d.start, start), Math.max(d.end, end));
   }

   /**
    * Returns the DateRange that includes the intersection of dates between this
    * and provide range
    * @param d range to use
    * @return new DateRange object that describes intersection between this and
    *         provided range. Or null if dates do not overlap
    */
   public DateRange intersect(DateRange d) {
      return !overlaps(d) ? null : new DateRange(Math.max(start, d.start), Math
            .min(end, d.end));
   }

   /**
    * Subtracts provided range from this one
    * @param d range to subtract
    * @return Collection of DateRange objects that are left after range was
    *         subtracted from this one, or null if ranges do not overlap
    */
   public Collection subtract(DateRange d) {
      // Returns null, not an empty set, when the ranges are disjoint; returns an empty set when d
      // covers this range entirely.
      Collection result = !overlaps(d) ? null : new HashSet();
      if (result == null) {
         return null;
      }
      if (d.start > start) {
         // The left piece stops one day (86,400,000 ms) before d starts, so it does not repeat d's
         // first day.
         result.add(new DateRange(start,
               d.start - 24 * 60 * 60 * 1000L));
      }
      if (d.end < end) {
         // The right piece starts one day after d ends, for the same reason.
         result.add(new DateRange(d.end + 24 * 60 * 60 * 1000L, end));
      }
      return result;
   }

   public String toString() {
      return "{" + new Date(start) + ":" + new Date(end) + "}";
   }

   public boolean equals(Object o) {
      return o == null ? false : o instanceof DateRange ? end == ((DateRange) o).end
            && start == ((DateRange) o).start : false;
   }

   public int hashCode() {
      // Equal ranges give equal hashes; the long is truncated to int, so distinct ranges may
      // collide.
      return (int) (start + 10 * end);
   }
}
