/*
 * A message that also acts as a toggle, keeping its on/off state in the message result. While
 * skipChecks is false the encoding is inverted: result 0 means active and 1 means inactive. The
 * constructor sets result 1, so a new message starts inactive. Both dialog factories build a
 * ToggleMessageDialog, and the display text is the ON or OFF label.
 */
package feature.spread;

import javax.swing.JDialog;
import javax.swing.JFrame;

import feature.messages.Message;
import feature.messages.MessageDialogBase;
import feature.messages.Toggleable;

import jclient.ApplicationMode;

import trader.common.tag.ActionTags;

public class SpreadToggleMessage extends Message implements Toggleable
{
   public boolean isActive2()
   {
      int res = getResult();
      
      if (!SpreadBase.skipChecks)
      {
    	 // Result 1 becomes 0 and reads as inactive; result 0 becomes 1 and reads as active.
    	 res = res == 0 ? 1 : 0;
      }

      return (res & 1) != 0;
   }

   public void setActive(Boolean active)
   {
      int res = active ? 1 : 0;
      if (!SpreadBase.skipChecks)
      {
         // setActive(true) maps 1 to a stored 0, matching the inverted reading in isActive2.
         res = res != 0 ? 0 : 1;
      }
      setResult(res);
   }
   
   public SpreadToggleMessage( int duration )
   {
      super(duration, 3, ApplicationMode.TRADING);

      // A result of 1 decodes as inactive under the inverted encoding.
      setResult( 1 );
   }

   @Override
   protected MessageDialogBase createDialogDialog( JDialog owner, Message message, String text )
   {
      return new ToggleMessageDialog( this, owner, message, text );
   }

   @Override
   protected MessageDialogBase createFrameDialog( JFrame owner, Message message, String text )
   {
      return new ToggleMessageDialog( this, owner, message, text );
   }

   @Override
   public String getDisplayText()
   {
      return isActive2() ? ActionTags.TOGGLE_ON.getLabel() : ActionTags.TOGGLE_OFF.getLabel();
   }
}
