/*
 * Keeps one node of the configuration tree, built on Swing's DefaultMutableTreeNode, with a lazily
 * built settings panel, a full key, a display text, and rules and items it can take from the nodes
 * above it. Each node's key is its parent's key plus "#" plus its name, and its display text joins
 * the ancestors' texts with " - ", so a parent's key and text must exist before a child computes
 * its own. Adding, inserting, removing and clearing children fire OrderManager events on the
 * node's listeners, and the events then climb through every parentConfig up to the root. Commit
 * and reset walk the subtree depth-first, touching a panel only where the rules found on the node
 * or an ancestor allow it, and each applied subtree notifies the configuration registry. The
 * static skipChecks flag, shared by every node, sends many of these methods down other branches.
 */
package feature.configure.plugins.generic;

import feature.configure.ConfigContext;
import feature.configure.ConfigItem;
import feature.configure.ConfigValidationException;
import feature.configure.ConfigurationListenerRegistry;
import feature.configure.Configurable;
import feature.configure.HistoryRequest;
import feature.configure.LayoutContext;
import feature.configure.QuoteRequest;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.configure.panels.generic.GraphicNodePanel;
import feature.configure.plugins.custom.ConfigurationRootPlugin;
import feature.search.recorder.ResolveTarget;
import feature.selector.TradingFeatures;

import java.awt.Dimension;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import jclient.AppContext;
import jclient.ApplicationMode;

import jhelp.HelpTopics;

import ji18n.Language;

import jutils.ListenerList;
import jutils.StringUtils;

import trader.common.Icon2;
import trader.common.tag.ActionTags;
import trader.configuration.ConfigurationSetting;

import obtator.trader.common.ConditionComponent;

/**
 * Node of the configuration tree. Holds the settings panel of the node and forwards tree events to its parent.
 */
public class ConfigurationNode extends DefaultMutableTreeNode implements HistoryRequest , ConfigContext , LayoutContext
{
 
   /**
    * Joins a parent's full key to a child's name: a parent key "Configuration" and a name "API"
    * give "Configuration#API"; notifyChanged also uses it to build its second key.
    */
   public static final String            keySeparator              = "#";

   /**
    * These localized descriptions are looked up once, when the class is loaded, and subclasses
    * read them from here.
    */
   protected static final String         pagesDesc                 = Language.getText("Pages_Desc");
   protected static final String         tradingWindowDesc         = Language.getText("Trading_Window_Desc");
   protected static final String         newsMainDesc              = Language.getText("News_Main_Desc");
   protected static final String         layoutDesc                = Language.getText("Layout_Desc");
   protected static final String         orderDesc                 = Language.getText("Order_Desc");
   protected static final String         messagesDesc              = Language.getText("Messages_Desc");
   protected static final String         bookTraderDesc            = Language.getText("Book_Trader_Desc");
   protected static final String         optionTraderDesc          = Language.getText("Option_Trader_Desc");
   protected static final String         marketDepthDesc           = Language.getText("Market_Depth_Desc");
   protected static final String         marketDepthTraderDesc     = Language.getText("Market_Depth_Trader_Desc");
   protected static final String         basketTraderDesc          = Language.getText("Basket_Trader_Desc");
   protected static final String         blotterDesc               = Language.getText("Blotter_Desc");
   protected static final String         stockLoanDesc             = Language.getText("SLB_Desc");
   protected static final String         fxPriceDesc               = Language.getText("FX_Price_Desc");
   protected static final String         scannerDesc               = Language.getText("Scanner_Desc");
   protected static final String         chartDesc                 = Language.getText("Chart_Desc");
   protected static final String         alertsDesc                = Language.getText("Alerts_Desc");
   protected static final String         rebalanceDesc             = Language.getText("Rebalance_Desc");
   protected static final String         timeSalesDesc             = Language.getText("Time_Sales_Desc");
   protected static final String         chartTraderDesc           = Language.getText("Chart_Trader_Desc");
   protected static final String         spreadDesc                = Language.getText("Spread_Desc");
   protected static final String         fxDesc                    = Language.getText("Fx_Desc");
   protected static final String         oatsReportsDesc           = Language.getText("Oats_Reports_Desc");
   protected static final String         integratedStockDesc       = Language.getText("Configure_Integrated_Stock_Desc");
   protected static final String         algoTraderDesc            = Language.getText("Algo_Trader_Desc");
   /**
    * Uses the same text key as marketDepthDesc, so the two fields hold the same text.
    */
   protected static final String         marketDepthWindowDesc     = Language.getText("Market_Depth_Desc");
   protected static final String         yieldOptimizerDesc        = Language.getText("Yield_Optimizer_Desc");
   protected static final String         activityMonitorDesc       = Language.getText("Activity_monitor_desc");
   protected static final String         optionChainDesc           = Language.getText("Option_Chain_Desc");
   protected static final String         configureFxMatrixDesc     = Language.getText("Configure_FX_Matrix");

   
   // Global configuration
   
   public static final String globalConfig                     = "Global_Config";

   // Toolbar tabs
   
   public static final String tradingTools                     = "Trading_Tools";
   public static final String informationTools                 = "Information_Tools";
   public static final String configuration                    = "Configuration";
   public static final String display                          = "Display";
   /**
    * Comes from the ActionTags enum rather than a literal, so it matches the tag the action uses.
    */
   public static final String pageLayoutTag                    = ActionTags.Recorder_Layout.tag();
   public static final String newsConfiguration                = "News_Configuration";               
   public static final String researchConfiguration            = "Research_Configuration";
   public static final String scanner                          = "Scanner";
   
