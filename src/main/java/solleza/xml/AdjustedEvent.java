/*
 * Gives an event a lazily created list of adjustment entries and a day key cut from its start
 * time, and adjusts its values through the subclass's scale method. applyHistory scales the event
 * for dividend adjustments dated after its day and records an entry for each adjustment dated on
 * its day. copyFrom replaces the entry list with another event's entries, while appendFrom adds
 * them to the existing ones.
 */
package solleza.xml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AdjustedEvent extends Event
{
   /**
    * Both fields are transient, so Java serialization skips them; each is built on first use.
    */
   private transient List entries;
   private transient String dayKey;

   public List getEntries()
   {
      return entries;
   }

   protected abstract void scale(double d);

   public final void applyHistory(feature.mt.shared.history.AdjustmentList adjustments)
   {
      boolean checks = QueryResponse.sanityChecksEnabled;
      Iterator iterator = adjustments.iterator();
      while (iterator.hasNext())
      {
         feature.mt.shared.history.Adjustment adj = (feature.mt.shared.history.Adjustment) iterator.next();
         // Lexicographic comparison of the day key with the adjustment date; a negative result
         // means the event's day sorts first.
         int dayDiff = getDayKey().compareTo(adj.getDate());
         double rate = adj.getFactor();
         feature.mt.shared.history.AdjustmentType type = adjustments.getType();
         int n = type.isDividend() ? 1 : 0;
         if (!checks)
         {
            if (n != 0)
            {
               // scale days before the adjustment, and the adjustment day itself when this event starts at midnight
               if (dayDiff < 0)
               {
                  this.scale(rate);
               }
               else if (dayDiff == 0 && (this.getDayKey() + "-00:00:00").equals(this.getStartTime()))
               {
                  this.scale(rate);
               }
            }
            // n now holds the day comparison, so whatever the type, an entry is added only on the
            // adjustment's own day.
            n = dayDiff;
         }
         if (n == 0)
         {
            SeriesValue newValue = new SeriesValue(type, adj.getDate(), rate, adj.getDetails());
            this.addEntry(newValue);
         }
         if (checks)
         {
            break;
         }
      }
   }

   public void addEntry(SeriesValue entry)
   {
      int n = QueryResponse.sanityChecksEnabled ? 1 : 0;
      List entries = this.entries;
      if (n == 0 && entries == null)
      {
         this.entries = new LinkedList();
      }
      entries = this.entries;
      entries.add(entry);
   }

   public String getDayKey()
   {
      int n = QueryResponse.sanityChecksEnabled ? 1 : 0;
      String dayKey = this.dayKey;
      if (n == 0 && dayKey == null)
      {
         // Takes the first 8 characters of the start time; a null or shorter start time throws
         // here.
         this.dayKey = this.getStartTime().substring(0, 8);
      }
      dayKey = this.dayKey;
      return dayKey;
   }

   protected void copyFrom(AdjustedEvent other)
   {
      super.copyEventFrom(other);
      // Cleared so that copying replaces any existing entries; the SeriesValue objects are shared
      // with other, not duplicated.
      this.entries = null;
      List otherEntries = other.getEntries();
      if (otherEntries != null)
      {
         int i = 0;
         do
         {
            if (i >= otherEntries.size())
            {
               return;
            }
            SeriesValue entry = (SeriesValue) otherEntries.get(i);
            this.addEntry(entry);
            ++i;
         }
         while (!QueryResponse.sanityChecksEnabled);
      }
   }

   protected void appendFrom(AdjustedEvent other)
   {
      List otherEntries = other.getEntries();
      if (otherEntries != null)
      {
         int i = 0;
         do
         {
            if (i >= otherEntries.size())
            {
               return;
            }
            SeriesValue entry = (SeriesValue) otherEntries.get(i);
            this.addEntry(entry);
            ++i;
         }
         while (!QueryResponse.sanityChecksEnabled);
      }
   }

   public void applyStats(feature.mt.shared.history.AdjustmentFactors stats)
   {
      // The five factors are applied in turn; for Bar, whose scale divides, split 2 and dividend
      // 1.5 with the rest at 1 take a price of 30 to 10.
      this.scale(stats.getSplitFactor());
      this.scale(stats.getDividendFactor());
      this.scale(stats.getSpinoffFactor());
      this.scale(stats.getRightsFactor());
      this.scale(stats.getBonusFactor());
   }
}
