/*
 * Holds one configuration object per trading window or feature. applySettings must run before the
 * getters or reset are used. It creates any configuration that is still null, forces the scale
 * chart's display flags, and calls init with the application context on each one. It then gives a
 * newly made thumbnail chart configuration its defaults, or validates one that already existed.
 * reset restores defaults on a subset of the configurations. The watchlist configuration is kept
 * apart from both: its getter makes it on first use.
 */
package belvalio;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.aggbook.AggBookConfig;
import feature.algotrader.AlgoConfig;
import feature.analystaction.AnalystActionConfig;
import feature.blotter.BlotterConfig;
import feature.calendars.StreetCalendarConfig;
import feature.company.fundamentals.types.FundamentalsConfig;
import feature.fx.FxConfig;
import feature.fx.matrix.FxMatrixConfig;
import feature.greekportfolio.GreekPortfolioConfig;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.lineup.DailyLineupConfig;
import feature.oats.config.OatsConfig;
import feature.optionchain.OptionChainConfig;
import feature.optionhedger.rollover.RolloverOptionsConfig;
import feature.optionhedger.write.WriteOptionsConfig;
import feature.rss.details.NewsreadConfig;
import feature.slb.SlbConfig;
import feature.spread.SpreadConfig;
import feature.yieldoptimizer.OptimizerConfig;

import lannovio.BookConfig;

import norveza.ClickTraderConfig;

import jclient.TraderWindowConfig;
import jclient.AppContext;

import cybezo.settings.ChartWindowConfig;

import portfolio.PortfolioConfig;

import scanner.ScannerConfig;

import trader.alert.config.AlertsConfig;
import trader.option.data.OptionTraderConfig;
import trader.order.entry.OrderTicketConfig;
import trader.permticket.PersistentOrderTicketConfig;
import trader.quotedetails.QuoteDetailsConfig;
import trader.quotematrix.QuoteMatrixConfig;
import trader.rebalance.data.RebalanceConfig;

public class TraderSettings {
    /**
     * No field has an initializer, so each stays null until applySettings fills it. Getters hand
     * back whatever is stored, which may be null before that call.
     */
    private ScannerConfig m_scannerConfig;
    private TraderWindowConfig m_traderWindowConfig;
    private OptionTraderConfig m_optionTraderConfig;
    private ClickTraderConfig m_clickTraderConfig;
    private BookConfig m_bookTraderConfig;
    private RebalanceConfig m_rebalanceConfig;
    private AlertsConfig m_alertsConfig;
    private ChartWindowConfig m_chartConfig;
    /**
     * The main, thumbnail and scale charts share one config type. They differ only in what
     * applySettings does to them: thumbnail defaults or validation, and hidden legend, status bar,
     * title and toolbar for the scale chart.
     */
    private ChartWindowConfig m_thumbChartConfig;
    private ChartWindowConfig m_scaleChartConfig;
    private SpreadConfig m_spreadConfig;
    private OatsConfig m_oatsConfig;
    private FxConfig m_fxConfig;
    private BasketConfig m_basketConfig;
    private BlotterConfig m_blotterConfig;
    private GreekPortfolioConfig m_greekScannerConfig;
    private FundamentalsConfig m_fundamentalsConfig;
    private PortfolioConfig m_portfoiloConfig;
    private IntegratedTicketConfig m_integratedTicketConfig;
    private AlgoConfig m_algoTraderConfig;
    private OrderTicketConfig m_orderTicketConfig;
    private SlbConfig m_slbConfig;
    private OptimizerConfig m_maximizerConfig;
    private RolloverOptionsConfig m_rolloverOptionsConfig;
    private WriteOptionsConfig m_writeOptionsConfig;
    private QuoteMatrixConfig m_quoteMatrixConfig;
    private QuoteDetailsConfig m_quoteDetailsConfig;
    private StreetCalendarConfig m_streetCalendarConfig;
    private AggBookConfig m_aggBookConfig;
    private NewsreadConfig m_newsDetailsConfig;
    private PersistentOrderTicketConfig m_persistentOrderTicketConfig;
    private ActivityMonitorConfig m_activityMonitorConfig;
    private AnalystActionConfig m_analystActionConfig;
    private OptionChainConfig m_optionChainConfig;
    private FxMatrixConfig m_fxMatrixConfig;
    private DailyLineupConfig m_dailyLineupConfig;