   // configuration
   public static final String generalSettings                  = "GeneralSettings";
   public static final String volSettings                      = "VOLSettings";
   /**
    * Same text as display; string keys that are equal share one entry in helpUrls.
    */
   public static final String displayNode                      = "Display";
   public static final String settings                         = "Settings";
   /**
    * Alias of settings; both name the same tag.
    */
   public static final String SETTINGS_KEY                     = settings;
   public static final String precautions                      = "Precautions";
   public static final String tickerRow                        = "Ticker_Row";
   public static final String style                            = "Style";
   public static final String messages                         = "Messages";
   public static final String hotkeys                          = "Hotkeys";
   public static final String toolbar                          = "Toolbar";
   public static final String newsSuppliers                    = "News_Suppliers";
   /** The page of the news sources under the news configuration. */
   public static final String topicKey                         = newsSuppliers;
   public static final String defaultGiveUps                   = "DefaultGive-ups";
   public static final String clearingProfiles                 = "Clearing_Profiles";
   public static final String smartRouting                     = "SmartRouting";
   public static final String soundManager                     = "SoundManager";
   public static final String bookTraderSoundManager  			= "BookTraderSoundManager";
   public static final String quickStockEntryExchanges         = "QuickStockEntryExchanges";
   public static final String api                              = "API";
   public static final String autoExport                       = "AutoExport";
   public static final String plugins                          = "Plugins";
   public static final String lockAndExit                      = "Lock_and_Exit";

   // page tree
   private static final String pages                      = "Pages";
   public static final String  configPages                = "ConfigPages";
   /** Start of the tag of a newswire's node; the newswire's instance id follows. */
   public static final String  tagPrefix                  = "Newswire";
   public static final String  otherLayouts               = "OtherLayouts";
   public static final String  watchlistLayouts           = "WatchlistLayouts";
   public static final String  otherScannerLayouts        = "OtherScannerLayouts";
   public static final String  configOrder                = "ConfigOrder";
   public static final String  clearingAccounts           = "ClearingAccounts";
   public static final String  oatsChoices                = "OatsChoices";
   public static final String  orderPresets               = ActionTags.Order_Presets.tag();
   public static final String  orderSettingsTag           = ActionTags.Order_Settings.tag();
   public static final String  fxPrice                    = "FX_Price";
   public static final String  bookTrader                 = "BookTrader";
   public static final String  TICKET_NODE_KEY            = "OrderTicket";
   public static final String  ANALYST_ACTIONS            = ActionTags.ANALYST_ACTIONS.tag();
   public static final String  portfolioWindow            = "Portfolio_Window";
   public static final String  optionTraderName           = "Option_Trader";
   /**
    * rolloverOptions and rolloverOptionsKey come from the same tag, as do writeOptions and
    * writeOptionsKey.
    */
   public static final String  rolloverOptions            = ActionTags.Rollover_Options.tag();
   public static final String  writeOptions               = ActionTags.Write_Options.tag();
   public static final String  marketDepthTrader          = "Market_Depth_Trader";
   public static final String  marketDepth                = "Market_Depth";
   public static final String  basketTraderNode           = "BasketTraderNode";
   public static final String  blotter                    = "Blotter";
   public static final String  volatilityTraderNode       = "VolatilityTraderNode";
   public static final String  scannerLayout              = "ScannerLayout";
   public static final String  tradeSummaryLayout         = "TradeSummaryLayout";
   public static final String  basketTraderLayout         = "BasketTraderLayout";

   public static final String  charts                     = "Charts";
   /**
    * Alias of charts.
    */
   public static final String  CHARTS                     = charts;
   public static final String  timeSales                  = "Time-Sales";
   public static final String  chartTrader                = "Chart_Trader";
   public static final String  alerts                     = "Alerts";
   public static final String  rebalance                  = "Rebalance";
   public static final String  advisorTag                 = ActionTags.Advisor.tag();
   public static final String  advisor                    = "Advisor";
   public static final String  accountWindow              = "AccountWindow";
   public static final String  portfolioColumns           = "Portfolio_Columns";
   public static final String  fxPortfolioColumns         = "FX_Portfolio_Columns";
   public static final String  marketValueColumns         = "Market_Value_Columns";
   public static final String  mmBalanceColumns           = "MM_Balance_Columns";
   public static final String  marketValue                = "Market_Value";
   public static final String  summaryColumns             = "Summary_Columns";
   public static final String  marketValueSummaryColumns  = "Market_Value_Summary_Columns";
   public static final String  defaultAccount             = "Default_Account";
   public static final String  customerPanel              = "Customer_Panel";

   public static final String  spreadTrader               = "Spread_Trader";
   public static final String  fxTrader                   = ActionTags.Fx_Trader.tag();
   public static final String  fxCellColors               = "FX_Cell_Colors";
   /**
    * Same text as blotter, so the help topic registered under blotterWindow also serves the
    * blotter tag.
    */
   public static final String  blotterWindow              = "Blotter";
   public static final String  fundamentals               = "Fundamentals";
   public static final String  stk                        = "stk";
   public static final String  stockSettingsTag           = ActionTags.Stock_Settings.tag();
   public static final String  stockLayoutTag             = ActionTags.Stock_Layout.tag();
   public static final String  algoTrader                 = "Algo_Trader";
   public static final String  esignal                    = "Esignal";
   public static final String  stockLoanBorrow            = "Stock_Loan_Borrow";
   public static final String  yieldOptimizer             = "Yield_Optimizer";
   public static final String  rolloverOptionsKey         = ActionTags.Rollover_Options.tag();
   public static final String  writeOptionsKey            = ActionTags.Write_Options.tag();
   public static final String  comparableBondsLayout      = "Comparable_Bonds_Layout";
   
   public static final String  watchlist                  = "Watchlist";
   public static final String  windows                    = "Windows";
   
   /**
    * The key of the selector's root, taken from TradingFeatures.
    */
   public static final String  selectorKey                = TradingFeatures.fsRootKey.getKey();
   public static final String  quoteDetails               = "Quote_Details";

