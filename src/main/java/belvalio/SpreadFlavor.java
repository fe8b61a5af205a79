/*
 * Chooses and runs the way a spread editor is opened for a contract, an instrument list or a
 * stored tag. Six shared constants each override three factory methods, which build a SpreadBase
 * from spread content, from symbols with a trade window, or from symbols with a spread tab.
 * runSpread, openSpreadRecorded and runSpreadLb each call one of these factories and then start
 * the result with CONTENT or SYMBOLS. The static entry points first check a class-wide hint flag,
 * then pick a flavor and focus an already open spread panel whose filter matches. Only when none
 * matches do they open a new spread on the spread tab.
 */
package belvalio;

import feature.spread.SpreadBase;
import feature.spread.SpreadTab;
import feature.spread.gui.SpreadPanel;

import jclient.AppContext;
import jclient.Contract2;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionInfo;
import pelbetec.selection.SelectionKey;

import jutils.StringUtils;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

import trader.common.InstrumentList2;
import trader.common.tag.ActionTags;
import trader.tab.AttributeValue;
import trader.tab.TabException;
import trader.tab.TabItem;
import trader.tab.TabKey;
import trader.tab.TradeWindow;

@SuppressWarnings("serial")
public class SpreadFlavor implements DontObfuscate, IReadResolvable{
    /**
     * While true, openSpreadForEc and openEmptySpread show the spread hint message and open
     * nothing. All static accessors synchronize on the class, the same lock openSpreadForEc holds.
     */
    static private transient boolean s_hintShown;

    public static synchronized void setHintShown( boolean shown) {
        s_hintShown = shown;
    }

    public static synchronized boolean isHintShown() {
        return s_hintShown;
    }

    /** Whether a spread is being edited in the spread window. */
    static private transient boolean s_editing;

    public static synchronized void setEditing( boolean editing) {
        s_editing = editing;
    }

    public static synchronized boolean isEditing() {
        return s_editing;
    }

    /**
     * Each constant below overrides all three factory methods, so the base versions are reached
     * only by an instance built without an override.
     */
    public static final SpreadFlavor FUTURES_SPREADS = new SpreadFlavor("futures_spreads") {
        SpreadBase openSpread( TradeWindow td, SpreadContent sc) {
            return new AmendFuturesSpread( td, sc);
        }
        SpreadBase openSpreadTab( TradeWindow td, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
            return new AmendFuturesSpread( td, bullUndSymbol, bearUndSymbol, startExpiry);
        }
        SpreadBase openSpreadLb( SpreadTab tab, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
            return new AmendFuturesSpread( tab, bullUndSymbol, bearUndSymbol, startExpiry);
        }
    };

    public static final SpreadFlavor EFP = new SpreadFlavor("efp") {
        SpreadBase openSpread( TradeWindow td, SpreadContent sc) {
            return new AmendEfpSpread( td, sc);
        }
        SpreadBase openSpreadTab( TradeWindow td, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
            return new AmendEfpSpread( td, bullUndSymbol, bearUndSymbol, startExpiry);
        }
        SpreadBase openSpreadLb( SpreadTab tab, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
            return new AmendEfpSpread(tab, bullUndSymbol, bearUndSymbol, startExpiry);
        }
    };

    public static final SpreadFlavor OPTIONS = new SpreadFlavor("options") {
        SpreadBase openSpread( TradeWindow td, SpreadContent sc) {
            return new AmendOptionSpread( td, sc);
        }
        // The trade window, bear symbol and expiry are ignored here: the result is an underlying
        // editor built from the bull symbol alone, with a null window.
        SpreadBase openSpreadTab( TradeWindow td, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
            return new AmendUnderlying( null, bullUndSymbol);
        }
        SpreadBase openSpreadLb( SpreadTab tab, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
            return new AmendUnderlying( null, bullUndSymbol);
        }
    };

    public static final SpreadFlavor FOPS = new SpreadFlavor("future_options") {
        SpreadBase openSpread( TradeWindow td, SpreadContent sc) {
            return new AmendFopSpread( td, sc);
        }
        // For this flavor the first symbol argument is passed on as a combo symbol rather than a
        // bull underlying.
        SpreadBase openSpreadTab( TradeWindow td, String comboSymbol, String bearUndSymbol, String startExpiry) {
            return new AmendFopSpread( td, comboSymbol, bearUndSymbol, startExpiry);
        }
        SpreadBase openSpreadLb( SpreadTab tab, String comboSymbol, String bearUndSymbol, String startExpiry) {
            return new AmendFopSpread( tab, comboSymbol, bearUndSymbol, startExpiry);
        }
    };

