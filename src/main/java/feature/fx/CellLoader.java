/*
 * Describes what an FX cell shows as a contract id on an exchange plus an inverted flag, and loads
 * that contract into a CellSink. load builds the CellData at once when a SecurityDefinition was
 * given. Otherwise, for a valid pair, it asks the context's contract loader and leaves delivery to
 * a CellLoadCallback that holds this loader, the sink and the chart window. The static factories
 * return loaders for fixed conids.
 */
package feature.fx;

import feature.fx.cell.CellData;

import jclient.AppContext;

import jfix.ConidExchangePair;

import elrelin.Contract2;
import elrelin.SecurityDefinition;

import jtable.row.ChartWindowFrame;

import mivalia.DontObfuscate;

public class CellLoader implements DontObfuscate
{
    /**
     * An empty loader with conid 0 and no inversion.
     */
    public static final CellLoader NONE = new CellLoader( 0 );

    private ConidExchangePair m_pair;
    private boolean m_inverted;

    public static CellLoader forEurUsd()
    {
        return new CellLoader( 12087792, false );
    }

    public static CellLoader forUsdJpy()
    {
        return new CellLoader( 15016059, false );
    }

    public static CellLoader forGbpUsd()
    {
        return new CellLoader( 12087797, false );
    }

    public static CellLoader forEurChf()
    {
        return new CellLoader( 15016062, false );
    }

    public static CellLoader forAudUsd()
    {
        return new CellLoader( 12087820, false );
    }

    public static CellLoader forUsdCad()
    {
        return new CellLoader( 12087817, false );
    }

    public static CellLoader forInvertedPair()
    {
        return new CellLoader( 12087807, true );
    }

    public static CellLoader forInvertedCross()
    {
        return new CellLoader( 14321016, true );
    }

    /**
     * The inverted default of the first set, the inverted pair.
     */
    public static CellLoader forInvertedA()
    {
        return forInvertedPair();
    }

    /**
     * Copies the conid and inverted flag of a cell's pair; the exchange becomes the default one.
     */
    public static CellLoader fromCell ( final CellData m )
    {
        return new CellLoader( m.getPair().getConid(), m.getPair().isInverted() );
    }

    /**
     * Set only by the SecurityDefinition constructor; when present, load skips the request and
     * builds the cell directly from it.
     */
    private transient SecurityDefinition callback;

    public CellLoader ( final SecurityDefinition contract )
    {
        this( contract.getConid(), contract.isInverted() );
        this.callback = contract;
    }

    /**
     * A contract given by the server: its conid on IDEALPRO and its inverted flag.
     */
    public CellLoader ( final Contract2 contract )
    {
        this( contract.getConid(), contract.isInverted() );
    }

    private CellLoader ()
    {
        this( 0 );
    }

    private CellLoader ( final int conid )
    {
        this( conid, false );
    }

    private CellLoader ( final int conid, final boolean inverted )
    {
        // Every constructor ends in the pair constructor; when no exchange is given, the pair uses
        // "IDEALPRO".
        this( conid, "IDEALPRO", inverted );
    }

    private CellLoader ( final int conid, final String exchange, final boolean inverted )
    {
        this( new ConidExchangePair( conid, exchange ), inverted );
    }

    private CellLoader ( final ConidExchangePair pair, final boolean inverted )
    {
        m_pair = pair;
        m_inverted = inverted;
    }

    public boolean isInverted()
    {
        return ( m_pair.getConid() != 0 );
    }

    @Override
    public String toString()
    {
        return "CellLoader: m_pair [" + m_pair + "], m_inverted [" + m_inverted + "]";
    }

    public boolean load ( final CellSink sink, final ChartWindowFrame chartWindow )
    {
        if ( callback != null )
        {
            final CellData cellData = CellData.create( AppContext.getInstance().getContractLoader().load( callback ),
                    m_inverted, chartWindow );
            sink.setCell( cellData );
            return true;
        }

        // Returns true when the cell was set or a request was sent; an invalid pair sends nothing
        // and returns false, so the caller knows nothing will arrive.
        boolean result = false;
        if ( m_pair.isValid() )
        {
            AppContext.getInstance().getContractLoader().request( m_pair, AppContext.getInstance().getSession(),
                    "FX Trader", new CellLoadCallback( this, sink, chartWindow ) );
            result = true;
        }

        return result;
    }

    /**
     * Package access to the stored inverted flag, the same flag that load passes to
     * CellData.create.
     */
    static boolean getInverted ( final CellLoader loader )
    {
        return loader.m_inverted;
    }
}
