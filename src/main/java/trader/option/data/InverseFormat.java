package trader.option.data;

import javax.swing.SwingUtilities;

import jclient.Contract2;

import ji18n.Language;

import trader.option.OptionTrader;
import trader.option.chain.PredefinedChainConfig;

/**
 * Drives the option chain of one option trader: holds the chain source and the view that shows
 * it, and runs loads, chain changes and column fitting on the event thread. The shared empty and
 * default-title arrays stand for "not set"; the view state compares them by identity.
 */
public class InverseFormat {

    /**
     * ViewState tests for "not set" by identity, so this exact array must be used and never
     * rebuilt or copied.
     */
    private static final String[] EMPTY = new String[0];
    /**
     * These are built once, when the class loads, in the language current then. They are a shared
     * identity marker, so don't change them.
     */
    private static final String[] DEFAULT_TITLES = { Language.getString("CALLS"), Language.getString("PUTS") };

    private final OptionTrader trader;
    private final ChainView chainView;
    private final boolean showTitles;
    private ChainSource source;
    private final ViewState viewState;

    public InverseFormat(OptionTrader trader, ChainView chainView, boolean showTitles) {
        this.trader = trader;
        this.chainView = chainView;
        this.showTitles = showTitles;
        // The view state gets this object while it is still being built. The fields above are
        // already set.
        this.viewState = new ViewState(this);
    }

    /**
     * The shared array is returned, so callers must not change it.
     */
    static String[] emptyArray() {
        return EMPTY;
    }

    static String[] defaultTitles() {
        return DEFAULT_TITLES;
    }

    static OptionTrader getTrader(InverseFormat format) {
        return format.trader;
    }

    static ChainSource getSource(InverseFormat format) {
        return format.source;
    }

    /** Loads the leg's chain into the source and shows it. */
    static void applyChain(InverseFormat format, Contract2 leg, PredefinedChainConfig config) {
        format.source.apply(leg, config);
        format.chainView.load(format.source);
    }

    public ChainView getChainView() {
        return chainView;
    }

    /** Whether the chain shows the calls/puts titles above its halves. */
    public boolean showsTitles() {
        return showTitles;
    }

    public ViewState getViewState() {
        return viewState;
    }

    /** Takes the source of the chain and shows it once the trader is ready. */
    public void setSource(ChainSource source) {
        // The source is stored before the refresh is queued, so the queued task sees it.
        this.source = source;
        refresh();
    }

    /** Reloads the chain from its source on the event thread. */
    public void refresh() {
        // Refresh, apply and resize are all queued, so they run on the event thread in call order,
        // even when called from it, and always after the call returns.
        SwingUtilities.invokeLater(new OptionRefreshTask(this));
    }

    /** Applies the predefined chain settings to the leg's chain on the event thread. */
    public void applyChain(Contract2 leg, PredefinedChainConfig config) {
        SwingUtilities.invokeLater(new ChainApplyTask(this, leg, config));
    }

    /** Fits the chain columns to their contents, or stops fitting them, on the event thread. */
    public void setAutoResize(boolean autoResize) {
        SwingUtilities.invokeLater(new AutoResizeTask(this, autoResize));
    }
}