    /**
     * Like the other plain getters, this one never creates its config; that is left to
     * applySettings.
     */
    public ScannerConfig getScannerConfig() {
        return m_scannerConfig;
    }

    public TraderWindowConfig getTraderWindowConfig() {
        return m_traderWindowConfig;
    }

    public OptionTraderConfig getOptionTraderConfig() {
        return m_optionTraderConfig;
    }

    public ClickTraderConfig getClickTraderConfig() {
        return m_clickTraderConfig;
    }

    public BookConfig getBookTraderConfig() {
        return m_bookTraderConfig;
    }

    public AlertsConfig getAlertsConfig() {
        return m_alertsConfig;
    }

    public RebalanceConfig getRebalanceConfig() {
        return m_rebalanceConfig;
    }

    public ChartWindowConfig getChartConfig() {
        return m_chartConfig;
    }

    public ChartWindowConfig getThumbChartConfig() {
        return m_thumbChartConfig;
    }

    public ChartWindowConfig getScaleChartConfig() {
        return m_scaleChartConfig;
    }

    public SpreadConfig getSpreadConfig() {
        return m_spreadConfig;
    }

    public OatsConfig getOatsConfig() {
        return m_oatsConfig;
    }

    public FxConfig getFxConfig() {
        return m_fxConfig;
    }

    public BasketConfig getBasketConfig() {
        return m_basketConfig;
    }
    
    public BlotterConfig getBlotterConfig() {
        return m_blotterConfig;
    }
    
    public GreekPortfolioConfig getGreekScannerConfig() {
        return m_greekScannerConfig;
    }
    
    public FundamentalsConfig getFundamentalsConfig() {
        return m_fundamentalsConfig;
    }
    
    public PortfolioConfig getPortfolioConfig() {
        return m_portfoiloConfig;
    }

    public IntegratedTicketConfig getIntegratedTicketConfig() {
        return m_integratedTicketConfig;
    }

    public AlgoConfig getAlgoTraderConfig() {
        return m_algoTraderConfig;
    }

    public OrderTicketConfig getOrderTicketConfig() {
        return m_orderTicketConfig;
    }

    public SlbConfig getSlbConfig() {
        return m_slbConfig;
    }

    public OptimizerConfig getMaximizerConfig() {
        return m_maximizerConfig;
    }

    public RolloverOptionsConfig getRolloverOptionsConfig() {
        return m_rolloverOptionsConfig;
    }

    public WriteOptionsConfig getWriteOptionsConfig() {
        return m_writeOptionsConfig;
    }

    public QuoteMatrixConfig getQuoteMatrixConfig() {
        return m_quoteMatrixConfig;
    }

    /**
     * Neither applySettings nor reset touches this field; only its getter fills it.
     */
    private trader.quotematrix.WatchlistConfig m_watchlistConfig;

    /** How quote matrix watchlists are filled; made on first use. */
    public trader.quotematrix.WatchlistConfig getWatchlistConfig() {
        // The first call creates the config, and later calls return that same instance, whether or
        // not applySettings has run.
        if (m_watchlistConfig == null) {
            m_watchlistConfig = new trader.quotematrix.WatchlistConfig();
        }
        return m_watchlistConfig;
    }

    public QuoteDetailsConfig getQuoteDetailsConfig() {
        return m_quoteDetailsConfig;
    }

    public StreetCalendarConfig getStreetCalendarConfig() {
        return m_streetCalendarConfig;
    }

    public NewsreadConfig getNewsDetailsConfig() {
        return m_newsDetailsConfig;
    }

    public AggBookConfig getAggBookConfig() {
        return m_aggBookConfig;
    }

    public PersistentOrderTicketConfig getPersistentOrderTicketConfig() {
        return m_persistentOrderTicketConfig;
    }

    public ActivityMonitorConfig getActivityMonitorConfig() {
        return m_activityMonitorConfig;
    }

    public AnalystActionConfig getAnalystActionConfig() {
        return m_analystActionConfig;
    }

    public OptionChainConfig getOptionChainConfig() {
        return m_optionChainConfig;
    }

    public FxMatrixConfig getFxMatrixConfig() {
        return m_fxMatrixConfig;
    }

    public DailyLineupConfig getDailyLineupConfig() {
        return m_dailyLineupConfig;
    }

    /** The OATS settings: the OATS config. */
    public OatsConfig getOatsSettings() {
        // Returns the very object getOatsConfig returns.
        return getOatsConfig();
    }