    public static final SpreadFlavor OPEN_EMPTY = new SpreadFlavor("open_empty") {
        // Ignores the content and opens an underlying editor with no symbol.
        SpreadBase openSpread( TradeWindow td, SpreadContent sc) {
            return new AmendUnderlying( td, null);
        }
        SpreadBase openSpreadTab( TradeWindow td, String bullSymbol, String bearSymbol, String secType) {
            return new AmendUnderlying( td, bullSymbol);
        }

        SpreadBase openSpreadLb( SpreadTab tab, String bullSymbol, String bearSymbol, String secType) {
            return new AmendUnderlying( null, bullSymbol);
        }
    };

    public static final SpreadFlavor OPEN_FOR_UNDERLYING = new SpreadFlavor("open_for_underlying") {
        SpreadBase openSpread( TradeWindow td, SpreadContent sc) {
            // Uses only the underlying symbol of the content, so sc must not be null.
            return new AmendUnderlying( td, sc.underlyingSymbol());
        }
        SpreadBase openSpreadTab( TradeWindow td, String bullSymbol, String bearSymbol, String secType) {
            return new AmendUnderlying( td, bullSymbol);
        }
        SpreadBase openSpreadLb( SpreadTab tab, String bullSymbol, String bearSymbol, String secType) {
            return new AmendUnderlying( null, bullSymbol);
        }
    };

    /**
     * OPEN_EMPTY overrides this method, so the fallback call below does not come back here.
     */
    SpreadBase openSpread( TradeWindow td, SpreadContent sc){
        // should be overridden; logs and falls back to the empty flavor
        StringUtils.logError( "should not be called, must be overridden");
        return OPEN_EMPTY.openSpread( td, sc);
    }
    SpreadBase openSpreadTab( TradeWindow td, String bullUndSymbol, String bearUndSymbol, String startExpiry){
        // should be overridden; logs and falls back to the empty flavor
        StringUtils.logError( "should not be called, must be overridden");
        return OPEN_EMPTY.openSpreadTab( td, bullUndSymbol, bearUndSymbol, startExpiry);
    }
    SpreadBase openSpreadLb( SpreadTab tab, String bullUndSymbol, String bearUndSymbol, String startExpiry){
        // should be overridden; logs and falls back to the empty flavor
        StringUtils.logError( "should not be called, must be overridden");
        return OPEN_EMPTY.openSpreadLb( tab, bullUndSymbol, bearUndSymbol, startExpiry);
    }
    /**
     * Content-based opening starts with CONTENT, while the two symbol-based paths start with
     * SYMBOLS.
     */
    public void runSpread( TradeWindow td, SpreadContent sc) {
        SpreadBase spread = openSpread( td, sc);
        spread.start( AttributeValue.CONTENT);
    }

    // records the selection on the window before opening the spread
    public void openSpreadRecorded( TradeWindow td, String bullUndSymbol, String bearUndSymbol, String startExpiry, SelectionInfo selectionInfo) {
        // selectionInfo is dereferenced only when a window is given. The spread is still opened
        // with a null window.
        if( td != null)
            td.recordSelection( selectionInfo.selection());

        SpreadBase spread = openSpreadTab( td, bullUndSymbol, bearUndSymbol, startExpiry);

        spread.start(AttributeValue.SYMBOLS);
    }

    /**
     * Same flow as openSpreadRecorded, but no selection is recorded, because there is no trade
     * window.
     */
    public void runSpreadLb( SpreadTab tab, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
        SpreadBase spread = openSpreadLb( tab, bullUndSymbol, bearUndSymbol, startExpiry);

        spread.start( AttributeValue.SYMBOLS);
    }


    /**
     * Identifying tag. toString shows it and readResolve maps it back to a shared constant.
     */
    private String m_tag;
    /**
     * Leaves the tag null. flavorFromTag resolves a null tag to OPEN_EMPTY after logging an error.
     */
    private SpreadFlavor(){}
    private SpreadFlavor( String tag) { m_tag = tag; }

