package lannovio;

import jclient.Contract2;
import trader.common.TraderContext;

/**
 * The owner of a book window's selection: the contract it shows and the context it was opened in.
 */
public interface NewswireOwner {

    Contract2 getContract();

    /**
     * The context the window was opened in, kept apart from its contract.
     */
    TraderContext getContext();
}
