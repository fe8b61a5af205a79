/*
 * Assembles chart data queries for a graph from its graph settings, chart navigator and
 * instrument. buildQueries creates one Query, fills it from the settings in a fixed order, then
 * sets its interval step, start time and refresh mode. It returns a Vector holding that query,
 * plus a copy for the second time range when the range settings are dual. Demo clients have start
 * times clamped to a cutoff date. The static createQuery builds a standalone query for an
 * instrument using the default interval preset.
 */
package solleza.xml;

import feature.demo.DemoPopup;

import torlerel.IndexCapability;
import torlerel.TorleRelManager;

import solleza.data.DurationParser;
import solleza.SymbolClassifier;
import solleza.indicator.IndicatorRegistry;
import solleza.settings.AppState;
import solleza.settings.IntervalPresets;
import solleza.settings.TimeInterval;
import solleza.settings.TimeMath;
import solleza.settings.TimeSettings;

import java.util.Date;
import java.util.Vector;

import jclient.AppContext;
import jclient.Instrument2;
import rallero.RecordSource;

import jfix.CostUtil;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.ContractDetails;
import jutils.NumberUtils;
import jutils.StringUtils;

import mivalia.XmlGenerator;

import obtator.jutils.AppFlags;

/**
 * Builds the queries that request chart data for a graph.
 */
public class QuoteRequest
{
    private final int mode;
    /**
     * Runnable built around this instance; getTask is the only shown reader of it.
     */
    private final Runnable refreshTask = new SymbolAddPanel( this );

    /**
     * Shared client singleton that supplies query manager, indexing service, market data and
     * feature lookups.
     */
    private static AppContext getMainClient()
    {
        return AppContext.getInstance();
    }


    public QuoteRequest( int mode )
    {
        this.mode = mode;
    }

    /**
     * The returned id combines the request id, the settings' display name and the suffix count;
     * buildQueries later sets its display suffix and turns it into the query id string.
     */
    public QueryId createRequestItem( TwsGraphSettings data, String reqid, int suffixcount )
    {
        String displayname = data.getDisplayName();
        return new QueryId( reqid, displayname, suffixcount);
    }

