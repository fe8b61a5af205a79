package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The trading windows a hotkey opens for a contract. A window kind is opened by the openers its
 * window code registers.
 */
public enum TradeWindows {
    TIME_AND_SALES;

    /** Opens a window of the kind for the contract, in the window group. */
    public interface Opener {
        void open(Contract2 contract, belvalio.WindowGroup group);
    }

    /**
     * Copy-on-write, so an opener may add or remove openers while open loops over them.
     */
    private final List<Opener> openers = new CopyOnWriteArrayList<Opener>();

    public void addOpener(Opener opener) {
        openers.add(opener);
    }

    public void removeOpener(Opener opener) {
        openers.remove(opener);
    }

    public void open(Contract2 contract, belvalio.WindowGroup group) {
        for (Opener opener : openers) {
            // Each opener runs in the order added; with none, nothing opens.
            opener.open(contract, group);
        }
    }
}