	public static final String	 quoteWindowTag=ActionTags.Quote_Window.tag();
	public static final String	 quotePanelTag=ActionTags.Quote_Panel.tag();
	public static final String	 quoteColumnsTag=ActionTags.Quote_Columns.tag();
	public static final String	 quoteLayoutTag=ActionTags.Quote_Layout.tag();
	public static final String	 quoteToolbarTag=ActionTags.Quote_Toolbar.tag();
   public static final String	 quoteSettingsTag=ActionTags.Quote_Settings.tag();
   /**
    * Same tag as quoteWindowTag.
    */
   public static final String	 quoteWindowKey=ActionTags.Quote_Window.tag();
   public static final String  windowSettingsTag           		  = ActionTags.Window_Settings.tag();
	public static final String  panelLayoutTag      = ActionTags.Panel_Layout.tag();
	public static final String  panelStyleTag      = ActionTags.Panel_Style.tag();


	public static final String  fxMatrix      = ActionTags.Fx_Matrix.tag();

   // help topic per node tag
   private static final HashMap helpUrls                  = HelpTopics.topicMap;
   /**
    * Added to the attached panel's minimum width and height: a 600x400 minimum gives a preferred
    * size of 610x410.
    */
   private static final int     panelPadding              = 10;
   /**
    * Preferred width and height before any panel is attached; adding a child of 700x500 raises the
    * width to 700 and keeps the height at 575.
    */
   private static final int     defaultWidth              = 684;
   private static final int     defaultHeight             = 575;
   
   /**
    * Null until attachPanel sets it or getPanel builds it; clearPanel sets it back to null.
    */
   private GenericGroupPanel    panel;
   /**
    * The configuration parent, set by the constructor and reparent. It is kept apart from Swing's
    * parent, which add and insert set: keys, rules, context and events follow this field, while
    * items and isEnabledInHierarchy follow getParent.
    */
   protected ConfigurationNode         parentConfig;
   private String               nodeName;
   private String               tooltip;
   /**
    * Built by setName; hashCode and equals depend on it, so a node kept in a hashed collection
    * must be taken out before a rename or reparent and put back afterwards.
    */
   private String               fullKey;
   /**
    * Grows when a larger child is added or inserted; attachPanel sets both dimensions outright.
    */
   private int                  preferredHeight;
   private int                  preferredWidth;
   
   /**
    * Receives the OrderManager events fired on this node and, through fireEvent, those fired on
    * any of its descendants.
    */
   private final ListenerList       listeners                 = new ListenerList();
   private String               displayText;
   /**
    * Holds items only at a node with no Swing parent, because addItem and removeItem pass the item
    * up to the top node.
    */
   private final HashSet        items                     = new HashSet();
   private boolean              filtered;
   /**
    * Null means inherit: getRules copies the nearest rules found above the node into this field.
    */
   private QuoteRequest                    rules;
   private final ApplicationMode        applicationMode;
   private boolean              visible;
   /**
    * Read by isFlagged only at the top of the parentConfig chain; a node that has a parent reports
    * its root's value.
    */
   private boolean              enabled;
   
   /**
    * Static, so one change affects every node; while it is true, many methods skip their null and
    * parent checks and take other branches.
    */
   public static boolean        skipChecks                = false;
   
   static
   {
      // Registers a help topic for each node tag; getHelpUrl looks topics up by tagName.
      helpUrls.put(configuration, "usersguidebook_configuretws_using_global_configuration_htm");
      helpUrls.put(generalSettings, "usersguidebook_configuretws_using_global_configuration_htm");
      helpUrls.put(settings, "usersguidebook_configuretws_display_settings_htm");
      helpUrls.put(style, "usersguidebook_configuretws_configure_style_settings_htm");
      helpUrls.put(hotkeys, "usersguidebook_configuretws_assign_hotkeys_htm");
      helpUrls.put(toolbar, "usersguidebook_configuretws_toolbar_configuration_htm");
      helpUrls.put(messages, "usersguidebook_configuretws_display_tws_messages_htm");
      helpUrls.put(smartRouting, "usersguidebook_configuretws_configure_smartrouting_directives_htm");
      helpUrls.put(soundManager, "usersguidebook_realtimeactivitymonitoring_assign_sounds_to_events_htm");
      helpUrls.put(quickStockEntryExchanges, "usersguidebook_getstarted_use_quick_data_htm");
      helpUrls.put(api, "usersguidebook_configuretws_enable_api_connections_htm");
      helpUrls.put(autoExport, "usersguidebook_configuretws_configure_auto_export_htm");
      helpUrls.put(plugins, "usersguidebook_technicalanalytics_chart_indicators_htm");
      helpUrls.put(lockAndExit, "usersguidebook_configuretws_configure_lock_and_exit_parameters_htm");

      // Pages
      helpUrls.put(pageLayoutTag, "usersguidebook_configuretws_page_layout_htm");
      helpUrls.put(pages, "usersguidebook_menus_page_menu_htm");
      helpUrls.put(configPages, "usersguidebook_configuretws_page_layout_htm");
      helpUrls.put(otherLayouts, "usersguidebook_configuretws_page_layout_htm");

      helpUrls.put(configOrder, "usersguidebook_specializedorderentry_basic_htm");
      helpUrls.put(orderPresets, "usersguidebook_configuretws_create_order_presets_htm");
      helpUrls.put(bookTrader, "usersguidebook_specializedorderentry_booktrader_htm");
      helpUrls.put(optionTraderName, "usersguidebook_specializedorderentry_optiontrader_htm");
      helpUrls.put(rolloverOptions, "usersguidebook_specializedorderentry_rolloveroptions_htm");
      helpUrls.put(writeOptions, "usersguidebook_specializedorderentry_writeoptions_htm");
      helpUrls.put(marketDepth, "usersguidebook_specializedorderentry_aggregated_market_depth_window_htm");
      helpUrls.put(marketDepthTrader, "usersguidebook_specializedorderentry_aggregated_market_depth_window_htm");
      helpUrls.put(basketTraderNode, HelpTopics.BASKET_TRADER.topic());
      helpUrls.put(basketTraderLayout, HelpTopics.BASKET_TRADER.topic());

      helpUrls.put(charts, "usersguidebook_technicalanalytics_charts_htm");
      helpUrls.put(chartTrader, "usersguidebook_technicalanalytics_charts_htm");
      helpUrls.put(timeSales, "usersguidebook_technicalanalytics_time_and_sales_data_htm");
      helpUrls.put(alerts, "usersguidebook_configuretws_configure_alerts_htm");
      helpUrls.put(rebalance, "usersguidebook_configuretws_configure_the_rebalance_window_htm");
      helpUrls.put(advisor, "usersguidebook_financialadvisors_allocating_shares_htm");
      helpUrls.put(accountWindow, "usersguidebook_realtimeactivitymonitoring_the_account_window_htm");
      helpUrls.put(portfolioColumns, "usersguidebook_realtimeactivitymonitoring_view_portfolio_values_htm");
      helpUrls.put(fxPortfolioColumns, "usersguidebook_realtimeactivitymonitoring_view_fx_portfolio_values_htm");
      helpUrls.put(marketValueColumns, "usersguidebook_realtimeactivitymonitoring_view_market_value_htm");
      helpUrls.put(mmBalanceColumns, "usersguidebook_realtimeactivitymonitoring_view_mm_balance_htm");
      helpUrls.put(spreadTrader, "usersguidebook_specializedorderentry_create_option_spreads_in_spreadtrader_htm");
      helpUrls.put(customerPanel, "usersguidebook_realtimeactivitymonitoring_trader_dashboard_htm");

      // News
      helpUrls.put(newsConfiguration, "usersguidebook_configuretws_configure_news_feeds_htm");
      helpUrls.put(newsSuppliers, "usersguidebook_configuretws_configure_news_feeds_htm");

      helpUrls.put(volSettings, "usersguidebook_configuretws_configure_volatility_and_analytics_settings_htm");
      helpUrls.put(fxTrader, "usersguidebook_configuretws_configure_fxtrader_htm");
      helpUrls.put(scanner, "usersguidebook_technicalanalytics_create_a_market_scanner_htm");
      helpUrls.put(fundamentals, "usersguidebook_fundamentalanalytics_reuters_fundamentals_htm");
      helpUrls.put(blotterWindow, "usersguidebook_specializedorderentry_tws_blotter_htm");
      helpUrls.put(algoTrader, "usersguidebook_algos_accumulate_distribute_htm");
      helpUrls.put(fxMatrix, "usersguidebook_configuretws_configure_fxmatrix_htm");
   }
   