    /** Puts the trading configs back to their defaults, as reset does. */
    public void resetTrading() {
        // Delegates to reset, so it covers exactly the configs reset covers.
        reset();
    }

    /**
     * Restores defaults on 17 configs. Rebalance, spread, oats, basket, portfolio and the other
     * remaining configs keep their values. Each field is used without a null check, so calling
     * this before applySettings has filled the fields throws a NullPointerException.
     */
    public void reset() {
        m_scannerConfig.resetToDefaults();
        m_traderWindowConfig.resetToDefaults();
        m_optionTraderConfig.resetToDefaults();
        m_clickTraderConfig.resetToDefaults();
        m_bookTraderConfig.resetToDefaults();
        m_alertsConfig.resetToDefaults();
        m_fxConfig.resetToDefaults();
        m_fundamentalsConfig.resetToDefaults();
        m_quoteMatrixConfig.resetToDefaults();
        // The three chart configs use resetChartDefaults instead of resetToDefaults.
        m_chartConfig.resetChartDefaults();
        m_scaleChartConfig.resetChartDefaults();
        // The thumbnail chart gets the same chart defaults as the other two. initThumbnailDefaults
        // is called only from applySettings.
        m_thumbChartConfig.resetChartDefaults();
        m_blotterConfig.resetToDefaults();
        m_integratedTicketConfig.resetToDefaults();
        m_slbConfig.resetToDefaults();
        m_newsDetailsConfig.resetToDefaults();
        m_dailyLineupConfig.resetToDefaults();
    }
    
