package lannovio;

import javax.swing.JFrame;

import jclient.Contract2;

/**
 * A window that shows one contract and of which the kinds are limited in number: market depth,
 * aggregated book and click trader windows.
 */
public interface IRestrictedWindow {

    /** The kinds of restricted windows. */
    enum Type {
        MARKET_DEPTH_WINDOW,
        AGG_BOOK_WINDOW,
        CLICK_TRADER_WINDOW
    }

    Type getType();

    Contract2 getContract();

    JFrame getFrame();
}