   public ConfigurationListenerRegistry getConfiguration()
   {
      // Fetches the registry through the AppContext singleton on every call; nothing is cached on
      // the node.
      return getApplication().getConfigurationService()//
            .getRegistry();
   }

   @Override
   public boolean isSelectable()
   {
      // Every node can be selected unless a subclass overrides this.
      return true;
   }

   public ConfigContext asContainer()
   {
      // The node serves as its own container.
      return this;
   }

   public String description()
   {
      // Default text for the message bar, returned through getMessageSource; subclasses give their
      // own.
      return Language.getText("Global_Desc");
   }

   public String tagName()
   {
      // Null by default; subclasses return their tag, which drives the help lookup, the default
      // name and the second key in notifyChanged.
      return null;
   }

   public ConfigurationNode getParentConfig()
   {
      return parentConfig;
   }

   public boolean isFlagged()
   {
      // Climbs parentConfig to the top node and returns that node's enabled flag, so the whole
      // chain shares one value.
      return parentConfig != null ? parentConfig.isFlagged() : enabled;
   }

   @Override
   public Enumeration children()
   {
      return super.children();
   }

   @Override
   public int getIndex(TreeNode child)
   {
      // Unlike DefaultMutableTreeNode.getIndex, which throws on a null argument, this version
      // reads the children vector directly and returns -1 when the node has no children or the
      // child is not among them.
      return children != null ? children.indexOf(child) : -1;
   }

   public ApplicationMode requiredMode()
   {
      return applicationMode;
   }

   public static AppContext getApplication()
   {
      // Every node shares the single AppContext instance.
      return AppContext.getInstance();
   }

   public ConfigurationNode(final ConfigurationNode parent, final boolean enabled, final ApplicationMode applicationMode)
   {
      // Takes enabled as given and passes no name, so the name comes from the localized tag.
      this(parent, null, enabled, null, applicationMode);
   }

   public ConfigurationNode(final ConfigurationNode parent, final ApplicationMode applicationMode)
   {
      this(parent, null, applicationMode);
   }

   public ConfigurationNode(final ConfigurationNode parent, final String name,
         final ApplicationMode applicationMode)
   {
      // The node starts with its parent's flagged state; a node with no parent starts disabled.
      this(parent, name, parent != null && parent.isFlagged(), null, applicationMode);
   }

   public ConfigurationNode(final ConfigurationNode parent, final Object userObject, final ApplicationMode applicationMode)
   {
      // Passes a user object and no name, with enabled taken from the parent as in the constructor
      // above.
      this(parent, null, parent != null && parent.isFlagged(), userObject, applicationMode);
   }

   public ConfigurationNode(final ConfigurationNode parent, final String name, final boolean enabled, final Object userObject,
         final ApplicationMode applicationMode)
   {
      // true allows the node to have children.
      super(userObject, true);
      this.enabled = enabled;
      this.applicationMode = applicationMode;
      preferredHeight = defaultHeight;
      preferredWidth = defaultWidth;
      // Must be set before setName below, which reads the parent's key and display text.
      parentConfig = parent;
      // An empty or null name falls back to the localized text of tagName().
      if (StringUtils.isEmpty(name))
      {
         setName(Language.getText(tagName()));
      }
      else
      {
         setName(name);
      }
   }

   public String getHelpUrl()
   {
      // Looks up the help topic registered for the tag; the result is null when the tag is empty
      // or has no entry. While skipChecks is set, the tag itself is returned.
      String key = tagName();
      if (!skipChecks)
      {
         if (StringUtils.isEmpty(key))
         {
            return null;
         }
         key = (String) helpUrls.get(tagName());
      }
      return key;
   }

