/*
 * Keeps the hovered button in a shared HoverState up to date as the mouse moves over buttons. On
 * entering a different button, the previous one gets the default background back unless it is the
 * selected button. The new one then gets the same background unless it is disabled or selected.
 */
package feature.date;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JButton;

import veldaren.plaf.DefaultColorsFactory;

class ButtonHoverListener extends MouseMotionAdapter {
   final HoverState owner;

   ButtonHoverListener(HoverState hoverState) { this.owner=hoverState; }

   @Override
   public void mouseMoved(MouseEvent event) { JButton button=(JButton)event.getComponent();
      // Movement inside the button that is already hovered changes nothing.
      if (button==HoverState.getHoveredButton(this.owner)) {
         return; }
      if (HoverState.getHoveredButton(this.owner)!=null) {
         if (HoverState.getHoveredButton(this.owner)!=HoverState.getSelectedButton(this.owner)) {
            HoverState.getHoveredButton(this.owner).setBackground(DefaultColorsFactory.getInstance().getButtonBackground()); }
         HoverState.setHoveredButton(this.owner, button); }
      else { HoverState.setHoveredButton(this.owner, button); }

      if (!HoverState.getHoveredButton(this.owner).isEnabled()) {
         return; }
      if (HoverState.getHoveredButton(this.owner)==HoverState.getSelectedButton(this.owner)) {
         return; }
      HoverState.getHoveredButton(this.owner).setBackground(DefaultColorsFactory.getInstance().getButtonBackground()); }
}