    /**
     * Returns a Vector with the main query first and, for dual range settings, a second query for
     * the other time range. The applyEndpoint call must come before the step logic, because the
     * step is chosen by comparing against the query type that applyEndpoint sets.
     */
    public Vector buildQueries( QueryId queryid, TwsGraphSettings settings, TwsChartSettings navigator, Date proposedStart, Date proposedGameLimit, boolean leaveStartTime, long currentStartData, long visibleBarCount, TimeRangeStrategy connection, boolean wholeDays, RecordSource recordSource )
    {
        final Vector buffer = new Vector();
        Query query = new Query();

        boolean replayMode = navigator.isReplayMode();

        if (replayMode)
        {
            query.setDelay( true );
        }

        // From here the variable holds whether the display name is an indicator; only
        // non-indicator ids get a time-settings suffix.
        replayMode = IndicatorRegistry.isIndicator( queryid.getDisplayName() );

        if (!replayMode)
        {
            // The suffix is the first trimmed key from the time settings, so getKeysFor must
            // return at least one entry.
            queryid.setDisplaySuffix( settings.getTimeSettings().getKeysFor( settings, "" )[ 0 ].trim() );
        }

        query.setId( queryid.toString() );

        Instrument2 instrument = settings.getInstrument( getMainClient() );
        boolean isCombo = settings.isCombo();
        // The finished flag is true for combos or finished navigators; for the RTH flag it also
        // needs a defined instrument that is RTH-only.
        boolean finishedInstrument = isCombo || navigator.isFinished();
        query.setFinished( finishedInstrument );

        if (!Instrument2.isUndefined( instrument ))
        {
            finishedInstrument &= instrument.isRthOnly();
        }
        query.setUseRTH( Boolean.toString( finishedInstrument ) );


        // The source is the first of API, AlgoTrader or IFREE whose navigator flag is set, or null
        // when none is.
        String source = null;
        boolean internal = navigator.isApi();
        if (internal)
        {
            source = "API";
        }
        else
        {
            internal = navigator.isAlgoTrader();
            if (internal)
            {
                source = "AlgoTrader";
            }
            else
            {
                internal = navigator.isIfree();
                if (internal)
                {
                    source = "IFREE";
                }
            }
        }

        getMainClient().getQueryManager().prepare( query, settings, recordSource );

        // Registration needs the indexing service enabled and the instrument's indexing support
        // confirmed; an unknown capability gives false on this call.
        boolean mdsCapability = getMainClient().getIndexingService().isEnabled();
        if (mdsCapability)
        {
            mdsCapability = this.supportsIndexing( instrument );
            if (mdsCapability)
            {
                this.registerQuery( query, source );
            }
        }

        query.setContractID( settings.getContractId() );
        query.setExchange( CostUtil.normalizeExchange( settings.getExchange() ) );
        query.setFilter( settings.getFilter() );
        query.setListingExchange( settings.getListingExchange() );
        query.setDelay( settings.isDelayed() );
        query.setSecType( settings.getSecType() );
        query.setTitle( settings.getTitle() );
        query.setLabel( settings.getLabel() );
        query.setBarCount( settings.getBarCount() );
        query.setCurrency( settings.getCurrency() );
        query.setExpired( settings.isExpired() );
        query.setSource( source );


        applySettingsTier( query, settings, true );


        query.setNeedTotalValue( navigator.needsTotalValue() );
        query.setMaxBars( settings.getMaxBars() );
        query.setUseRTH( settings.getUseRth() );


        query.setExchange( getMainClient().getMarketData().getExchangeResolver().resolve( instrument ) );

        this.applyEndpoint( settings, query );


        // Initial charts take the interval from the time settings' data spec; other charts use the
        // settings interval directly.
        TimeInterval targetItem = settings.isInitialChart() ? settings.getTimeSettings().getDataSpec() : settings.getInterval();
        if (targetItem != null && targetItem.getName() != null)
        {
            final String targetType = IntervalPresets.fallbackEntry.getPluralName();

            final String navigatorType = query.getType();
            // When the query type set by applyEndpoint equals the fallback preset's plural name,
            // the interval name becomes an approximate step; otherwise it is an exact step.
            if (targetType.equals( navigatorType ))
            {
                query.setApproxStep( targetItem.getName() );
            }
            else
            {
                query.setStep( targetItem.getName() );
            }
            // Whole days need the setting on and an interval that is not sub-daily.
            query.setWholeDays( settings.isWholeDays() && !targetItem.isSubDaily() );
        }
        else
        {
            // Without a named interval, the wholeDays argument is stored as text and the step
            // comes from currentStartData when leaveStartTime is set.
            query.setWholeDaysText( String.valueOf( wholeDays ) );

            if (leaveStartTime)
            {
                if (!StringUtils.isPositive( currentStartData ))
                {
                    query.setWholeDays( settings.isWholeDays() );
                }
                else
                {
                    // currentStartData is used as a step length in seconds; for example 86400
                    // meets the one-day threshold, while 3600 gives whole days false.
                    final String length = String.valueOf( currentStartData );
                    if (IntervalPresets.fallbackEntry.getPluralName().equals( query.getType() ))
                    {
                        query.setApproxStep( length );
                    }
                    else
                    {
                        query.setStep( length );
                    }
                    // steps of at least one day request whole days
                    query.setWholeDays( (settings.isWholeDays()) ? currentStartData >= 24L * 60L * 60L : false );
                }
            }
            else
            {
                query.setWholeDays( settings.isWholeDays() );
            }
        }

        // The query works out its own time range from the proposed start, limit, visible bar count
        // and range strategy.
        query.dispatch( settings, navigator, proposedStart, proposedGameLimit, visibleBarCount, connection );

        boolean initialChart = settings.isInitialChart();
        // Live means a non-initial chart or an auto-interval initial chart, on a live navigator.
        boolean liveChart = (!initialChart || settings.isAutoInterval()) && navigator.isLive();
        // Five-second refresh is skipped for pre-queries, symbols matched by the classifier,
        // historical-only settings and static charts.
        boolean fiveSecondRefresh = liveChart
                && AppState.isRealtimeEnabled( settings )
                && connection != TimeRangeStrategy.PRE_QUERY
                && !SymbolClassifier.matches( settings.getDisplayName() )
                && !settings.isHistoricalOnly()
                && !navigator.isStaticChart();
        if (fiveSecondRefresh)
        {
            query.useFiveSecondRefresh();
        }

        // demo accounts may not request data before the cutoff date
        if (AppContext.getInstance().isDemo())
        {
            // An explicit start time earlier than the cutoff is replaced by the formatted cutoff
            // and the chart demo popup is shown; a start time that does not parse is left as it
            // is.
            if (StringUtils.isNotEmpty( query.getStartTime() ))
            {
                ContractDetails dt = ContractDetails.parse( query.getStartTime() );
                if (dt != null)
                {
                    long ms = dt.getTimeInMillis();

                    if (ms < SymbolClassifier.getCutoffDate().getTimeInMillis())
                    {
                        query.setStartTime( SymbolClassifier.getCutoffDate().format() );
                        getMainClient().getFeatures().getDemoPopups().show( DemoPopup.CHART, navigator.getOwner(), this.getClass() );
                    }
                }
            }


            // With a length and an end time, the start is derived as end minus count times the
            // unit length. For example, a count of 3 with a unit of 86,400,000 ms puts the start
            // 259,200,000 ms before the end.
            if (StringUtils.isNotEmpty( query.getLength() ) && StringUtils.isNotEmpty( query.getEndTime() ))
            {

                DurationParser parser = DurationParser.parse( query.getLength() );
                long count = NumberUtils.toLong( DurationParser.getCountText( query.getLength() ) );
                ContractDetails end = ContractDetails.parse( query.getEndTime() );

                // An unparseable end time gives a start of 0 for the cutoff comparison.
                long startMs = (end == null) ? 0L : end.getTimeInMillis() - count * parser.getUnitMillis();

                long cutoff = SymbolClassifier.getCutoffDate().getTimeInMillis();
                if (startMs < cutoff)
                {
                    // The length is cleared so the clamped start time sets the range on its own;
                    // the popup here also needs a navigator owner.
                    query.setStartTime( SymbolClassifier.getCutoffDate().format() );
                    query.setTimeLength( null );
                    if (navigator.getOwner() != null)
                    {
                        getMainClient().getFeatures().getDemoPopups().show( DemoPopup.CHART, navigator.getOwner(), this.getClass() );
                    }
                }
            }
        }


        buffer.add( query );

        if (settings.getRangeSettings().isDual())
        {
            // The copy is built after all adjustments above, so it inherits the demo clamping and
            // the refresh mode.
            Query q = this.copyQueryForRange( queryid, query, settings );
            buffer.add( q );
        }

        if (AppFlags.debugEnabled)
        {
            QueryResponse.sanityChecksEnabled = !QueryResponse.sanityChecksEnabled;
        }

        return buffer;
    }