   public void setName(String string)
   {
      // A null name is stored as a non-null string, so the key and toString do not end in null.
      nodeName = StringUtils.notNull(string);
      // Only this node's key is rebuilt; the keys of existing children keep their old prefix until
      // they are renamed or reparented.
      fullKey = (parentConfig != null ? parentConfig.getKey() + keySeparator : "") + StringUtils.notNull(string);
      // Runs after nodeName is set, because the display text is built from toString.
      updateDisplayText();
   }

   public void setTooltip(final String s)
   {
      // A non-empty tooltip replaces the name in toString and therefore in the display text.
      tooltip = s;
      updateDisplayText();
   }

   public boolean isNotSearching()
   {
      // True while the search recorder is not running a search.
      return !ResolveTarget.getInstance().isSearching();
   }

   public boolean isVisible()
   {
      // Only resetAll and setVisible change this flag; panels are shown through setPanelVisible.
      return visible;
   }

   public void setVisible(final boolean visible)
   {
      this.visible = visible;
   }

   /**
    * Create a default panel. Override to define panels for nodes
    * 
    */
   protected GenericGroupPanel createPanel(final JPanel parent)
   {
      // The default builds an empty group under the given panel; subclasses override it to supply
      // their own pages.
      return new GenericGroupPanel(parent);
   }

   /**
    * Puts a ready-made panel or component in a group, so it can be attached with setPanel.
    */
   protected GenericGroupPanel wrapPanel(final java.awt.Component content)
   {
      // Subclasses may return a different group type around the content.
      return new GenericGroupPanel(content);
   }

   public void setPanel(final GenericGroupPanel pa)
   {
      // Always prepares the panel as it is attached.
      attachPanel(pa, true);
   }

   /**
    * Attaches the content, put in a group of its own unless it is a group; gives back the group.
    */
   public GenericGroupPanel setPanel(final java.awt.Component content)
   {
      // A GenericGroupPanel is attached as it is; any other component is first wrapped by
      // wrapPanel.
      final GenericGroupPanel group = content instanceof GenericGroupPanel ? (GenericGroupPanel) content : wrapPanel(content);
      setPanel(group);
      return group;
   }

   /**
    * Link panel to node.
    * 
    * @param panelToAttach
    * @param buildPanel
    *           true if the panel should be prepared when attached
    */
   public void attachPanel(final GenericGroupPanel panelToAttach, final boolean buildPanel)
   {
      // Attaching the panel that is already there does nothing, so it is not prepared a second
      // time.
      if (panelToAttach != panel)
      {
         // The old panel is dropped, and destroyed if it is a ConditionComponent; passing null
         // therefore leaves the node with no panel.
         clearPanel();
         if (panelToAttach != null)
         {
            panel = panelToAttach;
            // The panel gets this node as its context before prepare runs.
            panel.setContext(this);
            if (buildPanel)
            {
               panel.prepare(false);
            }
            // Replaces any larger size the children gave: a 600x400 minimum makes the preferred
            // size 610x410.
            preferredHeight = panelToAttach.getMinimumSize().height + panelPadding;
            preferredWidth = panelToAttach.getMinimumSize().width + panelPadding;
         }
      }
   }

   /**
    * Return the panel attached to this configuration node, created lazily
    * 
    */
   public BasePanel getPanel()
   {
      // Builds a GraphicNodePanel on the first call and keeps it. That panel is stored directly
      // rather than passed through attachPanel, so it gets no setContext, no prepare and no size
      // update here.
      GenericGroupPanel panel0 = panel;
      if (!skipChecks)
      {
         if (panel0 == null)
         {
            this.panel = createGraphicNodePanel();
         }
         panel0 = panel;
      }
      return panel0;
   }

   /**
    * The panel of the node, built now if it has none; the search builds the pages this way to
    * index them.
    */
   public BasePanel createPanel()
   {
      // Same as getPanel, so it builds the panel only once and later calls return the same one.
      return getPanel();
   }

   /**
    * How much of the work of indexing the tree the node stands for; 1 means the node alone, and
    * its children count on their own.
    */
   public int getWeight()
   {
      // Subclasses that stand for more indexing work return a larger number.
      return 1;
   }

   /** Lets go of the panel built for the node; it is built again when next shown. */
   public void release()
   {
      // Drops the panel, destroying it if it is a ConditionComponent; getPanel builds a new one
      // later.
      clearPanel();
   }

   /**
    * factory method
    * 
    */
   protected GenericGroupPanel createGraphicNodePanel()
   {
      // Subclasses override this to choose the panel that getPanel builds lazily.
      return new GraphicNodePanel(this);
   }

   public void resetAll()
   {
      // Drops the panel and marks the node hidden; the children are not touched.
      clearPanel();
      hide();
   }

   public void hide()
   {
      setVisible(false);
   }

   /**
    * Height of this node's panel; nodes with a fixed height override it.
    */
   public int getPreferredHeight()
   {
      // Set by attachPanel and raised by added or inserted children.
      return preferredHeight;
   }

   public Dimension getPreferredSize()
   {
      // Width comes from the field, height from getPreferredHeight, so a subclass that fixes its
      // height also changes the returned size.
      return new Dimension(preferredWidth, getPreferredHeight());
   }

   public void addItem(final ConfigItem item)
   {
      // Null items are ignored.
      if (item == null)
      {
         return;
      }
      // Passes the item up Swing parents until it reaches a node with none, so all items land in
      // the top node's set, and equal items are stored once. The cast expects every Swing parent
      // to be a ConfigurationNode.
      if (getParent() != null)
      {
         ((ConfigurationNode) getParent()).addItem(item);
      }
      else
      {
         items.add(item);
      }
   }

   public void removeItem(final ConfigItem c)
   {
      if (c == null)
      {
         return;
      }
      // Climbs Swing parents the same way addItem does, so the item is removed from the top node's
      // set.
      ConfigurationNode pparent1 = this;
      if (!skipChecks)
      {
         if (pparent1.getParent() != null)
         {
            ((ConfigurationNode) getParent()).removeItem(c);
            return;
         }
         pparent1 = this;
      }
      pparent1.items.remove(c);
   }

