package jcolumn.quantity;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import jalrotor.def.AccountSpec;
import jalrotor.models.BuildFlags2;

import jutils.PortfolioSelection;

/**
 * Serves the account loads that the quantity cells submit through the throttler: one selection per
 * account spec, handed to every callback queued for it.
 */
class ThrottleHandler implements BiConsumer<Object, List> {
  /** The selection of the portfolios of one account spec. */
  static final class AccountSelection implements PortfolioSelection {
    private final AccountSpec spec;

    AccountSelection(AccountSpec spec) { this.spec = spec; }

    AccountSpec getSpec() { return spec; }

    @Override
    public String toString() { return String.valueOf(spec); }
  }

  private final PortfolioSelection fixed;

  /**
   * @param fixed the selection every request gets; null to select the portfolios of each
   *     request's account spec
   */
  ThrottleHandler(PortfolioSelection fixed) {
    this.fixed = fixed;
  }

  @Override
  public void accept(Object key, List callbacks) {
    // With a fixed selection the key is not used. Otherwise the key must be an AccountSpec, or the
    // cast fails.
    PortfolioSelection selection = fixed != null ? fixed : new AccountSelection((AccountSpec) key);
    // One selection object is shared by every callback queued under the key.
    for (Object o : callbacks) {
      // Wrapped callbacks are unwrapped first. Anything that is not a Consumer is skipped.
      Object callback = o instanceof BuildFlags2 ? ((BuildFlags2) o).unwrap() : o;
      if (callback instanceof Consumer) {
        ((Consumer<PortfolioSelection>) callback).accept(selection);
      }
    }
  }
}
