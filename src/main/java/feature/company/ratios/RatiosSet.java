package feature.company.ratios;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import feature.description.Description;

import jclient.AuctionData;
import jclient.Contract2;
import jclient.TopView;

/**
 * The ratios of a contract, as descriptions for the live and the frozen view; listeners hear when
 * they change. EMPTY stands for a contract without ratios, UNSET for ratios not yet received.
 */
public class RatiosSet {
   /**
    * EMPTY and UNSET are told apart by identity only. Both count as empty.
    */
   public static final RatiosSet EMPTY = new RatiosSet();
   public static final RatiosSet UNSET = new RatiosSet();

   /**
    * Holds at most one description per TopView; guarded by this object's lock.
    */
   private final Map<TopView, Description> views = new EnumMap<>(TopView.class);
   /**
    * Adding order is notification order; guarded by this object's lock.
    */
   private final Map<RatiosDataListener, FundamentalRatios$FundamentalRatiosPriority> listeners = new LinkedHashMap<>();

   /**
    * Kept in insertion order; read and written only under this object's lock.
    */
   private final Map<RatioField, RatioValue> values = new LinkedHashMap<>();
   private Contract2 contract;
   private int subscriptionMode;

   /** The contract whose ratios these are; null until one is set. */
   static Contract2 getContract(RatiosSet ratios) {
      return ratios.contract;
   }

   static void setContract(RatiosSet ratios, Contract2 contract) {
      ratios.contract = contract;
   }

   /** The flags the ratios subscribe to their contract's market data record with. */
   static int getSubscriptionMode(RatiosSet ratios) {
      return ratios.subscriptionMode;
   }

   /**
    * The market data record of the contract changed in the view: the listeners hear of it, to
    * read the ratios again.
    */
   static void update(RatiosSet ratios, AuctionData record, TopView view) {
      // Listeners are copied under the lock and called outside it. A listener may then add or
      // remove listeners without a ConcurrentModificationException.
      Map<RatiosDataListener, FundamentalRatios$FundamentalRatiosPriority> snapshot;
      synchronized (ratios) {
         snapshot = new LinkedHashMap<>(ratios.listeners);
      }
      for (RatiosDataListener listener : snapshot.keySet()) {
         listener.onRatiosChanged(ratios);
      }
   }

   /**
    * Null counts as unset too.
    */
   public static boolean isUnset(RatiosSet ratios) {
      return ratios == null || ratios == UNSET;
   }

   /** True when there are no ratios: none loaded, none to load, or no value set. */
   public static boolean isEmpty(RatiosSet ratios) {
      if (ratios == null || ratios == EMPTY || ratios == UNSET) {
         return true;
      }
      // Locked because setValue may write from another thread.
      synchronized (ratios) {
         return ratios.values.isEmpty();
      }
   }

   /** The ratios themselves. */
   public RatiosSet getRatios() {
      return this;
   }

   /** The value of the ratio; null when the set has none. */
   public synchronized RatioValue getValue(RatioField field) {
      return values.get(field);
   }

   public synchronized void setValue(RatioField field, RatioValue value) {
      values.put(field, value);
   }

   /** The ratio as a number; NaN when it has no value that reads as one. */
   public double getDouble(RatioField field, TopView view) {
      RatioValue value = getValue(field);
      if (value == null || value.isUnavailable()) {
         return Double.NaN;
      }
      try {
         // Commas are dropped as grouping before parsing, so "1,234.5" gives 1234.5. Text that
         // still fails to parse gives NaN.
         return Double.parseDouble(value.value().trim().replace(",", ""));
      } catch (NumberFormatException e) {
         return Double.NaN;
      }
   }

   /** @return the ratios as shown in the view; an empty description when there are none */
   public synchronized Description view(TopView view) {
      Description description = views.get(view);
      // An unknown view gives Description.EMPTY, never null.
      return description != null ? description : Description.EMPTY;
   }

   public Description getDescription(TopView view) {
      return view(view);
   }

   /** Replaces the ratios of the view; every listener hears of it. */
   public void setDescription(TopView view, Description description) {
      Map<RatiosDataListener, FundamentalRatios$FundamentalRatiosPriority> snapshot;
      // The view is replaced and the listeners are copied in one locked step. The listeners are
      // told only after the lock is released.
      synchronized (this) {
         views.put(view, description);
         snapshot = new LinkedHashMap<>(listeners);
      }
      for (RatiosDataListener listener : snapshot.keySet()) {
         listener.onRatiosChanged(this);
      }
   }

   public synchronized void addListener(RatiosDataListener listener, FundamentalRatios$FundamentalRatiosPriority priority) {
      // Adding a listener again only updates its priority; it keeps its first place in the
      // notification order.
      listeners.put(listener, priority);
   }

   public synchronized void removeListener(RatiosDataListener listener) {
      listeners.remove(listener);
   }
}