    /**
     * Can be called more than once. A config that is already present is kept and only
     * re-initialised, while a null one is replaced by a fresh instance. All creation happens
     * before any init call, so no init below meets a null field.
     */
    public void applySettings(AppContext context) {
        if (m_scannerConfig == null) {
            m_scannerConfig = new ScannerConfig();
        }

        if (m_optionTraderConfig == null) {
            m_optionTraderConfig = new OptionTraderConfig();
        }
        if (m_clickTraderConfig == null) {
            m_clickTraderConfig = new ClickTraderConfig();
        }
        if (m_bookTraderConfig == null) {
            m_bookTraderConfig = new BookConfig();
        }
        if (m_alertsConfig == null) {
            m_alertsConfig = new AlertsConfig();
        }

        if (m_rebalanceConfig == null) {
            m_rebalanceConfig = new RebalanceConfig();
        }
        
        // Must be read before the thumbnail config is created below, or it would always be false.
        // The thumbnail step after the init calls depends on it.
        boolean newThumbs = m_thumbChartConfig == null;

        if (m_chartConfig == null) {
            m_chartConfig = new ChartWindowConfig();
        }
        if (newThumbs) {
            m_thumbChartConfig = new ChartWindowConfig();
        }

        // The toolbar is switched off only when the config is made here, so an existing scale
        // chart config keeps its toolbar setting.
        if (m_scaleChartConfig == null) {
            m_scaleChartConfig = new ChartWindowConfig();
            m_scaleChartConfig.setShowToolbar(false);
        }
        // Unlike the toolbar, the legend, status bar and title are forced off on every call,
        // overwriting any stored value.
        m_scaleChartConfig.setShowLegend(false);
        m_scaleChartConfig.setShowStatusBar(false);
        m_scaleChartConfig.setShowTitle(false);
        
        if (m_spreadConfig == null) {
            m_spreadConfig = new SpreadConfig();
        }
        
        if (m_oatsConfig == null) {
            m_oatsConfig = new OatsConfig();
        }

        if (m_fxConfig == null) {
            m_fxConfig = new FxConfig();
        }    
        
        if (m_basketConfig == null) {
            m_basketConfig = new BasketConfig();
        }
        
        if (m_greekScannerConfig == null) {
            m_greekScannerConfig = new GreekPortfolioConfig();
        }  
        
        if (m_fundamentalsConfig == null) {
            m_fundamentalsConfig = new FundamentalsConfig();
        }
        
        if (m_blotterConfig == null) {
            m_blotterConfig = new BlotterConfig();
        }  
        
        if (m_portfoiloConfig == null) {
            m_portfoiloConfig = new PortfolioConfig();
        }

        // Created late in this list but initialised second. Only the order of the init calls below
        // matters, since every config already exists by then.
        if (m_traderWindowConfig == null) {
            m_traderWindowConfig = new TraderWindowConfig();
        }
        
        if (m_integratedTicketConfig == null) {
            m_integratedTicketConfig = new IntegratedTicketConfig();
        }
        
        if (m_algoTraderConfig == null) {
            m_algoTraderConfig = new AlgoConfig();
        }
        
        if (m_orderTicketConfig == null) {
            m_orderTicketConfig = new OrderTicketConfig();
        }

        if (m_slbConfig == null) {
            m_slbConfig = new SlbConfig();
        }
        
        if (m_maximizerConfig == null) {
            m_maximizerConfig = new OptimizerConfig();
        }
        
        if (m_rolloverOptionsConfig == null) {
            m_rolloverOptionsConfig = new RolloverOptionsConfig();
        }

        if (m_writeOptionsConfig == null) {
            m_writeOptionsConfig = new WriteOptionsConfig();
        }

        if (m_quoteMatrixConfig == null) {
            m_quoteMatrixConfig = new QuoteMatrixConfig();
        }

        if (m_quoteDetailsConfig == null) {
            m_quoteDetailsConfig = new QuoteDetailsConfig();
        }

        if (m_streetCalendarConfig == null) {
            m_streetCalendarConfig = new StreetCalendarConfig();
        }

        if (m_newsDetailsConfig == null) {
            m_newsDetailsConfig = new NewsreadConfig();
        }

        if (m_persistentOrderTicketConfig == null) {
            m_persistentOrderTicketConfig = new PersistentOrderTicketConfig();
        }

        if (m_aggBookConfig == null) {
            m_aggBookConfig = new AggBookConfig();
        }

        if (m_activityMonitorConfig == null) {
            m_activityMonitorConfig = new ActivityMonitorConfig();
        }

        if (m_analystActionConfig == null) {
            m_analystActionConfig = new AnalystActionConfig();
        }

        if (m_optionChainConfig == null) {
            m_optionChainConfig = new OptionChainConfig();
        }

        if (m_fxMatrixConfig == null) {
            m_fxMatrixConfig = new FxMatrixConfig();
        }

        if (m_dailyLineupConfig == null) {
            m_dailyLineupConfig = new DailyLineupConfig();
        }
        
        // Each config receives the same context. The watchlist config is not among them.
        m_scannerConfig.init(context);
        m_traderWindowConfig.init(context);
        m_optionTraderConfig.init(context);
        m_clickTraderConfig.init(context);
        m_bookTraderConfig.init(context);
        m_alertsConfig.init(context);
        m_rebalanceConfig.init(context);
        m_chartConfig.init(context);
        m_thumbChartConfig.init(context);
        m_scaleChartConfig.init(context);
        m_spreadConfig.init(context);
        m_oatsConfig.init(context);
        m_fxConfig.init(context);
        m_basketConfig.init(context);
        m_oatsConfig.init(context);
        m_greekScannerConfig.init(context);
        m_fundamentalsConfig.init(context);
        m_blotterConfig.init(context);
        m_portfoiloConfig.init(context);
        m_integratedTicketConfig.init(context);
        m_algoTraderConfig.init(context);
        m_orderTicketConfig.init(context);
        m_slbConfig.init(context);
        m_maximizerConfig.init(context);
        m_rolloverOptionsConfig.init(context);
        m_writeOptionsConfig.init(context);
        m_quoteMatrixConfig.init(context);
        m_quoteDetailsConfig.init(context);
        m_streetCalendarConfig.init(context);
        m_aggBookConfig.init(context);
        m_newsDetailsConfig.init(context);
        m_persistentOrderTicketConfig.init(context);
        m_activityMonitorConfig.init(context);
        m_analystActionConfig.init(context);
        m_optionChainConfig.init(context);
        m_fxMatrixConfig.init(context);
        // First call with no thumbnail config: newThumbs is true, so the config is created, runs
        // init, then gets thumbnail defaults. A later call finds it present, so newThumbs is false
        // and its stored settings are validated instead. In both cases the thumbnail step comes
        // after init.
        if (newThumbs) {
            // thumbnail settings created above get their defaults
            m_thumbChartConfig.initThumbnailDefaults();
        } else {
            m_thumbChartConfig.validateThumbnailSettings();
        }
        
        // The daily lineup config is initialised last, after the thumbnail step.
        m_dailyLineupConfig.init(context);
    }
}
