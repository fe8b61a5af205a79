package feature.spread;

import javax.swing.JDialog;
import javax.swing.JFrame;

import feature.messages.ConfirmDialog;
import feature.messages.Message;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The dialog of the spread toggle message: its buttons turn the toggle on and off, and the
 * button of the current state is the default.
 */
class ToggleMessageDialog extends ConfirmDialog
{
   private final SpreadToggleMessage toggle;

   /**
    * There are two constructors so the dialog can be owned by either a dialog or a frame.
    */
   ToggleMessageDialog( SpreadToggleMessage toggle, JDialog owner, Message message, String text )
   {
      super( owner, message, text );
      this.toggle = toggle;
   }

   ToggleMessageDialog( SpreadToggleMessage toggle, JFrame owner, Message message, String text )
   {
      super( owner, message, text );
      this.toggle = toggle;
   }

   /**
    * Primary and secondary tags decide which button turns the toggle on and which turns it off.
    */
   @Override
   protected ActionTag getPrimaryTag()
   {
      return ActionTags.TOGGLE_ON;
   }

   @Override
   protected ActionTag getSecondaryTag()
   {
      return ActionTags.TOGGLE_OFF;
   }

   @Override
   protected boolean isDefaultFirst()
   {
      // The on button is the default while isActive2 holds, and the off button otherwise.
      return toggle.isActive2();
   }
}