   /**
    * Get the nearest ancestor that is a TickFlags node
    */
   public ConfigContext getContext()
   {
      // Climbs parentConfig until the parent is a TickFlags node and returns that parent; a chain
      // with no such node gives null.
      ConfigurationNode pparent = this;
      if (skipChecks || pparent.parentConfig != null)
      {
         if (skipChecks || pparent.parentConfig instanceof TickFlags)
         {
            return parentConfig;
         }
         return parentConfig.getContext();
      }
      return null;
   }

   /**
    * Set the rules this node obeys
    * 
    * If rules are null, they are inherited from the parent node.
    */
   public void setRules(final QuoteRequest theRules)
   {
      // null is allowed: the next getRules call looks for rules in the parents.
      rules = theRules;
   }

   /**
    * Get rules. Recursive when rules are null
    * 
    * Might return null
    */
   public QuoteRequest getRules()
   {
      // The rules found on the nearest ancestor are stored in this node, so once a child has
      // inherited rules, a later setRules on an ancestor does not reach it. While no ancestor has
      // rules, the field stays null and the search runs again on each call.
      if (!skipChecks && rules == null)
      {
         if (parentConfig != null)
         {
				rules = parentConfig.getRules();
         }
         else
         {
				rules = null;
         }
      }
      return rules;
   }

   public synchronized void addSetting(final ConfigurationSetting setting)
   {
      // Registers this node in the registry as a listener for the setting; the method locks on the
      // node.
      getConfiguration().addListener(this, setting);
   }

   public synchronized void removeSetting(final ConfigurationSetting setting)
   {
      getConfiguration().removeListener(this, setting);
   }

   /**
    * Notify all listeners registered for this node
    */
   public void notifyChanged()
   {
      // Notifies listeners registered under the node's full key first.
      getConfiguration().notifyListeners(getKey());
      // windows listen under the node's tag ("News_Configuration"), which the registry roots
      String tagKey = "Configuration" + keySeparator + tagName();
      // With key "Configuration#News_Configuration" and tag "News_Configuration" the two keys
      // match, so listeners are notified once; otherwise those under the tag key are notified too.
      if (!tagKey.equals(getKey()))
      {
         getConfiguration().notifyListeners(tagKey);
      }
   }

   /**
    * Insert at position.
    */
   public void insertChild(final int position, final ConfigurationNode toInsert)
   {
      // Takes the node out of its old Swing parent first, so it sits in only one children list.
      toInsert.removeFromParent();
      // Changes only the Swing parent; toInsert's parentConfig, key and display text stay as they
      // were. An index outside the range of children makes insert throw.
      insert(toInsert, position);
      preferredHeight = Math.max(preferredHeight, toInsert.getPreferredSize().height);
      preferredWidth = Math.max(preferredWidth, toInsert.getPreferredSize().width);
      // 1001 marks an insertion at the given position; the event goes to this node's listeners and
      // then up the parentConfig chain.
      fireEvent(new OrderManager(this, toInsert, 1001, position));
   }

   public boolean addChild(final ConfigurationNode c)
   {
      // Always fires the insertion event.
      return addChildWithEvent(c, true);
   }

   public boolean addChildWithEvent(final ConfigurationNode node, final boolean notifyListeners)
   {
      // The child count before the add, which is the index the new child takes at the end of the
      // list.
      final int i = getChildCount();
      // A node that belongs to another parent leaves that parent's children first.
      node.removeFromParent();
      boolean ret;
      try
      {
         super.add(node);
         ret = true;
      }
      catch (final Exception e)
      {
         // If the add throws, the method returns false, but the sizes below are still raised.
         ret = false;
      }
      preferredHeight = Math.max(preferredHeight, node.getPreferredSize().height);
      preferredWidth = Math.max(preferredWidth, node.getPreferredSize().width);
      if (notifyListeners)
      {
         // Fires 1001 with the index computed before the add.
         fireEvent(new OrderManager(this, node, 1001, i));
      }
      return ret;
   }

   /**
    * Remove a children
    */
   public boolean removeChild(final ConfigurationNode child)
   {
      boolean ret = false;
      // -1 when the node has no children or child is not one of them, and then nothing is removed
      // or fired.
      final int i = getIndex(child);
      if (i != -1)
      {
         super.remove(child);
         // 1002 marks a removal and carries the index the child had before it was removed.
         fireEvent(new OrderManager(this, child, 1002, i));
         ret = true;
      }
      return ret;
   }

   public void clearChildren(final boolean notifyListeners)
   {
      // Clears each child first; child.clear() works through its own subtree and drops each node's
      // items, listeners and panel.
      Enumeration e = children();
      while (e.hasMoreElements())
      {
         final ConfigurationNode child = (ConfigurationNode) e.nextElement();
         child.clear();
      }

      if (super.getChildCount() > 0)
      {
         // Skipped when there are no children.
         removeAllChildren();
      }

      ConfigurationNode pparent=this;
      if (notifyListeners)
      {
         // 1003 marks a clear; this node is both the source and the subject, the index is 0, and
         // its items, listeners and panel are kept.
         pparent.fireEvent(new OrderManager(this, this, 1003, 0));
      }
      else
      {
    	  // With no event, this node also loses its items, its listeners and its panel.
    	  pparent.items.clear();
         pparent.clearListeners();
      }
   }

   /**
    * Clear node and children
    */
   public void clear()
   {
      // Silent: fires no event, and drops this node's items, listeners and panel as well as those
      // of its whole subtree.
      clearChildren(false);
   }

   /**
    * Clear listeners registered to this node
    */
   protected void clearListeners()
   {
      // The panel goes first, then every ChangeListener registered on the node.
      clearPanel();
      for (final ChangeListener l : listeners.getListeners(ChangeListener.class))
      {
         listeners.remove(l);
      }
   }

