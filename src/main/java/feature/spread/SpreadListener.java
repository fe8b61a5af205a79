package feature.spread;

/**
 * Told when the spreads of a tab's model change.
 */
public interface SpreadListener
{
   /**
    * Called on whatever thread fires the change; SpreadViewModel does not switch threads.
    */
   void spreadsChanged();
}
