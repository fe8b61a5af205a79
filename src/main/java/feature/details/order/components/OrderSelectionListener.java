/*
 * Clears the selection flag of each OrderItem it is handed and ignores other item descriptors;
 * OrderWizardModel runs it over the steps' items in applyStepState.
 */
package feature.details.order.components;

import feature.details.common.ItemDescriptor;
import feature.details.common.filter.ItemHandler;
import feature.details.order.OrderItem;

class OrderSelectionListener implements ItemHandler {
   public void onChange(ItemDescriptor id) {
      ItemDescriptor item = id;
      if (BaseOrderPanel.constructionCount == 0) {
         if (!(item instanceof OrderItem)) {
            return;
         }

         item = id;
      }

      ((OrderItem) item).setSelected(false);
   }
}
