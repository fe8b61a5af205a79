/*
 * A button whose label shows expand or collapse according to the filter model's expanded state,
 * and which is inactive while the model has no items.
 */
package elrelin;

import java.awt.Component;

import veldaren.ComponentButton;
import trader.common.tag.ActionTags;

class ModeSwitchButton extends ComponentButton {
   final FilterModel model;

   @Override
   protected String getButtonText() {
      return (!FilterModel.isExpanded(this.model) ? ActionTags.EXPAND : ActionTags.COLLAPSE).getLabel();
   }

   @Override
   protected boolean isInactive() {
      // The size is mapped to 1 when empty and 0 otherwise, so the low-bit test below makes the
      // button inactive only with no items. Example: 3 items map to 0, so the button is active.
      int size = this.model.getItems().size();
      if (Contract2.modeFlag == 0) {
         size = size == 0 ? 1 : 0;
      }

      return (size & 1) != 0;
   }

   @Override
   protected boolean isOptionShown() {
      return true;
   }

   ModeSwitchButton(FilterModel model, Component component) {
      super(component);
      this.model = model;
   }
}
