package feature.spread;

import belvalio.SpreadContent;

/**
 * The workspace a spread tab belongs to. Only the workspace of a tab opened for a spread is
 * real; its store keeps the content the tab saves.
 */
public class SpreadWorkspace
{
   private final SpreadTab tab;
   /**
    * Made with the workspace and never replaced, so callers may keep the reference.
    */
   private final Store store = new Store();

   /** The saved content of a spread tab. */
   public static class Store
   {
      private SpreadContent saved;

      /**
       * Synchronized together with getSaved, so a save made on one thread is seen by a reader on
       * another.
       */
      public synchronized void save( SpreadContent content )
      {
         saved = content;
      }

      public synchronized SpreadContent getSaved()
      {
         return saved;
      }
   }

   SpreadWorkspace( SpreadTab tab )
   {
      this.tab = tab;
   }

   /** True for the workspace of a tab opened for a spread, whose content can be saved. */
   public boolean isReal()
   {
      // Needs both an owner and content. Either one null makes the workspace not real, though its
      // store still exists.
      return SpreadTab.getOwner( tab ) != null && tab.getContent() != null;
   }

   public Store getStore()
   {
      return store;
   }
}