    public static synchronized void openSpreadForEc( final AppContext ac, final Contract2 ec, SelectionInfo selectionInfo ) {
        if ( isHintShown() ) {
            StringUtils.showMessage( ac.frame(), ActionTags.SPREAD_HINT.text() );
            return;
        }
        // A null contract opens an empty spread instead. This check must come before flavorFor and
        // findSpreadFilter, because findSpreadFilter calls contract.context().
        Contract2 contract = ec;
        if ( contract == null ) {
            openEmptySpread( ac, selectionInfo );
            return;
        }
        // flavorFor returns only OPEN_EMPTY or OPEN_FOR_UNDERLYING. An already open spread panel
        // for this contract and flavor is focused rather than duplicated.
        SpreadFlavor sf = flavorFor( contract );
        TabItem t = findSpreadFilter( ec, sf );
        if ( t!= null ) {
            t.focus();
            return;
        }

        // getSpreadTab may throw TabException. Its text is shown to the user and no spread is
        // opened.
        try {
            sf.openSpreadRecorded( getSpreadTab( ac ), ec.bullSymbol(), ec.bearSymbol(), ec.expiry(), selectionInfo );
        } catch ( TabException e ) {
            StringUtils.showMessage( ac.frame(), e.text() );
        }
    }

    public static void openEmptySpread( final AppContext ac, SelectionInfo selectionInfo ) {
        if ( isHintShown() ) {
            StringUtils.showMessage( ac.frame(), ActionTags.SPREAD_HINT.text() );
            return;
        }
        try {
            // All symbols are null, so OPEN_EMPTY.openSpreadTab builds an underlying editor with
            // no symbol.
            OPEN_EMPTY.openSpreadRecorded( getSpreadTab( ac ), null, null, null, selectionInfo );
        } catch ( TabException e ) {
            StringUtils.showMessage( ac.frame(), e.text() );
        }
    }

    /** Opens the spread for the contract, for a selection made in the key's window group. */
    public static void open( final AppContext ac, final Contract2 ec, SelectionKey key ) {
        openSpreadForEc( ac, ec, selectionOf( key ) );
    }

    /** Opens an empty spread, for a selection made in the key's window group. */
    public static void openEmpty( final AppContext ac, SelectionKey key ) {
        openEmptySpread( ac, selectionOf( key ) );
    }

    /**
     * A null key falls back to GROUP_UNKNOWN, so a selection is always available to record.
     */
    private static SelectionInfo selectionOf( SelectionKey key ) {
        return new Selection( key != null ? key.getGroup() : WindowGroup.GROUP_UNKNOWN );
    }

    /**
     * Looks up the tab registered for the SpreadPanel class and lets its TabException reach the
     * caller.
     */
    private static TradeWindow getSpreadTab( final AppContext ac) throws TabException {
        return ac.tabs().getTab( SpreadPanel.class );
    }

    /**
     * Searches the tabs of the contract's own context, not the AppContext passed to the caller.
     */
    private static TabItem findSpreadFilter( final Contract2 contract, final SpreadFlavor flavor ) {
        return contract.context().tabs().find(
                new TabKey() {
                    @Override
                    public boolean matches( final TabItem tabItem ) {
                        // Only spread panels count, and only those whose model filter accepts both
                        // this contract and this flavor.
                        return (tabItem instanceof SpreadPanel)
                                && ((SpreadPanel) tabItem).model()
                                        .filter()
                                        .matches(
                                                contract,
                                                flavor
                                        );
                    }
                }
        );
    }

    @Override
    public String toString() {
        return "SpreadFlavor: " + m_tag;
    }

    public static SpreadFlavor flavorFor( Contract2 c) {
        return Contract2.isEmpty( c)
                  ? OPEN_EMPTY
                  : OPEN_FOR_UNDERLYING;
    }

    /**
     * An empty book opens an empty spread. Otherwise EFP is chosen when the book reports a single
     * match with any, and OPEN_FOR_UNDERLYING in every other case.
     */
    public static SpreadFlavor flavorForBook( InstrumentList2 book) {
        int size = book.size();
        if (size == 0) return OPEN_EMPTY;

        return (book.hasSingleMatchWithAny())
                 ? EFP
                 : OPEN_FOR_UNDERLYING;
    }

    /**
     * Returns the shared constant whose tag matches, so identity comparisons against the constants
     * keep working for a restored instance.
     */
    public Object readResolve() {
        return flavorFromTag( m_tag);
    }

    /**
     * Tags are compared in order against four constants. Any other tag, null included, logs an
     * error and resolves to OPEN_EMPTY.
     */
    private static SpreadFlavor flavorFromTag( String tag) {
        SpreadFlavor result = OPEN_EMPTY;
        if (StringUtils.areEqual( FUTURES_SPREADS.m_tag, tag))
            return FUTURES_SPREADS;
        if (StringUtils.areEqual( FOPS.m_tag, tag))
            return FOPS;
        if (StringUtils.areEqual( EFP.m_tag, tag))
            return EFP;
        if (StringUtils.areEqual( OPTIONS.m_tag, tag)) {
            return OPTIONS;
        }else{
            StringUtils.logError( "unrecognized tag [" + tag + "]");
            return result;
        }
    }

}
