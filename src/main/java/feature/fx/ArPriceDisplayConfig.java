/*
 * Keeps the price display settings as a flat list of PriceDisplayConfig entries and builds from
 * it, on demand, a tree of FxConfigNode objects ordered by each entry's level. getTree builds and
 * caches the tree, refresh copies the tree's contents back into the list, and release drops the
 * tree so the next getTree rebuilds it. Listeners are told through priceDisplayChanged when
 * refresh finds a change and on save, and lastUpdate records when. getFor and findConfig look up
 * the entry for a contract by security type, symbol and currency.
 */
package feature.fx;

import feature.fx.cell.PriceDisplayListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Instrument2;

import jfix.SecurityType;

import mivalia.ListOfXmlables;

public class ArPriceDisplayConfig extends ArrayList implements ListOfXmlables, PointList
{
    private TreeNode m_parent;

    public ArPriceDisplayConfig()
    {
    }

    public String getKey()
    {
        return null;
    }

    public Class getItemClass()
    {
        return PriceDisplayConfig.class;
    }

    /**
     * Marked transient, so Java serialization skips the cached tree, the listeners and the stamp.
     */
    private transient FxConfigNode tree;
    private transient ArrayList listeners = new ArrayList();
    private transient long lastUpdate;

    /**
     * @return the lastUpdate
     */
    public long getLastUpdate()
    {
        return lastUpdate;
    }

    private static final AppContext client()
    {
        return AppContext.getInstance();
    }

    /**
     * Consumes the iterator, attaching each entry one level below _root as a child of _root and
     * handing each deeper entry to a recursive call on the node added just before it. It returns
     * the first entry at or above _root's level, which the caller must place itself. With levels
     * 1, 2, 2, 1 under a root of level 0: the first 1 becomes node A, the recursion under A adds
     * both 2s and returns the second 1, and the outer loop then adds that entry as node B.
     */
    private static PriceDisplayConfig buildTree ( final PointList _parent, final FxConfigNode _root,
            PriceDisplayConfig currentConfig, final Iterator i )
    {
        FxConfigNode node = null;
        // currentConfig may hold an entry handed back by a recursive call, so the loop keeps going
        // while one is pending, even after the iterator is used up.
        while ( ( currentConfig != null ) || i.hasNext() )
        {
            if ( currentConfig == null )
                currentConfig = (PriceDisplayConfig) i.next();

            // the root entry is skipped, also when it was read back from the settings file
            if ( PriceDisplayConfig.ROOT.equals( currentConfig ) )
            {
                currentConfig = null;
                continue;
            }

            if ( currentConfig.getLevel() <= _root.getLevel() )
                break;

            if ( currentConfig.getLevel() == ( _root.getLevel() + 1 ) )
            {
                node = new FxConfigNode( currentConfig, _parent, new Vector() );
                _root.addChild( node, false );
                currentConfig = null;
            }
            else
                currentConfig = buildTree( new NodePointList( node ), node, currentConfig, i );
        }
        return currentConfig;
    }

    public void removeUnavailable()
    {
        for ( final Iterator i = iterator(); i.hasNext(); )
        {
            final PriceDisplayConfig config = (PriceDisplayConfig) i.next();
            final SecurityType secType = SecurityType.fromName( config.getSecType() );
            // Entries whose security type is unknown are kept; only known types without permission
            // are dropped.
            if ( SecurityType.isKnown( secType ) && ( !client().getPermissions().isAllowed( secType ) ) )
                i.remove();
        }
    }

    public FxConfigNode getTree()
    {
        if ( tree == null )
        {
            // buildTree expects each entry to come after the entry one level above it, so a copy
            // of the entries is sorted first; the list itself keeps its order.
            final PriceDisplayConfig[] configs = (PriceDisplayConfig[]) toArray( new PriceDisplayConfig[ size() ] );
            Arrays.sort( configs );

            tree = new FxConfigNode( PriceDisplayConfig.ROOT, FxConfigNode.emptyParent, new Vector() );
            final List sortedList = Arrays.asList( configs );

            buildTree( this, tree, null, sortedList.iterator() );
        }
        return tree;
    }