   private void clearPanel()
   {
      // Only a ConditionComponent panel has destroy called; any other panel is just dropped.
      if (panel != null)
      {
         if (panel instanceof ConditionComponent)
         {
            panel.destroy();
         }
      }
      panel = null;
   }

   /**
    * remove a child by index
    */
   public ConfigurationNode removeChildAt(final int i)
   {
      
      // An index of -1 is ignored. getChildAt throws for any other index outside the children.
      if (i != -1)
      {
         final ConfigurationNode n = (ConfigurationNode) this.getChildAt(i);
         ConfigurationNode target = n;
         if (!skipChecks)
         {
            if (n == null)
            {
               return null;
            }
            // Removes the child from the Swing tree.
            this.remove(i);
            target = this;
         }
         // Fires 1002 with the old index on this node; the removed node is not handed back, since
         // every path returns null.
         target.fireEvent(new OrderManager(this, n, 1002, i));
         return null;
      }
      return null;
   }

   /**
    * Notify listeners
    */
   public void fireEvent(final OrderManager orderManager)
   {
      // Fires on this node's listeners first, then on each ancestor's along parentConfig, so the
      // root's listeners hear of every change in its subtree.
      listeners.fire(orderManager);
      if (parentConfig != null)
      {
         parentConfig.fireEvent(orderManager);
      }
   }

   /**
    * Commit changes made to the panel associated to this node
    */
   public void applyChanges(boolean validate) throws ConfigValidationException
   {
      // A node whose panel was never built or was dropped has nothing to commit.
      if (skipChecks || panel != null)
      {
         panel.apply(validate);
      }
   }

   public void setPanelVisible(final boolean selected)
   {
      // Showing never builds a panel: it shows only one that already exists.
      if (selected)
      {
          BasePanel getPanel = panel;
          if (skipChecks || getPanel != null)
          {
             getPanel = getPanel();
          }
          BasePanel checkNull=getPanel;
          if (skipChecks || checkNull != null )
          {
             getPanel.setShown(selected);
          }
      }
      else
      {
         // Hiding goes through getPanel, so a node without a panel builds one before hiding it.
         BasePanel checkNull = getPanel();
         if (skipChecks || checkNull != null )
         {
            checkNull.setShown(selected);
         }
      }
   }

   public void resetPanel()
   {
      // Resets the panel to its stored values; a node with no panel is left as it is.
      if (skipChecks)
      {
         panel.reset();
      }else
      if (panel != null)
      {
         panel.reset();
      }
   }

   /**
    * Turn on/off all panels recursively starting from this node
    * 
    */
   public final void propagateVisible(final boolean visible)
   {
      // Preorder: this node's panel changes before its children's, and each child handles its own
      // subtree.
      setPanelVisible(visible);
      final Enumeration e = children();
      while (e.hasMoreElements())
      {
         ((HistoryRequest) e.nextElement()).propagateVisible(visible);
         if (skipChecks)
         {
            return;
         }
      }
   }

   protected boolean isAllowed(final boolean ignoreIsTerminal)
   {
      // The ignoreIsTerminal argument is not read. Without rules on this node or any ancestor the
      // node is not allowed; otherwise the rules decide for this node.
      if (skipChecks ||getRules() != null){
    	  return getRules().allows(asContainer());
      }else
      {
         return false;
      }
   }


   /**
    * 1) apply changes (if any) from the panel associated to the configuration node 2) Recurse through children
    * 3) notify listeners of this node
    */
   public void applyRecursive(boolean validate) throws ConfigValidationException
   {
      // Commits this node's own panel only when the rules allow it; the children are walked either
      // way.
      if (!skipChecks && isAllowed(false))
      {
         applyChanges(validate);
      }
      // Children commit before this node notifies, so a parent's listeners run after the whole
      // subtree is applied. A validation exception from a child stops the walk, and the remaining
      // siblings and this node's notification are skipped.
      final Enumeration e = children();
      while (e.hasMoreElements())
      {
         ((HistoryRequest) e.nextElement()).applyRecursive(validate);
         if (skipChecks)
         {
            return;
         }
      }
      notifyChanged();
   }

   public final void resetRecursive()
   {
      // Same walk as applyRecursive, but it resets panels and notifies no one.
      if (!skipChecks && isAllowed(true))
      {
         resetPanel();
      }
      final Enumeration e = children();
      while (e.hasMoreElements())
      {
         ((HistoryRequest) e.nextElement()).resetRecursive();
         if (skipChecks)
         {
            return;
         }
      }

   }

   @Override
   public String toString()
   {
      // A tooltip, when set, replaces the name; this text is what the tree shows and what the
      // display text is built from.
      if (StringUtils.isNotEmpty(tooltip))
      {
         return tooltip;
      }
      return nodeName;
   }

   @Override
   public int hashCode()
   {
      // Two nodes with the same full key have the same hash and are equal, whatever their panels
      // or children.
      return fullKey.hashCode();
   }

   @Override
   public boolean equals(final Object obj)
   {
      // Any non-ConfigurationNode, null included, is unequal.
      if (!(obj instanceof ConfigurationNode))
      {
         return false;
      }
      if (skipChecks)
      {
         return true;
      }
      final ConfigurationNode node = (ConfigurationNode) obj;
      return fullKey.equals(node.getKey());
   }

   public Collection getItems()
   {
      // An empty set here falls back to the Swing parent's items, so a child normally sees the top
      // node's set. The set is returned as is, not copied.
      if (!skipChecks && items.size() == 0)
      {
         if (getParent() != null)
         {
            return ((ConfigurationNode) getParent()).getItems();
         }
      }
      return items;
   }

   public synchronized void addListener(final ChangeListener l)
   {
      // The method locks on the node.
      listeners.add(l);
   }