    /**
     * With exactly two component time settings, focusRange picks index 0 and otherwise index 1;
     * any other component count uses the main settings.
     */
    private void applySettingsTier( Query query, TwsGraphSettings settings, boolean focusRange )
    {
        TimeSettings main = settings.getTimeSettings();

        TimeSettings[] dual = main.getComponents();
        if (dual.length == 2)
        {
            query.setSettings( (focusRange) ? dual[ 0 ] : dual[ 1 ] );
        }
        else
        {
            query.setSettings( main );
        }
    }

    /**
     * Checks whether indexing is available for the instrument. An unknown capability is requested and counts as
     * unavailable for now.
     */
    private boolean supportsIndexing( Instrument2 instrument2 )
    {
        boolean ret = false;
        if (!Instrument2.isNull( instrument2 ) && instrument2.getSecTypeInfo().supportsIndexing())
        {
            AppContext client = getMainClient();
            TorleRelManager torleRelManager = client.getMarketData().getTorleRelManager();
            IndexCapability indexCapability = torleRelManager.getCapability( instrument2 );
            if (indexCapability == null)
            {
                // The listener gets this request, the instrument and the manager, so it can act
                // once the capability arrives; until then indexing reports false.
                torleRelManager.requestCapability( instrument2, new ContractFundamentalsListener( this, instrument2, torleRelManager ) );
                return false;
            }

            // Indexing counts as supported for option-tick instruments or a NATIVE capability.
            ret = torleRelManager.isOptionTick( instrument2 );
            ret = ret || (indexCapability == IndexCapability.NATIVE);
        }

        return ret;
    }

    /**
     * Registers the query unless its source is the API.
     */
    private void registerQuery( Query data, String dataProvider )
    {

        if ("API" != dataProvider)
        {
            getMainClient().getQueryManager().register( data );
        }
    }

    private void applyEndpoint( TwsGraphSettings settings, Query query )
    {
        final TimeInterval initialInterval = settings.getInterval();
        // The query type is the interval's plural name, except for auto-interval initial charts,
        // which use the default preset's plural name.
        String targetType = initialInterval.getPluralName();
        if (settings.isInitialChart() && settings.isAutoInterval())
        {
            targetType = IntervalPresets.defaultInterval.getPluralName();
        }
        query.setType( targetType );

        // Range settings apply to the query last, after the type is set.
        settings.getRangeSettings().apply( query, settings );
    }