    public void populateDefaults()
    {
        // Defaults are added only to an empty list, but lastUpdate is stamped in any case.
        if ( size() == 0 )
        {
            add( PriceDisplayConfig.ROOT );

            SecurityType types[] = SecurityType.getAll();
            for ( int i = 0; i < types.length; i++ )
            {
                if ( types[ i ].isDisplayed() )
                {
                    add( new PriceDisplayConfig( types[ i ].toString() ) );
                }
            }

            add( new PriceDisplayConfig( SecurityType.CASH.toString(), "EUR", "" ) );
            add( new PriceDisplayConfig( SecurityType.CASH.toString(), "EUR", "USD" ) );
            add( new PriceDisplayConfig( SecurityType.CASH.toString(), "EUR", "CHF" ) );
            add( new PriceDisplayConfig( SecurityType.CASH.toString(), "EUR", "GBP" ) );

            add( new PriceDisplayConfig( SecurityType.CASH.toString(), "USD", "" ) );
            add( new PriceDisplayConfig( SecurityType.CASH.toString(), "USD", "JPY" ) );
            add( new PriceDisplayConfig( SecurityType.CASH.toString(), "USD", "CAD" ) );
            add( new PriceDisplayConfig( SecurityType.CASH.toString(), "USD", "CHF" ) );

            add( new PriceDisplayConfig( SecurityType.CASH.toString(), "GBP", "" ) );
            add( new PriceDisplayConfig( SecurityType.CASH.toString(), "GBP", "USD" ) );
            add( new PriceDisplayConfig( SecurityType.CASH.toString(), "GBP", "EUR" ) );
        }
        lastUpdate = System.currentTimeMillis();
    }

    public static ArPriceDisplayConfig create()
    {
        ArPriceDisplayConfig config = new ArPriceDisplayConfig();
        config.populateDefaults();
        return config;
    }

    public void setParent ( final TreeNode v )
    {
        m_parent = v;
    }

    public TreeNode getParent()
    {
        return m_parent;
    }

    public void refresh()
    {
        if ( tree == null )
            return;

        // Rebuilds the list from the tree depth-first, parents before children; dirty is set when
        // the count differs or any entry reports a change, and only then are the stamp and the
        // listeners updated.
        final int size = size();
        clear();
        collectConfigs( tree );

        boolean dirty = size != size();
        for ( Iterator i = iterator(); i.hasNext(); )
        {
            final PriceDisplayConfig config = (PriceDisplayConfig) i.next();
            dirty = config.isChanged() || dirty;
        }

        if ( dirty )
        {
            lastUpdate = System.currentTimeMillis();
            notifyListeners();
        }
    }

    /**
     * The entry for the contract's security type, symbol and currency. When there is none, create
     * adds it (with the entries above it that are missing) and the tree is built again; otherwise
     * the most specific entry above it is returned.
     */
    public PriceDisplayConfig getFor ( final Instrument2 contract, final boolean create )
    {
        // Null parts count as empty strings, so find can compare them with equals.
        final String type = contract.getSecType() == null ? "" : contract.getSecType().toString();
        final String symbol = contract.getSymbol() == null ? "" : contract.getSymbol();
        // Without a symbol the entry is the one of the security type.
        final String currency = contract.getCurrency() == null || symbol.length() == 0 ? "" : contract.getCurrency();
        // For example, with create false and no exact entry, the lookup falls back to the
        // type-and-symbol entry, then to the type entry, and finally to ROOT.
        PriceDisplayConfig found = find( type, symbol, currency );
        if ( found != null )
            return found;
        if ( !create )
        {
            found = find( type, symbol, "" );
            if ( found == null )
                found = find( type, "", "" );
            return found != null ? found : PriceDisplayConfig.ROOT;
        }
        // Missing parent entries are added first, so the new entry has its type and symbol entries
        // to hang under in the rebuilt tree.
        if ( find( type, "", "" ) == null )
            add( new PriceDisplayConfig( type ) );
        if ( find( type, symbol, "" ) == null )
            add( new PriceDisplayConfig( type, symbol, "" ) );
        found = find( type, symbol, currency );
        if ( found == null )
        {
            found = new PriceDisplayConfig( type, symbol, currency );
            add( found );
        }
        // release drops the cached tree so that getTree builds it again with the added entries.
        release();
        getTree();
        return found;
    }

