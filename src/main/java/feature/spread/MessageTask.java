package feature.spread;

import jutils.StringUtils;

import trader.common.tag.ActionTag;

/**
 * Shows a spread's status message, such as "not available", in the status line of its window.
 */
class MessageTask implements Runnable
{
   private final SpreadBase spread;
   private final ActionTag status;
   private final String text;

   MessageTask( SpreadBase spread, ActionTag status, String text )
   {
      this.spread = spread;
      this.status = status;
      this.text = text;
   }

   public void run()
   {
      // Formatted once, before the tab check, so the status line and the log get the same text.
      final String message = status.format( text );
      // Without a tab the message goes to the log instead.
      if( spread.getTab() != null )
         spread.getTab().setStatus( message );
      else
         StringUtils.log( message );
   }
}
