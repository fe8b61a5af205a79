package feature.search.local.loader;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

import jutils.StringUtils;

/**
 * The sample contracts ContractRows builds its popup rows for: an underlying, an exchange and a
 * currency, taken from the contract active when the rows are first asked for.
 */
class ContractHelper {
  private SampleContract sample;

  /** Forgets the sample taken, so the next rows are built for the contract active then. */
  Runnable stopper() {
    return new Runnable() {
      public void run() {
        // The next contractFor reads the active contract again and takes a new sample.
        sample = null;
      }
    };
  }

  /** The sample contract of the type (underlying, exchange or currency); null when there is none. */
  elrelin.Contract contractFor(SecurityType aType) {
    SampleContract l_sample = sample();
    if (l_sample == null)
      return null;
    String l_symbol = null;
    // Any other security type leaves the symbol null, so the result is null.
    if (aType == SecurityType.UNDERLYING)
      l_symbol = l_sample.getUnderlying();
    else if (aType == SecurityType.EXCHANGE)
      l_symbol = l_sample.getExchange();
    else if (aType == SecurityType.CURRENCY)
      l_symbol = l_sample.getCurrency();
    // A blank or missing symbol gives null instead of a sample with an empty symbol.
    return StringUtils.hasText(l_symbol) ? new Sample(l_symbol, aType) : null;
  }

  private SampleContract sample() {
    // The sample is taken once, on first use. Later changes to the active contract are not seen
    // until the stopper runs.
    if (sample == null) {
      AppContext l_context = AppContext.getInstance();
      Contract2 l_active = l_context == null ? null : l_context.getActiveContract();
      // A missing or empty active contract leaves sample null, so the next call tries again.
      if (l_active != null && !Contract2.isEmpty(l_active))
        sample = new SampleContract(l_active.getSymbol(), l_active.getExchange(), l_active.getCurrency());
    }
    return sample;
  }

  /** A sample contract known by its symbol and type alone. */
  private static final class Sample implements elrelin.Contract {
    private final String symbol;
    private final SecurityType type;

    Sample(String aSymbol, SecurityType aType) {
      symbol = aSymbol;
      type = aType;
    }

    public String getSymbol() {
      return symbol;
    }

    public String getFullSymbol() {
      // The full symbol is the bare symbol, because a sample has no further parts.
      return symbol;
    }

    public String getSecondaryName() {
      return null;
    }

    public SecurityType getSecType() {
      return type;
    }
  }
}