    /**
     * Copies the query for the second time range of dual time settings.
     */
    private Query copyQueryForRange( QueryId queryid, Query query, TwsGraphSettings settings )
    {
        // The copy starts from the finished main query; its id gets the second time-settings key
        // as suffix, so getKeysFor must return at least two keys. The shared queryid is changed in
        // place by this step.
        Query q = new Query( query );
        String[] suffixes = settings.getTimeSettings().getKeysFor( settings, "" );
        queryid.setDisplaySuffix( suffixes[ 1 ].trim() );
        q.setId( String.valueOf( queryid ) );
        settings.getTimeSettings().applySettings( q, settings );
        applySettingsTier( q, settings, false );

        return q;
    }

    /**
     * Returns the XML for the given data entity.
     */
    public String toXml( Object data )
    {
        // Delegates XML rendering to the generator.
        return XmlGenerator.getXml( data );
    }

    /**
     * Returns the seconds elapsed since position, clamped to the range from 0 to five
     * history-limit units. A position 10 s in the past gives 10, a future position gives 0, and a
     * position of 0 or less gives 0.
     */
    public static int elapsedUnits( long position )
    {
        int requestPos = 0;
        if (position > 0L)
        {
            int delta = (int) ((ContractDetails.currentTimeMillis() - position) / 1000L);
            delta = (delta < 0) ? 0 : delta;
            delta = Math.min( delta, (int) (TimeMath.toSeconds( 5, AppContext.getInstance().getHistoryLimit() ) ));
            requestPos = delta;
        }

        return requestPos;
    }

    /**
     * Creates a query for the given instrument with the default interval.
     */
    public static Query createQuery( Instrument2 instrument, TimeSettings interval, boolean wholedays, long timespan, String source )
    {

        // An empty source argument falls back to resolveSourceName; a non-empty one is used as the
        // initial exchange.
        String chosenSource = StringUtils.isEmpty( source ) ? resolveSourceName( instrument ) : source;
        TimeInterval fixedInterval = IntervalPresets.defaultInterval;

        Query retval = new Query();
        retval.setUseRTH( String.valueOf( wholedays ) );
        retval.setContractID( String.valueOf( instrument.getContractId() ) );
        retval.setFilter( instrument.getFilter() );
        retval.setListingExchange( instrument.getListingExchange() );
        retval.setDelay( instrument.isDelayed() );
        retval.setSecType( instrument.getSecType() );
        retval.setTitle( instrument.getTitle() );
        retval.setLabel( instrument.getLabel() );
        retval.setExchange( chosenSource );
        retval.setSecType( instrument.getSecTypeInfo() );
        retval.setCurrency( instrument.getCurrency() );
        retval.setType( fixedInterval.getPluralName() );

        // A throwaway graph settings object carries the default interval so the time settings can
        // prepare the query with it.
        TwsGraphSettings graphSettings = new TwsGraphSettings();
        graphSettings.setInterval( fixedInterval );
        interval.prepareQuery( retval, graphSettings );
        retval.useFiveSecondRefresh();

        // A start time is set only when timespan has a value; it is formatted from that
        // millisecond value.
        if (StringUtils.hasValue( timespan ))
        {
            retval.setStartTime( new ContractDetails( timespan ).format() );
        }

        retval.setStep( fixedInterval.getName() );
        retval.setNeedTotalValue( instrument.needsTotalValue() );
        retval.setUseRTH( instrument.getUseRth() );
        retval.setExchange( getMainClient().getMarketData().getExchangeResolver().resolve( instrument ) );

        return retval;
    }

    private static String resolveSourceName( Instrument2 instrument )
    {
        // Uses the primary exchange when the security type calls for it; otherwise "BEST" for
        // smart-routed instruments, else the instrument's own exchange.
        String source = (instrument.getSecTypeInfo().usesPrimaryExchange() ? instrument.getPrimaryExchange()
                : (instrument.isSmartRouted()
                ? "BEST"
                : instrument.getExchange()));
        return source;

    }

    /**
     * Package-level accessor for the instance's refresh task.
     */
    static Runnable getTask( QuoteRequest quoteRequest )
    {
        return quoteRequest.refreshTask;
    }

}
