/*
 * Keeps one process-wide map from each SessionKey to that key's SessionIndex, and forwards adds
 * and interval queries to the index. Each public operation first resolves the index through
 * sessionsFor, which registers an empty index the first time a key is seen, so no setup call is
 * needed.
 */
package solleza.store;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.FuturesEfpKind;
import jutils.AppLogger;

public class SessionStore
{
   /**
    * Switch read across this package: the usual branches here, in SessionKey and in SessionIndex
    * run while it is 0.
    */
   public static int flag;
   private static final SessionStore instance = new SessionStore();

   public static SessionStore getInstance()
   {
      return instance;
   }

   /** key: SessionKey, value: SessionIndex */
   private final ConcurrentMap sessionsByKey = new ConcurrentHashMap();
   private final String tag;

   private SessionStore()
   {
      tag = "hmdsData@" + Integer.toHexString(hashCode());
   }

   /**
    * Adds the specified session to the store.
    */
   public void addSession(SessionKey key, long sessionId, long startTime, long endTime)
   {
      // True only once the interval is stored, so a reversed start and end pair, which
      // SessionIndex warns about, logs nothing here.
      if (sessionsFor(key).addInterval(sessionId, startTime, endTime))
      {
         AppLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINER, this, new Object[] { "added session", Long.valueOf(sessionId), Long.valueOf(startTime), Long.valueOf(endTime) });
      }
   }

   /**
    * Returns a view of the sessions sorted by start time, from <code>startTime</code>, inclusive, to
    * <code>endTime</code>, exclusive.
    */
   public SortedMap sessionsBetween(SessionKey key, long startTime, long endTime)
   {
      // The bounds select the index's map keys, which are the session ids passed to addSession.
      return sessionsFor(key).rangeView(startTime, endTime);
   }

   public void collectBounds(SessionKey key, long startTime, long endTime, SortedSet startTimes, SortedSet endTimes)
   {
      for (Iterator iterator = sessionsFor(key).findOverlapping(startTime, endTime).iterator(); iterator.hasNext();)
      {
         FuturesEfpKind interval = (FuturesEfpKind) iterator.next();
         startTimes.add(interval.getStart());
         endTimes.add(interval.getEnd());
         if (flag != 0)
         {
            break;
         }
      }
   }

   /**
    * @see java.lang.Object#toString()
    */
   public String toString()
   {
      return tag;
   }

   /**
    * Returns the session set for the specified key, creating it if absent.
    */
   private SessionIndex sessionsFor(SessionKey key)
   {
      SessionIndex created = new SessionIndex();
      // putIfAbsent is atomic, so concurrent first uses of a key all share whichever index was
      // stored first.
      SessionIndex existing = (SessionIndex) sessionsByKey.putIfAbsent(key, created);
      if (flag == 0)
      {
         return (existing != null) ? existing : created;
      }
      return existing;
   }
}
