package solleza.store;

import java.util.Collections;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;

import jutils.FuturesEfpKind;

import obtator.jutils.Log;

public final class SessionIndex
{
   /**
    * The map key is the session id, not the start time, so rangeView and findOverlapping select
    * buckets by id order. The store is shared across threads, so the map and its buckets are
    * concurrent, and additions are serialized so that a bucket is created only once.
    */
   private final SortedMap byStart = new ConcurrentSkipListMap();

   synchronized boolean addInterval(long sessionId, long startTime, long endTime)
   {
      // n is -1, 0 or 1 as startTime is below, equal to or above endTime; a zero-length interval
      // is accepted.
      int n = startTime < endTime ? -1 : (startTime == endTime ? 0 : 1);
      if (SessionStore.flag == 0)
      {
         if (n <= 0)
         {
            FuturesEfpKind interval = new FuturesEfpKind(startTime, endTime);
            bucketFor(sessionId).add(interval);
            return true;
         }
         // A reversed interval is logged and not stored, and the method then returns false.
         Log.logWarning("Illegal argument: " + startTime + " > " + endTime);
         n = 0;
      }
      return (n & 1) != 0;
   }

   public SortedMap rangeView(long startTime, long endTime)
   {
      // The view's upper bound is exclusive and it is read-only; later additions to the index
      // still show through it.
      return Collections.unmodifiableSortedMap(byStart.subMap(Long.valueOf(startTime), Long.valueOf(endTime)));
   }

   /**
    * Collects the intervals overlapping [startTime, endTime]; buckets up to two days outside the range are scanned.
    */
   public SortedSet findOverlapping(long startTime, long endTime)
   {
      int n = SessionStore.flag;
      SortedSet result = new TreeSet();
      // 172800000 ms is two days (2 × 86 400 000).
      long lookBack = 172800000L;
      long lookBackStart;
      long lookAheadStart;
      if (n == 0)
      {
         // The bounds are clamped to Long.MIN_VALUE and Long.MAX_VALUE so that subtracting or
         // adding the margin cannot overflow.
         lookBackStart = startTime <= Long.MIN_VALUE + lookBack ? Long.MIN_VALUE : startTime - lookBack;
         lookAheadStart = endTime >= Long.MAX_VALUE - lookBack ? Long.MAX_VALUE : endTime + lookBack;
      }
      else
      {
         lookBackStart = startTime - (Long.MIN_VALUE + lookBack);
         lookAheadStart = endTime + (Long.MAX_VALUE - lookBack);
      }

      SortedMap rangeView = rangeView(lookBackStart, lookAheadStart);
      Iterator iterator = rangeView.values().iterator();
      while (iterator.hasNext())
      {
         SortedSet sortedByEnd = (SortedSet) iterator.next();
         Iterator iterator2 = sortedByEnd.iterator();
         while (iterator2.hasNext())
         {
            FuturesEfpKind interval = (FuturesEfpKind) iterator2.next();
            if (n != 0)
            {
               break;
            }
            // The overlap test is inclusive: an interval ending exactly at startTime is kept.
            if (startTime <= interval.getEnd() && interval.getStart() <= endTime)
            {
               result.add(interval);
            }
         }
         if (n != 0)
         {
            return result;
         }
      }
      return result;
   }

   private SortedSet bucketFor(long sessionId)
   {
      Long key = Long.valueOf(sessionId);
      SortedSet ints = (SortedSet) byStart.get(key);
      if (SessionStore.flag == 0)
      {
         if (ints == null)
         {
            // A bucket is created on first use, so every stored session id maps to a non-null set.
            ints = new ConcurrentSkipListSet();
            byStart.put(key, ints);
         }
      }
      return ints;
   }
}
