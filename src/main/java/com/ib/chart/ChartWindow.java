/*
 * Runs a top-level chart frame that owns a SubchartManager and passes many menu, toolbar and
 * hotkey commands on to the current subchart or its chart panel. The constructor loads the window
 * setting into the manager, installs the content pane, tooltip frame, key dispatcher and group and
 * settings listeners, and builds a menu bar unless the window is a thumbnail. destroyWindow undoes
 * these steps once and disposes the frame. Deferred work such as restores, refreshes and recalcs
 * is queued through scheduleRestore. Static helpers choose, read and write chart, image and
 * template files as XML settings, and chartQaTest checks the current subchart's routers and data
 * series in turn.
 */
package com.ib.chart;

import com.ib.chart.action.ChartActionKeys;
import com.ib.chart.action.ChartActions;
import com.ib.chart.charting.ChartPanel;
import com.ib.chart.charting.gui.ChartContextMenu;
import com.ib.chart.charting.gui.ChartPopupMenuBase;
import com.ib.chart.charting.tooltip.TooltipConfig;
import com.ib.chart.gui.ChartImageFrame;
import com.ib.chart.gui.ChartToolbar;
import com.ib.chart.gui.Subchart;
import com.ib.chart.gui.SubchartContainer;
import com.ib.chart.gui.SubchartFilter;
import com.ib.chart.gui.SubchartView;
import com.ib.chart.gui.SubchartVisitor;
import com.ib.chart.gui.ToolTipFrame;
import com.ib.chart.settings.gui.OpenTemplateDialog;
import com.ib.chart.settings.gui.SaveTemplateDialog;
import com.ib.chart.settings.gui.SpreadTraderHeaderKind;
import com.ib.chart.settings.gui.TemplateLoader;
import com.ib.chart.settings.gui.TemplateSaver;
import com.ib.chart.subchart.SubchartManager;
import com.ib.chart.trader.TraderContext;
import com.ib.support.indicator.ValueRange;

import feature.group.FundamentalsTemplate;
import feature.group.GroupListener;
import feature.group.GroupManager;
import feature.group.GroupableFrame;
import feature.search.recorder.RecordableWindow;
import feature.selector.ActionRegistry;
import feature.selector.TradingFeatures;
import feature.selector.menu.FeatureLauncher;
import feature.welcome.MainWindowListener;

import torlerel.TorleRelManager;
import torlerel.IndexCapability;

import solleza.ChartCheckException;
import solleza.ChartDataModel;
import solleza.IndicatorSource;
import solleza.data.DurationParser;
import solleza.data.HighLowDataSeries;
import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.StudyKey;
import solleza.settings.IntervalPresets;
import solleza.settings.TimePeriod;
import solleza.settings.TimeSettings;
import solleza.update.BarRouter;
import solleza.update.RouterBroker;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.filechooser.FileFilter;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Instrument2;
import jclient.OrderCreator;

import jfix.SecurityType;

import cybezo.ChartLoader;
import cybezo.settings.ChartSettingLoader;
import cybezo.settings.ChartWindowConfig;

import pelbetec.HotkeyEventRoot;
import pelbetec.HotkeyTarget;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import syvivio.OrderType;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.ChartWindowContent;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartSettingsReader;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.AbstractWindow;
import veldaren.SimpleThemedMenu;
import veldaren.ThemeTracker;
import veldaren.ThemedMenu;
import veldaren.ThemedMenuBar;

import jutils.ActionNotice;
import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.ContractDetails;
import jutils.OptionDialog;
import jutils.StringUtils;

import mivalia.DontObfuscate;
import mivalia.XmlGenerator;

import lombok.SneakyThrows;

import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;

import trader.action.ActionTarget;
import trader.action.TradeActions;
import trader.common.CompletedOrdersKind;
import trader.common.ImageCatalog;
import trader.common.WindowCategory;
import trader.common.factory.FactoryWindow;
import trader.common.hotkey.HotkeyRegistry;
import trader.common.quote.QuoteTable;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.common.ui.ContentObserver;
import trader.common.ui.WindowSource;
import trader.configuration.ConfigurationListener;
import trader.order.WindowType;

import obtator.veldaren.ThemedFileChooser;
import obtator.jutils.FileHelper;
import obtator.jutils.thread.TimerUtil;

/**
 * A top level, self contained window that hosts a top toolbar and one or more 
 * subcharts
 */
