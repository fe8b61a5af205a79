/*
 * Swing button model that, when BuildFlags.mode is 0, keeps the button armed while it is pressed
 * and otherwise arms it as requested.
 */
package veldaren.plaf;

import javax.swing.DefaultButtonModel;

class ArmableButtonModel
  extends DefaultButtonModel
{
  final PressableButton owner;

  ArmableButtonModel( PressableButton owner ) {
    this.owner = owner;
  }

  public void setArmed(boolean b) {
   boolean pressed = isPressed();
   if (BuildFlags.mode == 0) {
     pressed = (pressed) ? true : b;
   }
    super.setArmed(pressed);
  }
}
