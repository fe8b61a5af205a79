/*
 * A one-entry combo box model that holds only the selected account text, so the list always shows
 * that single value. setSelectedItem takes an AccountConfig or a String and raises the owner's
 * state flag while the change event fires, so listeners can see that the model caused the change.
 */
package feature.clearing;

import feature.configure.AccountConfig;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

class AccountComboBoxModel extends AbstractListModel implements ComboBoxModel {

  private final ClearingComboBox owner;
  private final ClearingBinding source;
  private String selected;

  public Object getSelectedItem() {
    return this.selected;
  }

  public ClearingBinding getSource() {
    return source;
  }

  public AccountComboBoxModel(ClearingComboBox owner, ClearingBinding source) {
    this.owner = owner;
    this.source = source;
  }

  @Override
  public void setSelectedItem(Object selected) {
    // An AccountConfig is reduced to its account string; any other non-String value makes the cast
    // throw ClassCastException.
    this.selected = (selected instanceof AccountConfig) ? ((AccountConfig) selected).getAccount() : (String) selected;
    // The flag is cleared straight after the event, so it reads true only inside listeners that
    // run during this change.
    this.owner.getState().setFlag(true);
    this.fireContentsChanged(this.owner, 0, 0);
    this.owner.getState().setFlag(false);
  }

  @Override
  public Object getElementAt(int index) {
    return this.selected;
  }

  @Override
  public int getSize() {
    return 1;
  }
}
