/*
 * When the dialog is confirmed, marks the stored feature keys as selected in the owning panel's
 * session. It then opens the panel's item directly if that item is standalone, or otherwise fires
 * the panel's action with an "apply" event whose source is that item. Cancelling does nothing.
 */
package feature.company.fundamentals.ui;

import feature.selector.FeatureKey;
import feature.selector.menu.ConfirmListener;

import java.awt.event.ActionEvent;

class ApplySelectionListener implements ConfirmListener {
  final FeatureKey[] selections;
  final SelectableLinkPanel dialog;

  ApplySelectionListener(SelectableLinkPanel owner, FeatureKey[] selection) {
    this.dialog = owner;
    selections = selection;
  }

  public void onOK() {
    SelectableLinkPanel.getSessionOf(dialog).getFeatureSelection().select(selections, true);
    if (SelectableLinkPanel.getItemOf(dialog).isStandalone()) {
      SelectableLinkPanel.openItemOf(dialog, SelectableLinkPanel.getItemOf(dialog));
      return;
    }
    SelectableLinkPanel.getActionOf(dialog).actionPerformed(new ActionEvent(SelectableLinkPanel.getItemOf(dialog), ActionEvent.ACTION_PERFORMED, "apply"));
  }

  public void onCancel() {
  }

}
