package feature.spread;

/**
 * The view state of a spread tab, released with the tab.
 */
public class SpreadViewModel
{
   private SpreadTab tab;
   /**
    * Copy-on-write, so a listener may add or remove listeners while fireSpreadsChanged runs.
    */
   private final java.util.List<SpreadListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<SpreadListener>();

   public SpreadViewModel( SpreadTab tab )
   {
      this.tab = tab;
   }

   public SpreadTab getTab()
   {
      return tab;
   }

   /** The filter of the orders and spreads the tab shows. */
   public feature.spread.filter.SpreadFilter filter()
   {
      // Null once destroy has run.
      return tab != null ? (feature.spread.filter.SpreadFilter) tab.getFilter() : null;
   }

   public void addListener( SpreadListener listener )
   {
      listeners.add( listener );
   }

   public void removeListener( SpreadListener listener )
   {
      listeners.remove( listener );
   }

   /** Tells the listeners that the spreads changed. */
   public void fireSpreadsChanged()
   {
      for( SpreadListener l : listeners )
         l.spreadsChanged();
   }

   /** Whether the session the spreads come from is connected. */
   public boolean isConnected()
   {
      // False after destroy or without a session, rather than throwing.
      return tab != null && tab.getApi() != null && tab.getApi().isConnected();
   }

   public void destroy()
   {
      listeners.clear();
      // From here on, getTab and filter() return null and isConnected() returns false.
      tab = null;
   }
}