   public void updateDisplayText()
   {
      final StringBuilder sb = new StringBuilder();
      // Starts from the parent's display text, so the parent's text must be current first: a
      // parent text "Global" and a name "API" give "Global - API".
      if (parentConfig != null && StringUtils.isNotEmpty(parentConfig.getDisplayText()))
      {
         sb.append(parentConfig.getDisplayText());
         sb.append(" - ");
      }
      // The root plugin adds no text of its own, so its display text is empty and its children's
      // texts start with their own names.
      if (!(this instanceof ConfigurationRootPlugin))
      {
         sb.append(StringUtils.notNull(toString()));
      }
      displayText = sb.toString();
   }

   public boolean inFilter()
   {
      return filtered;
   }

   public void reparent(final ConfigurationNode aParent)
   {
      parentConfig = aParent;
      // Rebuilds the key and display text against the new parent; the Swing parent is unchanged.
      setName(nodeName);
   }

   public void inFilter(final boolean value)
   {
      // Only stores the flag; the one-argument overload reads it back.
      filtered = value;
   }

   public String getKey()
   {
      // The value computed by setName.
      return fullKey;
   }

   /** The key of the action that opens this node in the configuration dialog: its full key. */
   public String getActionKey()
   {
      return getKey();
   }

   public String getDisplayText()
   {
      return displayText;
   }

   public String getName()
   {
      return nodeName;
   }

   public Icon2 icon(final JTree tree, final boolean expanded)
   {
      // No icon by default; subclasses supply one.
      return null;
   }

   public Configurable getCustomEditor()
   {
      // Null means the node uses its panel rather than a custom editor.
      return null;
   }

   public boolean isReadOnly()
   {
      return false;
   }

   public void onUnitChange(final ConfigContext context)
   {
   }

   public int getSortOrder()
   {
      // All nodes share this order unless a subclass overrides it.
      return 1;
   }
   
   public boolean isEnabledInHierarchy()
   {
      // While skipChecks is set, the answer is simply whether the Swing parent is a ConfigContext.
      if (skipChecks)
      {
         return getParent() instanceof ConfigContext;
      }
      // Climbs Swing parents while they are ConfigContext nodes; with no override along the chain,
      // the answer is true.
      return (!(getParent() instanceof ConfigContext)) || (((ConfigContext) getParent()).isEnabledInHierarchy());
   }

   // ---- the forms in which the configuration window reads the node ----

   /**
    * Commits the panel of this node without validating it; a failure is logged.
    */
   public void applyChanges()
   {
      try
      {
         // Commits without validating and logs any exception instead of passing it on.
         applyChanges(false);
      }
      catch (ConfigValidationException e)
      {
         StringUtils.logError("Configuration node " + getName() + ": " + e.getMessage());
      }
   }

   /** Drops the changes made in the panel of this node. */
   protected void discardChanges()
   {
      // Same as resetPanel: the panel goes back to its stored values.
      resetPanel();
   }

   /** True when the node's settings can be used: a node is available while its parent is. */
   public boolean isAvailable()
   {
      // Climbs parentConfig; with no override along the chain, every node is available.
      return parentConfig == null || parentConfig.isAvailable();
   }

   /** Same as addListener. */
   public void addRelay(final ChangeListener l)
   {
      addListener(l);
   }

   /** Same as addListener. */
   public void addChangeListener(final ChangeListener l)
   {
      addListener(l);
   }

   /** The configuration node above this one. */
   public ConfigurationNode getParentNode()
   {
      // Follows parentConfig rather than Swing's parent.
      return getParentConfig();
   }

   /** The configuration node before this one in the tree, or null. */
   @Override
   public ConfigurationNode getPreviousNode()
   {
      // DefaultMutableTreeNode gives the node before this one in preorder; any node of another
      // type becomes null.
      Object previous = super.getPreviousNode();
      return previous instanceof ConfigurationNode ? (ConfigurationNode) previous : null;
   }

   /** The child whose page this node shows as its own; none unless a node overrides it. */
   public ConfigContext getActiveChild()
   {
      return null;
   }

   public String getTitle()
   {
      // Falls back to toString when the display text is empty, for example on the root plugin.
      return StringUtils.isNotEmpty(getDisplayText()) ? getDisplayText() : toString();
   }

   public String getHelpId()
   {
      // Null when no help topic is registered for the tag.
      return getHelpUrl();
   }

   public Configurable getConfigurable()
   {
      // Null unless a subclass returns a custom editor.
      return getCustomEditor();
   }

   /** The text the message bar starts with. */
   public String getMessageSource()
   {
      return description();
   }

   public Dimension getPreferredPanelSize()
   {
      // Same size as getPreferredSize.
      return getPreferredSize();
   }

   /** Commits the panels of this node and the nodes below it. */
   public void commit(boolean validate) throws ConfigValidationException
   {
      // Runs applyRecursive, so the rules decide which panels commit and each subtree notifies its
      // listeners.
      applyRecursive(validate);
   }

   /** Commits the panels of this node and the nodes below it without validating them. */
   public void commit()
   {
      // A validation exception can still pass through here, since commit(boolean) declares it.
      commit(false);
   }

   /** Loads the panels of this node and the nodes below it from the stored values again. */
   public void refresh()
   {
      // refresh and restore both run the same recursive reset.
      resetRecursive();
   }

   /** Puts the panels of this node and the nodes below it back to the stored values. */
   public void restore()
   {
      resetRecursive();
   }

   /** Puts the panel of this node, and with recursive those below it, back to the stored values. */
   public void revert(boolean recursive)
   {
      // recursive walks the subtree under the rules; otherwise only this node's panel is reset,
      // without asking the rules.
      if (recursive)
      {
         resetRecursive();
      }
      else
      {
         resetPanel();
      }
   }

   /** Brings the display texts of the nodes below this one up to date. */
   public void initializeChildren()
   {
      // Preorder: a child's text is rebuilt before its own children's, since each one starts from
      // its parent's text.
      final Enumeration e = children();
      while (e.hasMoreElements())
      {
         Object child = e.nextElement();
         // Children of other types are skipped.
         if (child instanceof ConfigurationNode)
         {
            ((ConfigurationNode) child).updateDisplayText();
            ((ConfigurationNode) child).initializeChildren();
         }
      }
   }
}