    /**
     * Linear search comparing all three parts with equals; returns the first match or null.
     */
    private PriceDisplayConfig find ( final String type, final String symbol, final String currency )
    {
        for ( Iterator i = iterator(); i.hasNext(); )
        {
            final PriceDisplayConfig config = (PriceDisplayConfig) i.next();
            if ( config.getSecType().equals( type ) && config.getSymbol().equals( symbol )
                    && config.getCurrency().equals( currency ) )
                return config;
        }
        return null;
    }

    /** Stamps the list as changed and tells the listeners, so the new settings are shown and kept. */
    public void save()
    {
        lastUpdate = System.currentTimeMillis();
        notifyListeners();
    }

    private void notifyListeners()
    {
        // The listeners are copied under the lock and called outside it, so a listener can add or
        // remove listeners while being notified without disturbing the loop.
        PriceDisplayListener[] listenersArr = new PriceDisplayListener[ 0 ];
        synchronized ( listeners )
        {
            listenersArr = (PriceDisplayListener[]) listeners.toArray( listenersArr );
        }
        for ( int i = 0; i < listenersArr.length; i++ )
        {
            final PriceDisplayListener listener = listenersArr[ i ];

            listener.priceDisplayChanged();
        }
    }

    private void collectConfigs ( final FxConfigNode _tree )
    {
        add( _tree.getPriceDisplayConfig() );
        for ( int i = 0; i < _tree.getChildCount(); i++ )
            collectConfigs( (FxConfigNode) _tree.getChildAt( i ) );
    }

    public void release()
    {
        // Calls release on every entry and releasePanel on every tree node before the cached tree
        // is cleared.
        for ( Iterator i = iterator(); i.hasNext(); )
        {
            ( (PriceDisplayConfig) i.next() ).release();
        }
        if ( tree != null )
            releaseTree( tree );
        tree = null;
    }

    private void releaseTree ( final FxConfigNode n )
    {
        n.releasePanel();
        for ( int i = 0; i < n.getChildCount(); i++ )
            releaseTree( (FxConfigNode) n.getChildAt( i ) );
    }

    public void addListener ( final PriceDisplayListener l )
    {
        synchronized ( listeners )
        {
            listeners.add( l );
        }
    }

    public synchronized void removeListener ( final PriceDisplayListener l )
    {
        synchronized ( listeners )
        {
            listeners.remove( l );
        }
    }

    private PriceDisplayConfig findConfigByNames ( final String secType, final String symbol, final String currency,
            final boolean allowRestricted )
    {
        // indexOf matches through PriceDisplayConfig.equals on a probe built from the names; a
        // restricted match is skipped unless allowRestricted is set.
        int index = indexOf( new PriceDisplayConfig( secType, symbol, currency ) );
        if ( ( index != -1 ) && ( ( (PriceDisplayConfig) get( index ) ).isRestricted() && ( !allowRestricted ) ) )
            index = -1;

        if ( index == -1 )
        {
            index = indexOf( new PriceDisplayConfig( secType, symbol, "" ) );
            if ( ( index != -1 ) && ( ( (PriceDisplayConfig) get( index ) ).isRestricted() && ( !allowRestricted ) ) )
                index = -1;

            // The type-only fallback is taken whether or not that entry is restricted; with no
            // match at all, ROOT is returned.
            if ( index == -1 )
                index = indexOf( new PriceDisplayConfig( secType, "", "" ) );
        }
        if ( index == -1 )
        {
            return PriceDisplayConfig.ROOT;
        }
        return (PriceDisplayConfig) get( index );
    }

    public PriceDisplayConfig findConfig ( final Contract2 contract )
    {
        // Restricted entries are skipped, so the lookup falls back to a broader entry or to ROOT.
        return findConfig( contract, false );
    }

    public PriceDisplayConfig findConfig ( final Contract2 contract, boolean allowRestricted )
    {
        return findConfigByNames( contract.getSecType().toString(), contract.getSymbol(), contract.getCurrency(),
                allowRestricted );
    }
}