public class ChartWindow extends GroupableFrame
  implements FactoryWindow, ChartHost, GroupListener, ActionTarget, HotkeyTarget, SelectionSource, RecordableWindow, WindowSource, DontObfuscate {
  
  /**
   * Size returned by getDefaultSize, which restoreBounds falls back to when the saved bounds
   * cannot be used.
   */
  private static final Dimension           DEFAULT_SIZE         = new Dimension(880, 660);

  /**
   * Shared file filters for the file choosers; onSaveChart, openChartDialog and
   * openChartImageDialog pass the chart or image filter to chooseSavePath or chooseOpenPath.
   */
  public static final FileFilter           CHART_FILE_FILTER    = new ChartFileFilter(null);
  public static final FileFilter           IMAGE_FILE_FILTER    = new ImageFileFilter(null);
  public static final FileFilter           TEMPLATE_FILE_FILTER = new TemplateFileFilter(null);

  /**
   * Loader handed to openChartImpl by loadChart and onOpenChart. Like the three helper objects
   * below it, it gets this window from a field initializer, which runs after the superclass
   * constructor but before the constructor body.
   */
  private final ChartLoader                m_loader             = new EndEventListener(this);
  private final MainWindowListener         m_mainWinListener    = new ContractFundamentalsListener(this);
  private final RestoreCallback            m_restoreCallback    = new ChartRestoreListener(this);
  private final ConfigurationListener      m_mdSettingsListener = new ChartRefreshTask(this);

  private final AppContext                 m_control;
  /**
   * Slot this window occupies: its name becomes the frame's slot name and tooltip key, its index
   * is logged, and the constructor attaches the window to it.
   */
  private final CompletedOrdersKind        m_windowSlot;

  private final HotkeyEventRoot            m_hotkeyEventRoot;
  private final ChartActions               m_actions;
  /**
   * Destroyed together with the actions, toolbar and menus in destroyWindow.
   */
  private final ActionRegistry             m_listenerDestroyer  = new ActionRegistry();
  private final SubchartContainer          m_subchartOwner;
  private final SubchartManager            m_subchartMgr;
  private final MenuBuilder                m_menuBuilder        = new MenuBuilder(this);
  /**
   * Fixed at construction from hashCode() in hexadecimal, so toString returns the same text for
   * the whole life of the window.
   */
  private final String                     m_debugString        = "chartWindow@" + Integer.toHexString(hashCode());
  private final ToolTipFrame               m_toolTipFrame;
  private final ChartToolbar               m_toolbar;
  private final ThemedMenuBar              m_chartWinMenuBar    = new ThemedMenuBar();
  private final ThemedMenu                 m_fileMenu           = new SimpleThemedMenu("File");
  private final ThemedMenu                 m_viewMenu           = new SimpleThemedMenu("View");

  /**
   * Last native-top flag seen from TorleRelManager; refreshSubchartData compares against it so
   * that subcharts reload only when the flag flips.
   */
  private boolean                          m_showNativeTop;
  /**
   * Set once by destroyWindow under the window's lock; it stops a second teardown and makes
   * several bulk subchart methods return early.
   */
  private boolean                          m_destroyed;
  private boolean                          m_wantsLiveUpdates;
  /**
   * Passed to SubchartManager.destroy; exitForShutdown sets it just before it starts the teardown.
   */
  private boolean                          m_isDuringApplicationShutdown;

  /**
   * Assigned by createWindow only after the constructor returns, so it is still null while the
   * constructor runs; setContract checks for that.
   */
  private ChartPopupMenuBase               m_chartPopUpMenu;

  /**
   * Swapped by replaceSetting, copied for templates and stored in the window content when the
   * configuration is saved.
   */
  private ChartWindowSetting               m_chartWindowSetting;

  /**
   * Registered under the "Charts" key only for non-thumbnail windows, and removed under the same
   * condition in destroyWindow.
   */
  private final ConfigurationListener      m_chartConfigListener = new ChartConfigListener(this);

  public AppContext getControl() {
    return m_control;
  }

  public ChartWindowConfig getChartWindowConfig() {
    // Read again from the application settings on each call rather than cached, so every caller
    // sees the current shared config.
    return m_control.getSettings().getChartSettings().getWindowConfig();
  }

  public ChartWindowSetting getChartWindowSetting() {
    return m_chartWindowSetting;
  }

  public SubchartManager getSubchartManager() {
    return m_subchartMgr;
  }

  public List<Subchart> getSubcharts() {
    return m_subchartMgr.getSubcharts();
  }

  public boolean isWantsLiveUpdates() {
    return m_wantsLiveUpdates;
  }

  public String getWindowSlotName() {
    return m_windowSlot.getName();
  }

  public ChartActions getActions() {
    return m_actions;
  }

  public ChartPopupMenuBase getChartPopUpMenu() {
    return m_chartPopUpMenu;
  }

  public ToolTipFrame getToolTipFrame() {
    return m_toolTipFrame;
  }

  public ChartToolbar getToolbar() {
    return m_toolbar;
  }

  public boolean canClose() {
    return true;
  }
  
  public boolean isDestroyed() {
    return m_destroyed;
  }
  
  public RestoreCallback getRestoreCallback() {
    return m_restoreCallback;
  }

  public boolean isSettingsEnabled() {
    // True for thumbnail windows. When it is true, the constructor and destroyWindow skip the
    // snap-to-interval change, the toolbar action removal, the Charts config listener and the menu
    // bar.
    return m_chartWindowSetting.isThumbnail();
  }

  public GroupableFrame asGroup() {
    return this;
  }

  public Component asComponent() {
    return this;
  }

  public boolean isEmbedded() {
    return false;
  }

  public ChartPanel getChartPanel() {
    // Throws a NullPointerException when there is no current subchart; getFocusComponent checks
    // for that before it calls here.
    return getCurrentSubchart().getChartPanel();
  }

  /** The component that takes the keyboard focus: the chart shown now, else the window. */
  public Component getFocusComponent() {
    ChartPanel panel = getCurrentSubchart() == null ? null : getChartPanel();
    return panel instanceof Component ? (Component) panel : this;
  }

  public ChartDataModel getDataSeries() {
    // Like getChartPanel, these getters delegate to the current subchart and need one to exist.
    return getCurrentSubchart().getDataSeries();
  }

  public TraderContext getTraderContext() {
    return getCurrentSubchart().getTraderContext();
  }

  public void setChartPopUpMenu(ChartPopupMenuBase m_chartPopUpMenu) {
    this.m_chartPopUpMenu = m_chartPopUpMenu;
  }

  public void addSubchartObserver(ContentObserver scm) {
    m_subchartMgr.addObserver(scm);
  }

  public void removeSubchartObserver(ContentObserver scm) {
    m_subchartMgr.removeObserver(scm);
  }

  private TorleRelManager getSettingsNotifier() {
    // The same market-data manager holds the listener registration and answers the index
    // capability and native support queries in refreshSubchartData.
    return m_control.getMarketData().getTorleRelManager();
  }

  /**
   * Called only when TorleRel settings are enabled; destroyWindow unregisters under the same
   * check, so registration and removal stay paired.
   */
  private void registerSettingsListener() {
    getSettingsNotifier().addListener(m_mdSettingsListener);
  }

  private void unregisterSettingsListener() {
    getSettingsNotifier().removeListener(m_mdSettingsListener);
  }

  /**
   * Creates a thumbnail or simple chart window.
   * @param windowSetting chart window setting
   * @param control application context
   * @param windowSlot window slot
   * @return a thumbnail window if the setting asks for one, a simple window otherwise.
   */
  public static ChartWindow createWindow(ChartWindowSetting windowSetting, AppContext control, CompletedOrdersKind windowSlot) {
    ChartWindow window;
    // Thumbnail windows get the thumbnail popup menu and all others the full chart context menu;
    // the constructor creates no menu itself.
    if (windowSetting.isThumbnail()) {
      window = new ThumbnailChartWindow(windowSetting, control, windowSlot);
      window.setChartPopUpMenu(new ThumbnailPopupMenu(window, false, window));
      
    } else {
      window = new ChartWindow(windowSetting, "Simple Content Window", control, windowSlot);
      window.setChartPopUpMenu(new ChartContextMenu(window));
    }
    
    return window;
  }

  protected ChartWindow(ChartWindowSetting windowSetting, String desc, AppContext control, CompletedOrdersKind windowSlot) {
    super(control, desc, windowSlot.getName(), ImageCatalog.CHART_ICON, WindowCategory.CHART);
    m_control = control;
    m_windowSlot = windowSlot;
    m_chartWindowSetting = windowSetting;

    // Logs the slot index and the setting, in the same way as the "replace" and "destroy" entries
    // logged later for this window.
    AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, this,
        new Object[] {"create", Integer.valueOf(m_windowSlot.getIndex()), m_chartWindowSetting});

    // The Classic theme tracker is installed before the subcharts, toolbar and menus are built
    // below.
    ThemeTracker themeTracker = new ChartThemeTracker(this, this);
    themeTracker.setThemeKey("Classic");
    installThemeTracker(themeTracker);

    // Thumbnail windows leave the shared window config untouched; other windows switch on
    // snap-to-interval in that shared config.
    if (!isSettingsEnabled()) {
      getChartWindowConfig().setSnapToInterval(true);
      
      // the excluded action is dropped from the configured toolbar actions
      int loadIdx = getChartWindowConfig().getToolbarActions().indexOf(ChartActionKeys.EXCLUDED_ACTION);
      // indexOf returns -1 when the action is absent, and then nothing is removed; when it is
      // present, only its first occurrence is dropped.
      if(loadIdx >= 0) getChartWindowConfig().getToolbarActions().remove(loadIdx);
    }

    // Copies the config's layout settings into the window setting before the subchart manager
    // loads that setting a few lines below.
    m_chartWindowSetting.setLayoutSettings(getChartWindowConfig().getLayoutSettings());
    // The actions and toolbar come before the subchart container and manager. The manager's load
    // must come before any call that needs a current subchart, such as getDataSeries and
    // getTraderContext further down.
    m_actions = new ChartActions(this);
    m_toolbar = new ChartToolbar(this);
    m_subchartOwner = new SubchartContainer(this);
    m_subchartMgr = new SubchartManager(m_subchartOwner);
    m_subchartMgr.load(m_chartWindowSetting);
    // The container's panel becomes the frame's content, and refreshSubcharts then revalidates its
    // layout.
    setContentPane(m_subchartOwner.getContentPanel());
    refreshSubcharts();
    getFrameState().update(true, true);
    
    if (!isSettingsEnabled()) {
      m_control.addConfigListener("Charts", m_chartConfigListener);
    }
    // Created after the subcharts so that refreshToolTip has a frame to refresh; destroyWindow
    // destroys it.
    m_toolTipFrame = new ToolTipFrame(m_control, m_windowSlot.getName(), this);
    // On macOS the title bar is shown when the current chart's properties ask for it.
    if (StringUtils.isMac()) {
      if (getDataSeries().getProperties().isTitleBarVisible()) {
        AbstractWindow.displayTitleBar(this, true);
      }
    }
    addWindowListener(new ChartWindowListener(this));
    
    if (!isSettingsEnabled()) {
      buildMenuBar();
      getRootPane().setJMenuBar(m_chartWinMenuBar);
    }
    m_toolbar.refresh();

    // The window is attached to its slot only after the toolbar and the menu bar exist.
    m_windowSlot.attach(this);

    // Applies the frame's stored layout first and then each subchart's, as in applyLayout.
    applyLayout();

    if (isVisible()) {
      toFront();
    }
    
    // Needs the current subchart's trader context, so it can only run after the manager has
    // loaded.
    m_hotkeyEventRoot = new HotkeyEventRoot(getTraderContext().getHotkeyContext());
    // The cast selects the GroupListener registration; destroyWindow removes the listener with the
    // same cast.
    GroupManager.getInstance().addListener((GroupListener) this);
    
    // Sets each subchart's ungrouped flag to match the group the window is in now.
    updateGroupState(getWindowGroup());

    // The default close does nothing, so the frame is released only through destroyWindow.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

    // m_keyEventDispatcher is declared near the end of the class, but field initializers run
    // before this constructor body, so it is already set here; destroyWindow removes the same
    // instance.
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(m_keyEventDispatcher);
    
    // Registers the listener only when TorleRel settings are enabled, and stores the current
    // native-top flag so that the first refreshSubchartData call sees no change.
    if (control.getTorleRelSettings().isEnabled()) {
      registerSettingsListener();
      m_showNativeTop = TorleRelManager.isShowNativeTop();
    }
    
    setFrameStyle(0);
    if (JFrame.isDefaultLookAndFeelDecorated()) {
      setFrameDecoration(2);
    }
    // Registration in the shared chart window list is the last step, once the window is fully
    // built.
    jclient.ChartWindows.instance.register(this);
  }

  private void refreshSubchartData() {
    // Nothing is done unless the global native-top flag has changed since the last call; the new
    // value is stored before the subcharts are checked.
    if (m_showNativeTop == TorleRelManager.isShowNativeTop()) {
      return;
    }

    m_showNativeTop = TorleRelManager.isShowNativeTop();

    TorleRelManager tickManager = getSettingsNotifier();
    for (Subchart subchart : getSubcharts()) {
      // Subcharts without a symbol source have no contract to check and are skipped.
      if (subchart == null || subchart.getSymbolSource() == null) {
        continue;
      }
      
      Instrument2 contract = subchart.getSymbolSource().getContract();
      IndexCapability indexType = tickManager.getIndexCapability(contract);
      // Only contracts whose index is CALCULATED_AND_NATIVE and whose native index is not
      // supported depend on the flag; every other subchart is left alone.
      if (indexType != IndexCapability.CALCULATED_AND_NATIVE || tickManager.isNativeSupported(contract)) {
        continue;
      }
      
      // A refreshable subchart reloads at once; any other subchart gets a delayed refresh instead.
      if (subchart.isRefreshable()) {
        subchart.onRefresh();
        continue;
      }
      int timerDelay = subchart.getRefreshDelay();
      // Only a delay above 0 and at most 5000 schedules a refresh: a delay of 300 queues a
      // RefreshSubchartTask after 300, while 0 or 6000 leaves that subchart unrefreshed.
      if (timerDelay > 0 && timerDelay <= 5000) {
        TimerUtil.runLater(timerDelay, new RefreshSubchartTask(this, subchart));
      }
    }
  }
  
  public SelectionProvider getSelectionProvider() {
    // Needs a current subchart, because it reads the current chart panel's selection provider.
    return getCurrentSubchart().getChartPanel().getSelectionProvider();
  }

  /**
   * @see GroupableFrame#onGroupChanged(WindowGroup, WindowGroup)
   */
  @Override
  protected void onGroupChanged(WindowGroup oldSetting, WindowGroup newSetting) {
    // The base class handles the group change first, and then the subcharts' ungrouped flags
    // follow the new group.
    super.onGroupChanged(oldSetting, newSetting);
    updateGroupState(newSetting);
  }
  
  public TwsChartSettings getChartSettings() {
    Subchart subchart = getCurrentSubchart();
    // With no current subchart, the shared DEFAULT settings object is returned instead of null.
    return subchart == null ? TwsChartSettings.DEFAULT : subchart.getSettingsModel().getSettings();
  }

  public boolean isSubchartFlagSet(int flag) {
    for (Subchart subchart : getSubcharts()) {
      // Compares each subchart's data series id with the given value; the first match returns
      // true, and a window with no subcharts returns false.
      if (subchart.getDataSeries().getId() == flag) {
        return true;
      }
    }
    return false;
  }

  public boolean isSubchartAllowed(Instrument2 contract) {
    // A contract may get a new subchart only when no existing subchart holds it already.
    boolean contains = m_subchartMgr.hasContract(contract);
    return !contains;
  }

  public final void scheduleRestore(RestoreCallback task) {
    // Wraps the callback in a RestoreTask and queues it through StringUtils.invokeLater, so the
    // restore runs later and not inside the caller.
    StringUtils.invokeLater(new RestoreTask(this, task));
  }

  public void refreshToolTip() {
    m_toolTipFrame.refresh();
  }

  public Subchart getCurrentSubchart() {
    return m_subchartMgr.getCurrentSubchart();
  }
  
  /**
   * Synchronized on the window, the same lock destroyWindow takes when it sets its destroyed flag.
   */
  public synchronized boolean isCurrentSubchart(Subchart subchart) {
    return getCurrentSubchart() == subchart;
  }
  
  public JFrame asFrame() {
    return this;
  }

  public void onNew() {
    // A new chart starts from settings built from the window config and is shown through the
    // dialog that SpreadTraderHeaderKind.create returns.
    TwsChartSettings settings = ChartSettingsFactory.createNewChartSettings(getChartWindowConfig());
    SpreadTraderHeaderKind.create(this, settings).display();
  }
  
  public void onSave() {
    // intentionally empty
  }

  public void onWindowStateChanged(boolean visible) {
    // intentionally empty
  }

  public void onFontChanged(Font newFont) {
    // intentionally empty
  }

  public void refreshSubcharts() {
    // Only revalidates the container's layout; subchart data is not reloaded here.
    m_subchartOwner.revalidateLayout();
  }

  public void onEditModeChanged(boolean toOnlyViewerMode) {
    // intentionally empty
  }

  public void reloadChart() {
    // Resets the current subchart, lays the subcharts out again, then rebinds the actions to the
    // current subchart; syncSubchartPeriods and refreshAll both end up here.
    resetCurrentSubchart();
    refreshSubcharts();
    refreshSelectionState();
  }

  private void resetCurrentSubchart() {
    Subchart subchart = m_subchartMgr.getCurrentSubchart();
    if (subchart == null) {
      return;
    }
    subchart.reset();
  }

  // -----------------------------------------------------------------------
  // Menu bar
  // -----------------------------------------------------------------------

  private void buildMenuBar() {

    // rebuilt dynamically
    rebuildFileMenu();
    rebuildViewMenu();

    m_fileMenu.setThemeKey("Classic");
    m_viewMenu.setThemeKey("Classic");

    // File and View are kept in fields so rebuildFileMenu and rebuildViewMenu can refill them
    // later; the Edit menu is built once and not kept.
    m_chartWinMenuBar.add(m_fileMenu);
    m_chartWinMenuBar.add(buildEditMenu());
    m_chartWinMenuBar.add(m_viewMenu);

    m_fileMenu.addMenuListener(new FileMenuListener(this));
    m_viewMenu.addMenuListener(new ViewMenuListener(this));
  }

  private void rebuildViewMenu() {
    // The menu is emptied first, so repeated rebuilds do not stack duplicate items.
    m_viewMenu.removeAll();
    m_menuBuilder.addChartTypeItems(m_viewMenu.getPopupMenu(), true);
    m_menuBuilder.addViewItems(m_viewMenu.getPopupMenu());
    m_menuBuilder.addZoomItems(m_viewMenu.getPopupMenu());
    m_menuBuilder.addDisplayItems(m_viewMenu.getPopupMenu(), true);
    m_viewMenu.add(Box.createVerticalStrut(6)); // spacing at the bottom of the menu
    m_viewMenu.updateLayout();
  }

  /**
   * Aligns the period of all subcharts to the selected chart.
   * @return true if new period is applied to any other subcharts.
   */
  public static boolean syncSubchartPeriods(ChartWindow2 selectedChart) {
    // Works only on the selected chart's current view and on that view's own graph settings.
    final SubchartView selectedSubchart = selectedChart.getCurrentView();
    TwsGraphSettings selectedPeriod = selectedSubchart.getChartSettings().getPrimaryGraphSettings();
    
    // Nothing is done unless the primary graph settings report themselves as primary.
    if (selectedPeriod.isPrimary()) {
      TimeSettings selectedTimePeriod = selectedPeriod.getTimeSettings();
      boolean start = false;
      // The end period is preferred. When it is null the start period is used and start is set, so
      // each graph below reads its start period as well; with neither period there is nothing to
      // align and false is returned.
      TimeSettings newPeriod = selectedTimePeriod.getEndPeriod();
      if (newPeriod == null) {
        newPeriod = selectedTimePeriod.getStartPeriod();
        start = true;
      }
      if (newPeriod == null) {
        return false;
      }

      final Range timeRange = selectedSubchart.getChartPanel().getDomainRange();
      // lowerLimit holds the visible range's upper bound rounded to a long, e.g. 1700.6 gives
      // 1701; it becomes the chart's end time below.
      final long lowerLimit = Math.round(timeRange.getUpperBound());

      final TimePeriod endTimePeriod = selectedSubchart.getChartPanel().getTimeAxis().getEndPeriod();
      
      boolean newPeriodFound = false;
      // copy values into new list so that the map can be changed while iterating
      final Collection<TwsGraphSettings> subChartGraphSettings = new ArrayList<>(selectedSubchart.getChartSettings().getGraphSettings().values());
      for (TwsGraphSettings graphSettings : subChartGraphSettings) {
        // Only primary graphs that have the matching start or end period are changed; all others
        // keep their settings.
        if (graphSettings.isPrimary()) {
          TimeSettings duration = start ? graphSettings.getTimeSettings().getStartPeriod() : graphSettings.getTimeSettings().getEndPeriod();
          if (duration != null) {
            newPeriodFound = true;
            // The graph is removed under its current key, given end-aligned time settings, and put
            // back under the key it reports afterwards, which may differ; its time settings are
            // then replaced by the duration.
            selectedSubchart.getChartSettings().getGraphSettings().remove(graphSettings.getKey());
            graphSettings.setTimeSettings(IntervalPresets.forEnd(endTimePeriod, graphSettings.getBarSize()));
            graphSettings.setDuration(duration);
            selectedSubchart.getChartSettings().getGraphSettings().put(graphSettings.getKey(), graphSettings);
            graphSettings.setTimeSettings(duration);
          }
        }
      }
      // Only if a period was found, apply the selected period.
      if (newPeriodFound) {
        // Resets the view, ends the chart at the time axis end period and clears the start time
        // before the end time is set.
        selectedSubchart.getSettingsModel().getChartController().resetView();
        selectedSubchart.getChartSettings().setEndPeriod(endTimePeriod);
        
        selectedSubchart.getChartSettings().setStartTime((ContractDetails) null);
        
        // Periods longer than DAILY get the end time aligned by INTRADAY.align; daily or shorter
        // periods use the rounded bound as it is.
        if (endTimePeriod.getLength() > DurationParser.DAILY.getLength()) {
          selectedSubchart.getChartSettings().setEndTime(new ContractDetails(DurationParser.INTRADAY.align(lowerLimit)));
        } else {
          selectedSubchart.getChartSettings().setEndTime(new ContractDetails(lowerLimit));
        }
        selectedSubchart.getChartSettings().setExtendToLive(true);
        // Auto-scroll is switched off when the current time lies beyond the range's upper bound
        // plus half a bar width: with a bound of 1000 and a width of 60 the cut-off is 1030, so a
        // current time of 1100 turns auto-scroll off.
        if (ContractDetails.currentTime() > (timeRange.getUpperBound() + selectedSubchart.getChartPanel().getBarMetrics().getBarWidth() / 2L)) {
          // the view ends before the current time
          selectedSubchart.getChartSettings().setAutoScroll(false);
        }
        // The reload applies the changed settings, and true reports that a period was applied.
        selectedChart.reloadChart();
        return true;
      }
    }
    return false;
  }

  private void updateGroupState(WindowGroup group) {
    // may be invoked before m_subchartMgr is created.
    if (m_subchartMgr == null) {
      return;
    }

    // GROUP_NONE is compared by identity; any other group marks the subcharts as grouped.
    boolean ungrouped = (group == WindowGroup.GROUP_NONE);
    for (Subchart subchart : getSubcharts()) {
      subchart.setUngrouped(ungrouped);
    }
  }

  @Override
  public ActionTag getTag() {
    return ActionTags.CHART;
  }

  @Override
  public void storeLayout() {
    // The frame's own layout is stored first and then each subchart's; applyLayout restores them
    // in the same order.
    super.storeLayout();
    m_subchartMgr.storeLayout();
  }

  @Override
  public void applyLayout() {
    super.applyLayout();
    m_subchartMgr.applyLayout();
  }
  
  public void saveConfiguration(boolean applySettings) {
    storeLayout();
    final WindowConfiguration config = getWindowConfiguration();
    // Content is saved only when asked, and only when the setting is not temporary or the
    // configuration allows saving. A temporary setting with saving disabled is never stored, and
    // applySettings false stores nothing.
    final boolean apply = applySettings && (!m_chartWindowSetting.isTemporary() || config.isSaveEnabled());
    if (apply) {
      // The fundamentals subscription is queued only while the application is connected.
      if (getControl().isConnected()) {
        scheduleRestore(new FundamentalsSubscriber(this));
      }
    }
    config.setSaveContent(apply);
    // The fundamentals flag is read before commit and written back, with the current window
    // setting, into the content fetched after commit, so it is kept across the commit.
    final boolean fundamentalsRequested = ((ChartWindowContent) config.getContent(ChartWindowContent.class)).isFundamentalsRequested();
    config.commit();
    if (apply) {
      final ChartWindowContent cwc = (ChartWindowContent) config.getContent(ChartWindowContent.class);
      cwc.setChartWindowSetting(m_chartWindowSetting);
      cwc.setFundamentalsRequested(fundamentalsRequested);
    }
  }

  public void exitForShutdown(boolean bCheckForShutdown) {
    // Stored before onExit, so destroyWindow passes it to SubchartManager.destroy.
    m_isDuringApplicationShutdown = bCheckForShutdown;
    onExit();
  }

  @Override
  public AbstractContent getContent() {
    return getWindowConfiguration().getContent(ChartWindowContent.class);
  }

  public HotkeyRegistry getHotkeyRegistry() {
    // Both getters depend on the current subchart's trader context.
    return getTraderContext().getHotkeyRegistry();
  }
  
  public TradeActions getTradeActions() {
    return getTraderContext().getOrderPanel().getTradeActions();
  }
  
  public static void openChartFile(String filename, AppContext control) {
    // A chart file is opened through the template path with no window, so the main window owns any
    // dialog and a new window is created.
    openChartTemplate(null, control, filename);
  }
  
  public static void showAndLoad(String filename, AppContext control) {
    // Shows the image in its own frame, and records it as a recent file only when a context is
    // given.
    new ChartImageFrame(filename).setVisible(true);
    if (control != null) {
      control.addRecentFile(filename);
    }
  }
  
  @Override
  public Dimension getDefaultSize() {
    return DEFAULT_SIZE;
  }

  public static void createOrder(char action, OrderType orderType, Instrument2 contract) {
    // Each order starts from the chart trader window type with the given side and order type, and
    // goes to the application-wide order manager.
    OrderCreator creator = new OrderCreator(WindowType.CHART_TRADER);
    creator.setAction(action);
    creator.setOrderType(orderType);
    AppContext.getInstance().getOrderManager().createOrder(contract, creator);
  }

  public void activateCurrentSubchart() {
    getCurrentSubchart().activate();
  }
  
  public void invalidateSubchartsSharing(TwsChartSettings templateToApply) {
    // After destruction, this and the other bulk subchart methods below return without doing
    // anything.
    if (m_destroyed) {
      return;
    }
    for (Subchart subchart : getSubcharts()) {
        // Locked subcharts are skipped, and so is the subchart whose settings object is the
        // template itself; the rest are invalidated only when their template key equals the
        // template's, compared through StringUtils.areEqual.
        if (subchart.isLocked()) {
          continue;
        }
        TwsChartSettings settings = subchart.getChartSettings();
        if (settings == templateToApply) {
          continue;
        }
        if (StringUtils.areEqual(settings.getTemplateKey(), templateToApply.getTemplateKey())) {
          subchart.getChartPanel().getInvalidator().invalidate(2);
        }
    }
  }
  
  public void runOnSubcharts(SubchartFilter filter) {
    if (m_destroyed) {
      return;
    }
    // The filter is not applied now; it runs later inside a queued ChartChangeListener2.
    scheduleRestore(new ChartChangeListener2(this, filter));
  }
  
  public void reloadSubchartsMatching(final String templateKey) {
    if (m_destroyed) {
      return;
    }
    for (Subchart subchart : getSubcharts()) {
      if (subchart.isLocked()) {
        continue;
      }
      // Same rule as invalidateSubchartsSharing, but matched against a key alone, so no subchart
      // is excluded by identity.
      if (StringUtils.areEqual(subchart.getChartSettings().getTemplateKey(), templateKey)) {
        subchart.getChartPanel().getInvalidator().invalidate(2);
      }
    }
  }
  
  public void updateActionState() {
    Subchart subchart = m_subchartMgr.getCurrentSubchart();
    // Refresh is enabled only when a current subchart exists and can refresh; the action, the
    // toolbar and the menu builder are set together so they agree.
    boolean recalcable = subchart != null && subchart.isRefreshable();
    m_actions.getRefreshAction().setEnabled(recalcable);
    m_toolbar.setRefreshEnabled(recalcable);
    m_menuBuilder.setRefreshEnabled(recalcable);
  }

  public void scheduleRefresh() {
    // These three methods only queue their tasks; the work happens when the queued restore runs
    // them.
    scheduleRestore(new RefreshAction(this));
  }
  public void scheduleRecalc() {
    scheduleRestore(new HistoryRequest(this));
  }
  public void scheduleRedraw() {
    scheduleRestore(new QuoteRequest(this));
  }

  /**
   * Iterates all subcharts.
   * @param visitor
   */
  public void forEachSubchart(SubchartVisitor visitor) {
    for (Subchart subchart : getSubcharts()) {
      visitor.visit(subchart);
    }
  }
  
  /**
   * Iterates only the subchart(s) that pass the filter.
   * @param filter
   * @param visitor
   */
  public void forEachSubchartMatching(SubchartFilter filter, SubchartVisitor visitor) {
    for (Subchart subchart : getSubcharts()) {
      if (filter.accept(subchart)) {
        visitor.visit(subchart);
      }
    }
  }

  public void onShowHotButtons() {
    // Flips the flag on the current chart settings and repaints; the repaint needs a current
    // subchart.
    getChartSettings().setShowHotButtons(!getChartSettings().isShowHotButtons());
    getChartPanel().repaintChart();
  }

  public void onShowButtonPanel() {
    getChartSettings().setShowButtonPanel(!getChartSettings().isShowButtonPanel());
    getCurrentSubchart().onShowButtonPanel();
  }

  public void onCurrencyChanged(ColumnRow currencyRow) {
    // A null row is ignored, a row without a contract is logged as a warning, and any other row
    // opens a chart of its contract.
    if (currencyRow != null) {
      Instrument2 contract = currencyRow.getContract();
      if (Instrument2.isEmpty(contract)) {
        AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, this,
            new Object[] {"No Exchange Currency", currencyRow});
      } else {
        m_control.getChartOpener().openChart(contract);
      }
    }
  }

  private void flushChartData() {
    // Clears the application's chart data cache and the config's cache; refreshAll calls this just
    // before reloading.
    m_control.getChartDataCache().clear();
    getChartWindowConfig().resetCache();
  }
  
  public void onSessionExit() {
    onExit();
  }

  /**
   * The handlers from here on mostly forward to the current subchart or its chart panel, so each
   * of them needs a current subchart.
   */
  public void onGoTo() {
    getCurrentSubchart().onGoTo();
  }

  public void onRefresh() {
    getCurrentSubchart().onRefresh();
  }

  public void onGoToNow() {
    getCurrentSubchart().onGoToNow();
  }

  public void onConfigureChartColors() {
    // Opens the Charts settings dialog at the colors key; see openSettings for the refresh that
    // may follow.
    openSettings(ActionTags.CHART_COLORS.getKey());
  }

  public void onConfigureToolBar() {
    openSettings(ActionTags.CHART_TOOLBAR.getKey());
  }

  public void onOpenChartTrader() {
    getCurrentSubchart().onOpenChartTrader();
  }

  public void onPrimaryChartParameters() {
    getCurrentSubchart().onPrimaryChartParameters();
  }

  public void saveCurrentSubchart() {
    getCurrentSubchart().save();
  }

  public void onToggleCrosshair() {
    getCurrentSubchart().onToggleCrosshair();
  }

  public void onToggleLegend() {
    getCurrentSubchart().onToggleLegend();
  }

  public boolean isAnySubchartActive() {
    // Returns true as soon as one subchart's panel is active, and false when there are none.
    for (Subchart subchart : getSubcharts()) {
      if (subchart.getChartPanel().isActive()) {
        return true;
      }
    }
    return false;
  }
  
  public void onRemoveCrosshair() {
    // Crosshairs are removed from every subchart, not only from the current one.
    for (Subchart subchart : getSubcharts()) {
      subchart.onRemoveCrosshair();
    }
  }

  public void onAddAlert() {
    getChartPanel().addAlert();
  }

  public void onClearAllAnnotation() {
    getChartPanel().clearAllAnnotations();
  }

  public void onAddArrow() {
    getChartPanel().addArrow();
  }

  public void onAddTextAnnotation() {
    getChartPanel().addTextAnnotation();
  }

  public void onRemoveAllText() {
    getCurrentSubchart().onRemoveAllText();
  }

  public void onRemoveMarker() {
    getCurrentSubchart().onRemoveMarker();
  }

  public void onRemoveAllMarker() {
    getCurrentSubchart().onRemoveAllMarker();
  }

  public void onZoomIn() {
    getCurrentSubchart().onZoomIn();
  }

  public void onMoveData() {
    getCurrentSubchart().onMoveData();
  }

  public void onZoomOut() {
    getCurrentSubchart().onZoomOut();
  }

  public void onChangeBarSize() {
    getCurrentSubchart().onChangeBarSize();
  }

  public void onTimeSales() {
    // Time and sales is launched through the feature launcher with a callback bound to this
    // window.
    FeatureLauncher.launch(this, TradingFeatures.timeAndSales, new TimeSalesCallback(this));
  }

  public void onToggleBarType() {
    getCurrentSubchart().onToggleBarType();
  }

  public void onShowHideVolume() {
    getCurrentSubchart().onShowHideVolume();
  }

  public void onAddHorizontalSpace() {
    getCurrentSubchart().onAddHorizontalSpace();
  }

  public void onRemoveHorizontalSpace() {
    getCurrentSubchart().onRemoveHorizontalSpace();
  }

  public void onInflateBar() {
    getCurrentSubchart().onInflateBar();
  }

  public void onDeflateBar() {
    getCurrentSubchart().onDeflateBar();
  }

  public void onIncreaseAxisLabelFont() {
    getCurrentSubchart().onIncreaseAxisLabelFont();
  }

  public void onDecreaseAxisLabelFont() {
    getCurrentSubchart().onDecreaseAxisLabelFont();
  }

  public void onIncreaseQuoteZoneFont() {
    getCurrentSubchart().onIncreaseQuoteZoneFont();
  }

  public void onDecreaseQuoteZoneFont() {
    getCurrentSubchart().onDecreaseQuoteZoneFont();
  }

  public void onOpenChartImage() {
    openChartImageDialog(m_control, this);
  }

  public void onAddFibonacciLine() {
    getChartPanel().addFibonacciLine();
  }

  public void onOpenChart() {
    openChartDialog(m_control, this, m_loader);
  }

  public void onConfigure() {
    openSettings("Settings");
  }

  public void onAddAnotherChart() {
    getCurrentSubchart().onAddAnotherChart();
  }

  public void addStudy(StudyKey studyKey) {
    getCurrentSubchart().addStudy(studyKey);
  }

  public void addStudyTo(GraphKey key, StudyKey studyKey) {
    getCurrentSubchart().addStudyTo(key, studyKey);
  }
  
  public void onCompareToIndex() {
    getCurrentSubchart().onCompareToIndex();
  }

  public void onPrint() {
    // Printing, like saving an image, needs exactly one subchart; with zero or several subcharts
    // an unavailable notice is shown.
    if (getSubcharts().size() == 1) {
      getCurrentSubchart().onPrint();
    } else {
      ActionNotice.showUnavailable(this, ActionTags.PRINT);
    }
  }

  public void onSaveChartTemplate() {
    // Templates need linked subcharts; otherwise an unavailable notice is shown.
    if (m_subchartMgr.isLinked()) {
      // Layouts are stored first, so the copied setting carries them into the template.
      storeLayout();
      ChartWindowSetting settings = m_chartWindowSetting.copy();
      String filepath = getChartSettings().getTemplatePath();
      // The chart's template path is used, or else the default template path. An existing file is
      // overwritten directly, while an empty path or a missing file opens the save dialog instead.
      filepath = (!StringUtils.isEmpty(filepath)) ? filepath : getChartSettings().getDefaultTemplatePath();

      if (!StringUtils.isEmpty(filepath) && FileHelper.exists(filepath)) {
        new TemplateSaver(this, settings).save(filepath);
      } else {
        new SaveTemplateDialog(this).setVisible(true);
      }
    } else {
      ActionNotice.showUnavailable(this, ActionTags.SAVE_TEMPLATE);
    }
  }

  public void onSaveChartTemplateAs() {
    if (m_subchartMgr.isLinked()) {
      storeLayout();
      new SaveTemplateDialog(this).setVisible(true);
    } else {
      ActionNotice.showUnavailable(this, ActionTags.SAVE_TEMPLATE);
    }
  }

  public void onOpenChartTemplate() {
    openChartTemplate(this, m_control, null);
  }

  public void onSaveImage() {
    if (getSubcharts().size() == 1) {
      getCurrentSubchart().onSaveImage();
    } else {
      ActionNotice.showUnavailable(this, ActionTags.SAVE_IMAGE);
    }
  }

  @SneakyThrows
  public void onSaveChart() {
    // Stores the layouts, then asks for a path; a cancelled dialog yields null and nothing is
    // saved.
    storeLayout();
    String filename = chooseSavePath(CHART_FILE_FILTER, this);
    if (StringUtils.isNotEmpty(filename) && getChartWindowSetting() != null) {
      filename = ChartFileSupport.withExtension(filename, "");
      ChartFileSupport.execute(new SaveChartTask(this, filename));
    }
  }
  
  public void openFileByName(String name) {
    // Lower-cased only for the extension test; the original name is the one passed on.
    String file = name.toLowerCase();

    if (file.endsWith(".png")) {
      showAndLoad(name, m_control);

    } else if (file.endsWith("")) {
      loadChart(name);

    } else if (file.endsWith("")) {
      openChartTemplate(this, m_control, name);

    } else {
      AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, this,
          new Object[] {"Wrong file extension", name});
    }
  }

  public void openSettings(String tag) {
    // Shows the Charts settings at the given tag with this window as owner; afterwards, if the
    // current chart settings ask for it, a RefreshTask is queued with a delay of 0.
    m_control.getSettingsDialogs().show("Charts", tag, this);
    
    if (getChartSettings().isRefreshOnConfigure()) {
      TimerUtil.runLater(0, new RefreshTask(this));
    }
  }

  public void onAddSubChart() {
    // The manager's limit is checked first. The chooser dialog is used when the config enables it,
    // and otherwise new subchart settings go straight to the settings dialog.
    if (!m_subchartMgr.canAddSubchart()) {
      StringUtils.showMessage(this, Language.getString("Cannot_add_more_subcharts"));
      return;
    }
    if (getChartWindowConfig().isSubchartChooserEnabled()) {
      new SubChartSelectionDialog(this, null).setVisible(true);
    } else {
      showSettingsDialog(ChartSettingsFactory.createSubchartSettings(getChartWindowConfig()));
    }
  }

  public void onExit() {
    destroyWindow();
  }

  public void onUndo() {
    // Undo and redo both use the current chart panel's undo manager.
    getChartPanel().getUndoManager().undo();
  }

  public void onRedo() {
    getChartPanel().getUndoManager().redo();
  }

  public void onShowTrades() {
    Subchart subchart = getCurrentSubchart();
    TwsChartSettings settings = subchart.getChartSettings();
    // Flips the trade flag and the trade markers together, then lays the subcharts out again.
    boolean showTrades = !settings.isShowTrades();
    settings.setShowTrades(showTrades);
    subchart.getTradeMarkers().setEnabled(showTrades);
    refreshSubcharts();
  }

  private void showSettingsDialog(TwsChartSettings settings) {
    SpreadTraderHeaderKind.create(this, settings).display();
  }
  
  public static void openChartDialog(AppContext control, JFrame owner, ChartLoader loader) {
    // Nothing happens when the dialog is cancelled, because chooseOpenPath returns null then.
    String filename = chooseOpenPath(control, owner, CHART_FILE_FILTER);
    if (StringUtils.isNotEmpty(filename)) {
      StringUtils.log("open chart " + filename);
      openChartImpl(filename, control, loader);
    }
  }
  public static void openChartNoListener(String filename, AppContext control) {
    // Uses a new ChartSettingLoader instead of a window's loader.
    openChartImpl(filename, control, new ChartSettingLoader());
  }
  public static void openChartImpl(String filename, AppContext control, ChartLoader loader) {
    ChartWindowSetting settings = null;
    try {
      // A read failure is logged and leaves settings null, so the method returns without telling
      // the user.
      settings = ChartSettingsReader.read(control, filename);
    } catch (Exception e) {
      AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, "", new Object[] {filename});
      StringUtils.logError("", e);
    }
    if (settings == null) {
      return;
    }
    // prepare runs before loading, as writeSettingsFile also calls it before writing.
    settings.prepare();
    try {
      // Temporary settings are read but not loaded; a failing load is reported to the user in a
      // message over the main frame.
      if (!settings.isTemporary()) {
        loader.load(settings);
      }
    } catch (Exception ex) {
      StringUtils.showMessage(AppContext.getMainFrame(), Language.getString("Failed_To_Read_Def_File") + " " + filename);
    }
  }

  public static ArIndicatorDescriptor getDescriptor(IndicatorSource studyKey) {
    return studyKey.getDescriptor();
  }
  
  public void loadChart(String filename) {
    openChartImpl(filename, m_control, m_loader);
  }
  
  public void replaceSetting(ChartWindowSetting chartSetting, final RestoreCallback callback) {
    // Identity check: passing the setting the window already holds skips merging and reloading,
    // but the callback is still queued.
    if (m_chartWindowSetting != chartSetting) {
      m_chartWindowSetting = chartSetting;
      // Trendlines are merged into the new setting before the subchart manager loads it.
      mergeTrendlines();
      
      AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, this,
          new Object[] {"replace", m_chartWindowSetting});
      m_subchartMgr.load(m_chartWindowSetting);
      applyLayout();
    }
    scheduleRestore(callback);
  }
  
  /*
   * Merges the trendlines of the chart window setting with the configured ones, asking the user on conflict.
   */
  public void mergeTrendlines()
  {
    boolean mergeTrendlines = getChartWindowConfig().isMergeTrendlines();
    AppLogger.log(ChartLogWriter.DebugArea.PLOTTING, Level.FINER, this,
        new Object[] {"Merging trendlines", Boolean.valueOf(mergeTrendlines)});
    if(mergeTrendlines)
    {
      Set<String> trendlinesChartSetting = new HashSet<String>();
      Set<String> trendlinesConfigSetting = new HashSet<String>();
      Set<String> trendlinesChartSettingCopy = new HashSet<String>();
      Set<String> trendlinesConfigSettingCopy = new HashSet<String>();
      // Fills the four sets; the two copy sets decide whether there is a conflict to resolve.
      m_chartWindowSetting.getTrendlineStore().collectTrendlines(trendlinesChartSetting, trendlinesConfigSetting, trendlinesChartSettingCopy, trendlinesConfigSettingCopy);
      // With both copy sets empty there is nothing to merge and only a refresh is queued;
      // otherwise the user chooses, and a merge also saves the trendline and drawing settings.
      if(trendlinesChartSettingCopy.isEmpty() && trendlinesConfigSettingCopy.isEmpty())
      {
        scheduleRefresh();
      }
      else
      {
        boolean mergeTrendlineConfiguration = resolveTrendlineConflict();
        m_chartWindowSetting.getTrendlineStore().applyTrendlines(trendlinesChartSettingCopy, trendlinesConfigSettingCopy, mergeTrendlineConfiguration);
        if(mergeTrendlineConfiguration)
        {
          getControl().getSettings().getTrendlineSettings().save();
          getControl().getSettings().getDrawingSettings().save();
        }
      }
      // Every trendline named in either original set is reloaded, whichever branch ran above.
      Set<String> allTrendlines = new HashSet<String>();
      allTrendlines.addAll(trendlinesChartSetting);
      allTrendlines.addAll(trendlinesConfigSetting);
      for(String trendlineName: allTrendlines)
      {
        ChartSettingLoader.reloadTrendline(this, trendlineName);
      }
    }
  }
  
  private boolean resolveTrendlineConflict()
  {
    String userInput = "Multiple_chart_windows_load";
    String mergeOption = "Merge";
    String clearOption = "Clear";
    // The keys are turned into localized text before the dialog, and the chosen value is compared
    // with the localized merge text.
    userInput = Language.getString(userInput);
    mergeOption = Language.getString(mergeOption);
    clearOption = Language.getString(clearOption);
    Object userChoice = OptionDialog.show(this, userInput, 0, new Object[] {mergeOption, clearOption}, 1).getValue();
    
    // Clear is the default: a closed dialog (null) and a non-String value both count as Clear, and
    // only the merge text returns true.
    String stringUserChoice = clearOption;
    if(userChoice == null)  stringUserChoice = clearOption;
    else if(userChoice instanceof String)  stringUserChoice = (String)userChoice;
    AppLogger.log(ChartLogWriter.DebugArea.PLOTTING, Level.FINER, this,
        new Object[] {"Trendline conflict resolution", stringUserChoice});
    if(mergeOption.equals(stringUserChoice)) return true;
    return false;
  }
  
  public static void openChartImageDialog(AppContext control, JFrame owner) {
    String filename = chooseOpenPath(control, owner, IMAGE_FILE_FILTER);
    if (StringUtils.isNotEmpty(filename)) {
      showAndLoad(filename, control);
    }
  }
  
  // ----------------------------------------------------------------------------
  
  /**
   * Binds the actions to the current subchart and updates the selection.
   */
  public void refreshSelectionState() {
    Subchart current = getCurrentSubchart();
    // With no current subchart nothing is bound and the selection is not updated.
    if (current != null) {
      getActions().bindSubchart(current);
    } else {
      return;
    }
    
    m_subchartMgr.updateSelection();
  }
  
  public static void openChartTemplate(ChartWindow window, AppContext control, String filename) {
    // Without a window, the main window owns the dialogs.
    JFrame owner = window;
    if (owner == null) {
      owner = control.getMainWindow();
    }
    
    if (filename != null) {
      TemplateLoader loader = new TemplateLoader(control, window, owner);
      // A new window is made when there is no window, when the chart settings open templates in a
      // new window, or when they forbid replacing; otherwise the template replaces this window's
      // charts.
      boolean createNew = window == null || window.getChartSettings().isOpenInNewWindow() || !window.getChartSettings().isReplaceAllowed();
      loader.load(filename, createNew);
    } else {
      // A null filename lets the user pick a template in the dialog.
      new OpenTemplateDialog(owner, window, control).setVisible(true);
    }
  }
  
  public void saveAndRecord(String filename, ChartWindowSetting settings) {
    try {
      // The file is written first; any failure, in writing or in recording, is logged and stops
      // the steps after it.
      writeSettingsFile(filename, settings);
      
      if (m_control != null) {
        m_control.addRecentFile(filename);
      }

      getChartSettings().setFilePath(filename);
      
      // The file name is added to the config's recent list only once, and the list is sorted again
      // after each add.
      final String entry = getChartSettings().getFileName();
      if (getChartWindowConfig().getRecentFiles().contains(entry)) {
        return;
      }
      getChartWindowConfig().getRecentFiles().add(entry);
      Collections.sort(getChartWindowConfig().getRecentFiles());
      
    } catch (Exception ex) {
      AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, this, new Object[] {"", filename});
      StringUtils.logError("", ex);
    }
  }

  public static void saveSettingsQuietly(String filename, ChartWindowSetting settings) {
    try {
      // Like saveAndRecord without the recording, and only an IOException is caught.
      writeSettingsFile(filename, settings);
    } catch (IOException ex) {
      AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, settings, new Object[] {"", filename});
      StringUtils.logError("", ex);
    }
  }
  
  public static void writeSettingsFile(String filename, ChartWindowSetting settings) throws IOException {
    // prepare readies the setting before it is turned into XML.
    settings.prepare();
    
    FileOutputStream writer = null;
    try {
      writer = new FileOutputStream(filename);
      // getBytes() with no argument encodes in the platform default charset; the stream is closed
      // in finally even when writing fails.
      writer.write(toXml(settings).getBytes());
    } finally {
      if (writer != null) {
        writer.close();
      }
    }
  }
  
  private static String toXml(ChartWindowSetting settings) {
    return XmlGenerator.getXml(settings, XmlGenerator.NEW_HEADER);
  }
  
  public static String chooseSavePath(FileFilter filter, ChartWindow2 window) {
    // The chooser opens in the chart directory with the given filter; a cancelled dialog or an
    // empty path gives null.
    ThemedFileChooser chooser = new ThemedFileChooser(AppContext.getInstance().getChartDirectory());
    chooser.setFileFilter(filter);
    
    String filename = null;
    if (chooser.showSaveDialog(window.asFrame()) == JFileChooser.APPROVE_OPTION) {
      filename = chooser.getSelectedFile().getAbsolutePath();
    }
    
    return StringUtils.isNotEmpty(filename) ? filename : null;
  }

  private static String chooseOpenPath(AppContext control, JFrame owner, FileFilter filter) {
    ThemedFileChooser chooser = new ThemedFileChooser(control.getChartDirectory());
    chooser.setFileFilter(filter);

    String filename = null;
    if (chooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) {
      filename = chooser.getSelectedFile().getAbsolutePath();
    }

    return StringUtils.isNotEmpty(filename) ? filename : null;
  }

  // -----------------------------------------------------------------------
  // Menu bar
  // -----------------------------------------------------------------------

  private JMenu buildEditMenu() {
    // Edit items, then a separator, the edit action and the drawing items, in that order.
    SimpleThemedMenu editMenu = new SimpleThemedMenu("Edit");
    m_menuBuilder.addEditItems(editMenu.getPopupMenu(), false);
    editMenu.addSeparator();
    editMenu.add(getActions().getEditAction());
    m_menuBuilder.addDrawingItems(editMenu.getPopupMenu(), true);
    
    editMenu.setThemeKey("Classic");
    return editMenu;
  }

  // -----------------------------------------------------------------------
  // Build lazy menus
  // -----------------------------------------------------------------------

  public void rebuildFileMenu() {
    // A destroyed window leaves its menu as it is.
    if (isDestroyed()) {
      return;
    }

    m_fileMenu.removeAll();
    m_fileMenu.add(m_subchartOwner.getNewSubchartItem());
    m_fileMenu.add(m_subchartOwner.getRemoveSubchartItem());
    m_fileMenu.addSeparator();
    m_menuBuilder.addFileItems(m_fileMenu.getPopupMenu(), false);
    m_menuBuilder.addTemplateItems(m_fileMenu.getPopupMenu());
    m_fileMenu.addSeparator();
    m_fileMenu.add(m_actions.getExitAction());
    // Items added through addMenuItem are appended again after each rebuild, so they are kept.
    for (javax.swing.Action action : m_extraMenuItems) {
      m_fileMenu.add(action);
    }

    m_fileMenu.updateLayout();
  }


  public void destroyWindow() {
    // Checking and setting m_destroyed under the window lock lets the teardown run at most once,
    // even when two threads call it.
    synchronized (this) {
      if (m_destroyed) {
        return;
      }
      m_destroyed = true;
    }

    AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, this, new Object[] {"destroy"});
    // false means the content is not saved; only the layout is stored and the configuration
    // committed.
    saveConfiguration(false);

    // The listeners are removed under the same conditions the constructor used to add them.
    if (!isSettingsEnabled()) {
      m_control.removeConfigListener("Charts", m_chartConfigListener);
    }
    // Passes on the shutdown flag set by exitForShutdown.
    m_subchartMgr.destroy(m_isDuringApplicationShutdown);
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(m_keyEventDispatcher);

    m_toolTipFrame.destroy();
    m_toolbar.destroy();
    // Relies on createWindow having set the popup menu.
    m_chartPopUpMenu.destroy();
    m_listenerDestroyer.destroy();
    m_actions.destroy();
    m_chartWinMenuBar.destroy();
    m_subchartOwner.destroy();

    GroupManager.getInstance().removeListener((GroupListener) this);

    if (m_control.getTorleRelSettings().isEnabled()) {
      unregisterSettingsListener();
    }

    // dispose comes last, after every listener and component has been released.
    dispose();
  }


  @Override
  public String toString() {
    return m_debugString;
  }

  public TooltipConfig getTooltipHandler() {
    return getChartPanel().getTooltipHandler();
  }

  /** A grouped window charts the contract selected in its group, unless it charts that one already. */
  @Override
  public void onGroupChanged(feature.group.GroupEvent event) {
    jclient.Contract2 shown = getCurrentSubchart() == null ? null : getCurrentSubchart().getContract();
    // A null shown contract counts as different; conids are compared, so another object for the
    // same contract is not charted again.
    if (getWindowGroup() != WindowGroup.GROUP_NONE && isSupportedSymbol(event.getContract())
        && (shown == null || shown.getConid() != event.getContract().getConid())) {
      setContract(event.getContract());
    }
  }

  protected void setContract(Instrument2 contract) {
    // Linked windows set the contract on every subchart; unlinked ones set it only on the current
    // subchart.
    if (m_subchartMgr.isLinked()) {
      for (int i = 0; i < getSubcharts().size(); i++) {
        getSubcharts().get(i).setContract(contract);
      }
    } else {
      getCurrentSubchart().setContract(contract);
    }
    
    // The popup menu follows the contract whenever one has been set.
    if(m_chartPopUpMenu != null) {
      m_chartPopUpMenu.setContract(contract);
    }
  }

  public void refreshAll() {
    if (m_destroyed) {
      return;
    }

    // Order: toolbar, data caches, reload and rebind, then a repaint of the current chart.
    m_toolbar.refresh();
    flushChartData();
    reloadChart();
    getChartPanel().repaintChart();
  }

  /**
   * Runs quick QA checks on the data of the current chart.
   *
   * @param expectedCount minimum number of data items
   * @return true if all checks pass
   */
  public boolean chartQaTest(int expectedCount) {
    
    try {
      // The checks run in turn, and the first failure ends the test; it is logged with the
      // expected count and false is returned.
      checkRouters();
      checkHighLowData(expectedCount);
      checkIndicatorData(expectedCount);
      
    } catch (ChartCheckException ex) {
      AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, this,
          new Object[] {"Error in chartQaTest", Integer.valueOf(expectedCount)});
      StringUtils.logError(ex.getMessage(), ex);
      return false;
    }
    
    return true;
  }
  
  private void checkRouters() throws ChartCheckException {
    // The current contract must be non-empty, have a router broker, and have a router for the
    // primary graph's bar size and the chart's data type; the router's own validate runs last.
    Instrument2 contract = getCurrentSubchart().getSymbolSource().getContract();
    if (Instrument2.isEmpty(contract)) {
      throw new ChartCheckException("no ec exists");
    }
    final RouterBroker routerBroker = AppContext.getInstance().getRouterRegistry().getBroker(contract);
    if (routerBroker == null) {
      throw new ChartCheckException("5SecBarRouterTest no routers exist");
    }
    
    final BarRouter thisChartRouter = routerBroker.getRouter(contract,
        getChartSettings().getPrimaryGraphSettings().getTimeSettings().getBarSize(), getChartSettings().getDataType());
    if (thisChartRouter == null) {
      throw new ChartCheckException("5SecBarRouterTest no router exists");
    }
    
    thisChartRouter.validate();
  }
  
  private void checkHighLowData(int expectedCount) throws ChartCheckException {
    
    final HighLowDataSeries barSeries = getCurrentSubchart()
        .getDataSeries().getBarSeries();
    // The bar series must exist, hold at least expectedCount items and have valid value and domain
    // ranges; with expectedCount 100 and 99 items the check fails.
    if (barSeries == null) {
      throw new ChartCheckException("HighLowBarSeriesDataCheck no bar series exist");
    }
    if (barSeries.getItemCount() < expectedCount) {
      throw new ChartCheckException("HighLowBarSeriesDataCheck data count < "
          + expectedCount);
    }
    final ValueRange valueRange = barSeries.getValueRange(true);
    if (valueRange == null || !valueRange.isValid()) {
      throw new ChartCheckException("HighLowBarSeriesDataCheck invalid value range");
    }
    final ValueRange domainRange = barSeries.getDomainRange();
    if (domainRange == null || !domainRange.isValid()) {
      throw new ChartCheckException("HighLowBarSeriesDataCheck invalid domain range");
    }
  }
  
  private void checkIndicatorData(int expectedCount) throws ChartCheckException {
    final XYDataset dataset = getCurrentSubchart()
        .getDataSeries().getIndicatorDataset();
    // There must be at least one indicator series, and each series needs at least expectedCount
    // items; one short series fails the whole check.
    if (dataset == null || dataset.getSeriesCount() == 0) {
      throw new ChartCheckException("IndicatorDataCheck no indicator data");
    }
    
    for (int i = 0; i < dataset.getSeriesCount(); i++) {
      if (dataset.getItemCount(i) < expectedCount) {
        throw new ChartCheckException("IndicatorDataCheck data count < "
            + expectedCount);
      }
    }
  }
  
  /**
   * Lists all the chart files saved in the directory specified by the chart
   * window configuration object.
   * @return list of chart file names, or an empty list if there is no file.
   */
  public static ArrayList listChartFiles(ChartWindowConfig config) {
    final String folder = config.getChartFolder();
    final ArrayList result = new ArrayList();
    // An empty folder setting or a null listing both give an empty list, and names that map to an
    // empty chart name are left out.
    if (StringUtils.isEmpty(folder)) {
      return result;
    }
    
    final File[] content = OpenTemplateDialog.listFiles(folder);
    if (content != null) {
      for (int i = 0; i < content.length; i++) {
        // Each file's absolute path is turned into a chart name by ChartWindowConfig.toChartName.
        final String filePath = ChartWindowConfig.toChartName(content[i]
            .getAbsolutePath());
        if (StringUtils.isNotEmpty(filePath)) {
          result.add(filePath);
        }
      }
    }
    
    return result;
  }
  
  public boolean hasDataLoaded() {
    return getDataSeries().isLoaded();
  }
  
  public void applyGroupSelection(FundamentalsTemplate templateToApply) {
    for (Subchart subchart : getSubcharts()) {
      // Any cell edit in progress in a subchart's quote table is cancelled before the group state
      // changes.
      final QuoteTable table = subchart.getQuoteTable();
      if (table.isEditing()) {
        table.getCellEditor().cancelCellEditing();
      }
    }
    
    updateGroupState(templateToApply.getGroup());
  }

  public Window asWindow() {
    return this;
  }

  public boolean isSupportedSymbol(Instrument2 contract) {
    
    // Empty contracts and contracts of the UNSUPPORTED security type are rejected; onGroupChanged
    // relies on this to ignore such selections.
    if (Instrument2.isEmpty(contract)) {
      return false;
    }
    if (contract.getSecurityType() == SecurityType.UNSUPPORTED) {
      return false;
    }
    return true;
  }

  /**
   * Returns true if given file object is a directory or has the given extension.
   * @param file a file to be tested
   * @param extension file name ending to match
   */
  private static boolean isDirectoryOrMatchingFile(File file, String extension) {
    if (file == null) {
      return false;
    } else if (file.isDirectory()) {
      return true;
    } else if (file.getName().toLowerCase().endsWith(extension.toLowerCase())) {
      return true;
    } else {
      return false;
    }
  }
  
  public SubchartView getCurrentView() {
    return getCurrentSubchart();
  }
  
  /**
   * As a field initializer, it is created before the constructor body adds it as a key event
   * dispatcher; destroyWindow removes the same instance.
   */
  private final ChartKeyDispatcher m_keyEventDispatcher = new ChartKeyDispatcher(this, null);

  /** Guard flag read by the chart window classes; 0 is the plain behaviour. */
  public static int guardValue;

  /**
   * Only stored and read through the two accessors below.
   */
  private boolean m_pendingRestore;

  /** Set while a restore waits for the main window to show. */
  public void setPendingRestore(boolean pending) {
    m_pendingRestore = pending;
  }

  public boolean isPendingRestore() {
    return m_pendingRestore;
  }

  /**
   * These static helpers give other classes of this package access to private state and methods of
   * a window.
   */
  static boolean isDestroyedOf(ChartWindow window) {
    return window.m_destroyed;
  }

  static ToolTipFrame getToolTipFrameOf(ChartWindow window) {
    return window.m_toolTipFrame;
  }

  static MainWindowListener getMainWinListenerOf(ChartWindow window) {
    return window.m_mainWinListener;
  }

  /** Opens the settings dialog for the settings chosen for a new subchart. */
  static void applySettingsOf(ChartWindow window, TwsChartSettings settings) {
    window.showSettingsDialog(settings);
  }

  static void rebuildViewMenuOf(ChartWindow window) {
    window.rebuildViewMenu();
  }

  static void refreshSubchartDataOf(ChartWindow window) {
    window.refreshSubchartData();
  }

  public JFrame getFrame() {
    return this;
  }

  /** The component an action started from the chart's own buttons runs for: this window. */
  public Component getEventSource() {
    return this;
  }

  public Window getWindow() {
    return this;
  }

  public ChartWindowConfig getConfig() {
    return getChartWindowConfig();
  }

  public ChartPopupMenuBase getPopupMenu() {
    return m_chartPopUpMenu;
  }

  public TimePeriod getTimePeriod() {
    return getChartSettings().getPeriod();
  }

  public solleza.settings.TimeInterval getInterval() {
    return getChartSettings().getBarSize();
  }

  /** A period is supported up to the longest period the current chart allows. */
  public boolean isSupported(TimePeriod period) {
    TimePeriod max = getChartSettings().getMaxPeriod();
    // A null period is not supported, a null maximum means no limit, and otherwise a period passes
    // when compareTo places it at or below the maximum.
    return period != null && (max == null || period.compareTo(max) <= 0);
  }

  public void updateState() {
    // Enables or disables refresh first, then rebinds the actions to the current subchart.
    updateActionState();
    refreshSelectionState();
  }

  /**
   * Lays out and draws each subchart's view again with the data it has (a redraw, which rebuilds
   * the view, calls back here).
   */
  public void updateView() {
    // The frame is validated and repainted after each subchart has run its own updateView.
    forEachSubchart(subchart -> subchart.updateView());
    validate();
    repaint();
  }

  public void layoutPanels() {
    refreshSubcharts();
  }

  public void updateToolBar() {
    m_toolbar.refresh();
  }

  public com.ib.chart.gui.ChartView getCurrentChart() {
    return getCurrentSubchart();
  }

  /** Writes the settings as a template file; a failure is only logged. */
  public static void saveTemplate(String filename, ChartWindowSetting settings) {
    saveSettingsQuietly(filename, settings);
  }

  /** Loads the named template (a ".tpl" file of the settings folder) into the window; with none (null) it loads the settings it was made with. */
  public static void applyTemplate(ChartWindow window, AppContext control, String template) {
    if (template == null) {
      window.scheduleRestore(window.getRestoreCallback());
      return;
    }
    // The settings directory is joined directly to the name, so it needs its own trailing
    // separator: "dir/" and "a" give "dir/a.tpl". createNew false makes the template replace this
    // window's charts.
    String filename = control.getSettingsDirectory() + template + ".tpl";
    new TemplateLoader(control, window, window).load(filename, false);
  }

  /** Opens the chart saved in the file in a new window. */
  public static void restoreFromFile(String filename, AppContext control) {
    openChartNoListener(filename, control);
  }

  /** The hotkeys of the window are the trading hotkeys of its current chart, else the chart's own. */
  public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
    Subchart subchart = getCurrentSubchart();
    if (subchart == null) {
      return null;
    }
    return subchart.getTradeHotkeys() != null ? subchart.getTradeHotkeys() : subchart.getChart().getHotkeyHandler();
  }

  /** The config of the window's preferences; thumbnails have their own. */
  public ChartWindowConfig getWindowConfig() {
    return getChartWindowConfig();
  }

  /** Gives the window its saved bounds, or its default size when it keeps none. */
  public void restoreBounds() {
    WindowConfiguration config = getWindowConfiguration();
    // Saved bounds are used only when the config allows it and both width and height are positive;
    // a saved width of 0 falls back to the default size.
    if (getWindowConfig().usesSavedBounds() && config.getWidth() > 0 && config.getHeight() > 0) {
      setBounds(config.getX(), config.getY(), config.getWidth(), config.getHeight());
    } else {
      setSize(getDefaultSize());
    }
    afterRestore();
  }

  /** Lays the window out again once its bounds are restored. */
  protected void afterRestore() {
    validate();
    repaint();
  }

  /** What decorates the window's title bar: the window itself, which can show it as a group member. */
  public ChartWindow getFrameDecorator() {
    return this;
  }

  private final List<javax.swing.Action> m_extraMenuItems = new ArrayList<javax.swing.Action>();

  /** Adds an item to the end of the window's File menu. */
  public void addMenuItem(javax.swing.Action action) {
    // Kept in the list so that rebuildFileMenu adds it again, and added to the menu at once.
    m_extraMenuItems.add(action);
    m_fileMenu.add(action);
  }

  public List<javax.swing.Action> getExtraMenuItems() {
    return m_extraMenuItems;
  }

  /** The model of the chart the window shows now, or null when it shows none. */
  public com.ib.chart.charting.ChartModel getChartModel() {
    Subchart current = getCurrentSubchart();
    // Also null when the current subchart has no settings model.
    return current == null || current.getSettingsModel() == null ? null : current.getSettingsModel().getModel();
  }

  /** Opens a chart of the session's active contract over the trading window. */
  public static ChartWindow openFor(AppContext control, jclient.TradingWindow owner) {
    return openFor(control, owner, null);
  }

  /**
   * Opens a chart of the session's active contract over the trading window; the window is kept
   * with the open chart windows the registry lists.
   */
  public static ChartWindow openFor(AppContext control, jclient.TradingWindow owner, cybezo.settings.ChartWindowRegistry registry) {
    // The new window starts from the user's chart window config, with chart settings for the
    // session's active contract.
    ChartWindowConfig config = control.getSettings().getUserSettings().getChartWindowConfig();
    ChartWindowSetting setting = new ChartWindowSetting(config);
    setting.setChartSettings(belvalio.chart.ChartSettingsFactory.forContract(control.getActiveContract(), config));
    ChartWindow window = cybezo.settings.ChartWindowRegistry.createWindow(setting);
    // The restore is queued before the window is shown, and the window is placed over the owner
    // when one is given.
    window.scheduleRestore(window.getRestoreCallback());
    if (owner != null) {
      window.setLocationRelativeTo(owner);
    }
    window.setVisible(true);
    return window;
  }

  /**
   * Overlays the contracts on the current chart: a graph of each, made as the chart's own graph
   * is, after which the window restores its charts (as it does once it opens).
   */
  public void addContracts(jclient.Contract2[] contracts) {
    // Needs a current subchart. Each contract gets graph settings made from the primary graph's
    // settings, or default ones when there is no primary graph.
    TwsChartSettings settings = getCurrentSubchart().getChartSettings();
    TwsGraphSettings template = settings.getPrimaryGraphSettings();
    for (jclient.Contract2 contract : contracts) {
      settings.getGraphs().add(template != null ? template.createGraphSettings(contract) : TwsGraphSettings.create(contract));
    }
    // One restore with the window's own callback is queued after all graphs are added, and the
    // window is brought to the front.
    scheduleRestore(getRestoreCallback());
    toFront();
  }

  /** Adds a subchart of each contract, as many as the window has room for, and restores the window's charts. */
  public void addSubChart(jclient.Contract2[] contracts) {
    for (jclient.Contract2 contract : contracts) {
      // Each contract gets settings made from the window config and is added through the manager;
      // a single restore is queued after all of them.
      m_subchartMgr.addSubchart(ChartSettingsFactory.forContract(contract, getChartWindowConfig()), true);
    }
    scheduleRestore(getRestoreCallback());
    toFront();
  }
}
