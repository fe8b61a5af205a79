/*
 * Turns off the subscription for the named model through the settings' subscription manager when
 * the model's new account set is empty or lacks the value of spec.getModel(). Otherwise it does
 * nothing.
 */
package trader.portfolio;

import jalrotor.def.AccountSpec;
import jalrotor.models.ModelObserver;

import java.util.Set;

import jutils.StringUtils;

class SubscriptionListener implements ModelObserver {

  final AccountSpec spec;
  final TraderSettings owner;

  SubscriptionListener(TraderSettings owner, AccountSpec spec) {
    this.owner = owner;
    this.spec = spec;
  }

  public void modelAccountsChanged(String name, Set names) {
    boolean matches = !names.isEmpty() && names.contains(spec.getModel());
    if (matches) {
      return;
    }
    StringUtils.logInfo("CM changing subscription to " + name + " because account is no longer part of model");
    TraderSettings.getSubscriptionManager().setSubscribed(name, false);
  }
}
