package feature.spread;

import trader.action.TaggedAction;

/**
 * The controls a spread tab offers beside a strategy's filters: the action that shows or hides the
 * chain the legs are picked from.
 */
public class SpreadControls
{
   private final TaggedAction action;

   /**
    * Kept as given; this class neither creates nor runs the action.
    */
   public SpreadControls( TaggedAction action )
   {
      this.action = action;
   }

   public TaggedAction getAction()
   {
      return action;
   }
}
