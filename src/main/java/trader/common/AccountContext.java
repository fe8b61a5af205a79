package trader.common;

import jclient.Instrument2;

/**
 * The account and instrument a view trades in.
 */
public interface AccountContext {

    /** The instrument the view shows. */
    Instrument2 getContract();
}
