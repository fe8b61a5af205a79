/*
 * A primary, non-PTA placeholder account whose display name is the localized "updating" message;
 * its rows still show the base display name.
 */
package feature.clearing;

import ji18n.Language;

public class UpdatingAccount extends ClearingAccount2 {
  public UpdatingAccount(String id) {
    super(id, false, true);
  }

  @Override
  public String getDisplayName() {
    return Language.get("updating_plase_wait");
  }

  @Override
  public DisplayRow toRow(boolean isState) {
    return new DisplayRow(isState ? super.getStateText() : super.getDisplayName(), 7777);
  }

  @Override
  public boolean isSameAs(ClearingAccount2 other) {
    // Only another UpdatingAccount can match, and it must also pass the base comparison.
    return (other instanceof UpdatingAccount) && super.isSameAs(other);
  }
}
