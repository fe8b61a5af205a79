package feature.spread;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import elrelin.ContractList;

import trader.common.data.Period;

/**
 * Loads the price, bid, ask and size lists of one spread combo over a period: four requests go
 * out through the tab's pricing, each answer adds its period entry when the list it brings holds
 * one of the combo's legs, and once all four are answered the done task runs on the event thread.
 */
public class SpreadDataLoader
{
   private final SpreadTab tab;
   private final String comboName;
   private final ContractList legs;
   private final Runnable onLoaded;
   private final List<Period> priceEntries = new ArrayList<Period>();
   private final List<Integer> priceValues = new ArrayList<Integer>();
   private final List<Period> bidEntries = new ArrayList<Period>();
   private final List<Period> askEntries = new ArrayList<Period>();
   private final List<Period> sizeEntries = new ArrayList<Period>();
   private int pending;

   public SpreadDataLoader( SpreadTab tab, String comboName, ContractList legs, Runnable onLoaded )
   {
      this.tab = tab;
      this.comboName = comboName;
      this.legs = legs;
      this.onLoaded = onLoaded;
   }

   /** Sends the four requests for the period; an empty period sends none and is done at once. */
   public void load( Period period )
   {
      synchronized (this)
      {
         // One per request kind; reset before any request goes out, so every answer counts down
         // from four.
         pending = 4;
      }
      // The listener sends the four requests, whose answers come back through finishRequest.
      new SpreadDataListener( this ).onPeriod( period );
      if (period.isEmpty())
      {
         // the listener counted down three; the fourth is this one
         finishRequest( this );
      }
   }

   /**
    * Each getter returns a copy taken under the lock, so callers never see a list mid-update or
    * change the loader's own lists.
    */
   public synchronized List<Period> getPriceEntries() { return new ArrayList<Period>( priceEntries ); }
   public synchronized List<Integer> getPriceValues() { return new ArrayList<Integer>( priceValues ); }
   public synchronized List<Period> getBidEntries() { return new ArrayList<Period>( bidEntries ); }
   public synchronized List<Period> getAskEntries() { return new ArrayList<Period>( askEntries ); }
   public synchronized List<Period> getSizeEntries() { return new ArrayList<Period>( sizeEntries ); }

   /**
    * Unlike the instance getters, these hand out the live lists, uncopied and unlocked.
    */
   static List<Period> getPriceEntries( SpreadDataLoader loader ) { return loader.priceEntries; }
   static List<Integer> getPriceValues( SpreadDataLoader loader ) { return loader.priceValues; }
   static List<Period> getBidEntries( SpreadDataLoader loader ) { return loader.bidEntries; }
   static List<Period> getAskEntries( SpreadDataLoader loader ) { return loader.askEntries; }
   static List<Period> getSizeEntries( SpreadDataLoader loader ) { return loader.sizeEntries; }

   /**
    * Looked up from the tab on every call, not kept.
    */
   static SpreadPricing getService( SpreadDataLoader loader ) { return loader.tab.getPricing(); }
   static String getComboName( SpreadDataLoader loader ) { return loader.comboName; }
   static SpreadTab getTab( SpreadDataLoader loader ) { return loader.tab; }

   /** A list answers the request when it brings any contract. */
   static boolean acceptsList( SpreadDataLoader loader, ContractList list )
   {
      // A null list and an empty one both count as no answer.
      return list != null && !list.isEmpty();
   }

   /**
    * Same test as acceptsList; ask and size lists have no rule of their own.
    */
   static boolean acceptsAskList( SpreadDataLoader loader, ContractList list )
   {
      return acceptsList( loader, list );
   }

   static boolean acceptsSizeList( SpreadDataLoader loader, ContractList list )
   {
      return acceptsList( loader, list );
   }

   /** True when the list holds one of the combo's legs. */
   static boolean containsMatch( SpreadDataLoader loader, ContractList list )
   {
      // Without legs no list can match.
      if (loader.legs == null)
      {
         return false;
      }
      for (Object leg : loader.legs)
      {
         // One leg in the list is enough; the order of the legs doesn't matter.
         if (list.contains( leg ))
         {
            return true;
         }
      }
      return false;
   }

   /** Counts one answered request; the last one runs the done task on the event thread. */
   static void finishRequest( SpreadDataLoader loader )
   {
      boolean done;
      synchronized (loader)
      {
         // Decrement and test under one lock, so exactly one caller sees zero.
         loader.pending--;
         done = loader.pending == 0;
      }
      // Runs outside the lock. A call after zero drives pending negative and never runs the task
      // again.
      if (done && loader.onLoaded != null)
      {
         // Posted even when already on the event thread, so the task runs after the current event
         // ends.
         SwingUtilities.invokeLater( loader.onLoaded );
      }
   }
}
