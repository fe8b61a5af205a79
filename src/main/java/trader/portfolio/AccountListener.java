/*
 * Routes model events into an AccountCache tree. A model change resets the root cache and
 * registers one ModelCache child per account of the new model. Summary rows go to the root when
 * their account is the application's current account, and otherwise to that account's child.
 * Position updates are added to the type's currency map, recorded as primary or base, and sent to
 * the type's listeners. IB positions that have a model also update the model image and reach the
 * all-listeners set.
 */
package trader.portfolio;

import jalrotor.ChildRegistry;
import jalrotor.ModelEvent;
import jalrotor.ModelListenerBase;
import jalrotor.PortfolioPosition;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import java.util.Iterator;

import jutils.StringUtils;

class AccountListener extends ModelListenerBase {

  final AccountCache cache;

  AccountListener(AccountCache cache) {
    this.cache = cache;
  }

  @Override
  public void modelChanged(ModelEvent element) {
    // Reset runs even for a null event, so a null event just empties the cache and its children.
    cache.reset();
    if (element == null) {
      return;
    }
    // Each account that getAccounts returns for the event's model gets a fresh child wrapping the
    // root cache.
    for (Iterator i = AccountCache.getContext().getAccounts(element.getModelName(), true).iterator(); i.hasNext();) {
      String name = (String) i.next();
      AccountCache.getModelMap(cache).put(name, new ModelCache(cache));
    }
  }

  @Override
  public void summaryUpdated(ChildRegistry value, boolean fresh) {
    // Rows whose account is neither the current account nor a registered child are dropped.
    AccountCache target = findCache(value.getAccountSpec().getAccount());
    if (target == null) {
      return;
    }
    AccountCache.applySummaryIn(target, value);
    AccountCache.getPositionsOf(target).put(value);
    // Subscribers fire only after the value and the row are stored, so they read the new state.
    AccountCache.getSubscriptions(target).fire(value.getKey());
  }

  /**
   * Gives the root for the current account, the child cache for a known other account, and null
   * otherwise.
   */
  private AccountCache findCache(String accountName) {
    AccountCache value = null;
    if (StringUtils.areEqual(AccountCache.getContext().getAccountSpec().getAccount(), accountName)) {
      value = cache;
    } else {
      value = AccountCache.findModelIn(cache, accountName);
      if (value == null) {
        return value;
      }
      value = AccountCache.findModelIn(cache, accountName);
    }
    return value;
  }

  @Override
  public void positionUpdated(PortfolioPosition position, PortfolioType type) {
    // A blank currency is only logged; the position is still processed.
    if (StringUtils.isBlank(position.getCurrency())) {
      StringUtils.logWarning("Currency position without currency:" + position);
    }
    AccountSpec as = position.getAccountSpec();
    AccountCache target = cacheFor(as);
    // positionMapFor branches the same way as cacheFor. The map is the type's default map for the
    // current account, the per-account map for a subscribed child, and null otherwise.
    BulkQuery map = positionMapFor(type, as);
    if (target != null) {
      map.add(position);
      AccountCache.recordBaseIn(target, type, position);
      target.notifyPosition(type, position);
    }
    // The model image is updated for IB positions even when target is null, as long as the account
    // resolves through findCache.
    if (type == PortfolioType.IB && as.getModel() != null) {
      AccountCache mc = findCache(as.getAccount());
      if (mc == null) {
        return;
      }
      AccountCache.recordImageIn(mc, position);
      mc.notifyAllListeners(position);
    }
  }

  private BulkQuery positionMapFor(PortfolioType type, AccountSpec as) {
    BulkQuery map = null;

    if (StringUtils.areEqual(AccountCache.getContext().getAccountSpec(), as)) {
      map = type.currencyPositionMap();
    } else if (AccountCache.findModelIn(cache, as.getAccount()) == null) {
      return map;
    } else if (as.isSubscribed()) {
      map = type.currencyPositionMap(as.getAccount());
    }

    return map;
  }

  private AccountCache cacheFor(AccountSpec as) {
    AccountCache target = null;
    if (StringUtils.areEqual(AccountCache.getContext().getAccountSpec(), as)) {
      target = cache;
    } else if (AccountCache.findModelIn(cache, as.getAccount()) == null) {
      return target;
    } else if (as.isSubscribed()) {
      target = AccountCache.findModelIn(cache, as.getAccount());
    }
    return target;
  }
}
