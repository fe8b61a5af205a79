package trader.common;

import jclient.AppContext;
import jclient.Contract2;

/**
 * Accepts a contract only if it is not a placeholder, the client is not restricted,
 * the contract is tradable and not halted.
 */
class TradableItemFilter implements ContractFilter {

  @Override
  public boolean accepts(Contract2 instrument) {
    // Checked first, before instrument is dereferenced by the later calls.
    if(Contract2.isPlaceholder(instrument))
      return false;

    // A restricted client rejects every contract, whatever the contract itself allows.
    if(AppContext.getInstance().isRestricted())
      return false;
    
    if(!instrument.getSecurityInfo().isTradable())
      return false;
    
    if(instrument.isHalted())
      return false;
    else
      return true;
  }
}
