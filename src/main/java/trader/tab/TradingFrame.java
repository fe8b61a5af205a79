package trader.tab;

import java.awt.KeyboardFocusManager;
import java.util.IdentityHashMap;
import java.util.Map;

import jclient.Tabable;

/**
 * What the tabs of the session share: the windows their tabables are shown in, and the trades
 * model.
 */
public class TradingFrame {
    /**
     * One shared instance for the whole session.
     */
    private static final TradingFrame INSTANCE = new TradingFrame();

    /**
     * An identity map matches keys by reference, so tabables that are equal() still map
     * separately. It is only touched inside synchronized methods.
     */
    private final Map<Tabable, TradeWindow> windows = new IdentityHashMap<Tabable, TradeWindow>();
    private final TradesModel tradesModel = new TradesModel();

    public static TradingFrame getInstance() {
        return INSTANCE;
    }

    /** Whether a window of the application has the focus. */
    public boolean isActive() {
        // getActiveWindow returns null when the focused window does not belong to this
        // application.
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow() != null;
    }

    /** The frame keeps the windows of the tabables itself. */
    public TradingFrame getWindowManager() {
        return this;
    }

    public synchronized void register(Tabable tabable, TradeWindow window) {
        // A null tabable is ignored.
        if (tabable != null) {
            windows.put(tabable, window);
        }
    }

    public synchronized void unregister(Tabable tabable) {
        windows.remove(tabable);
    }

    /** The window showing the tabable, or null. */
    public synchronized TradeWindow findWindow(Tabable tabable) {
        return windows.get(tabable);
    }

    public TradesModel getTradesModel() {
        return tradesModel;
    }
}
