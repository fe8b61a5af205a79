/*
 * Handles the order dialog's buttons. OK ends editing on the owner's algo order panel, and Cancel
 * turns saving on and restores the panel's saved algo status.
 */
package feature.algotrader;

import feature.selector.menu.OkCancelListener;

class DialogButtonListener implements OkCancelListener
{
   OrderDialog form;

   DialogButtonListener(OrderDialog form)
   {
      this.form = form;
   }

   @Override
   public void onCancel()
   {
      AlgoOrderPanel.setSaving(form.owner.panel, true);
      form.owner.panel.restoreStatus(AlgoOrderPanel.algoStatus(form.owner.panel).getSavedStatus());
   }

   @Override
   public void onOK()
   {
      form.owner.panel.setEditing(false);
   }

}
