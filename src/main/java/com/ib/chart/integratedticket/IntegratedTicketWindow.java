/*
 * Hosts a chart inside a ticket window: it builds the chart panel, its toolbar and a center panel
 * on demand, then forwards menu and hotkey commands to the panel. initChart must run before the
 * delegating commands, since they dereference chartPanel. releaseChart tears the chart down.
 * destroy also disposes the actions, the menu selector and the title holder, and detaches the
 * window listener. Static accessors give package helpers such as TicketDataProvider and
 * TicketToolbar the ticket frame, toolbar and center panel, while the static controlState gates
 * guards and setup branches throughout.
 */
package com.ib.chart.integratedticket;

import com.ib.chart.AbstractChartWindow;
import com.ib.chart.action.ChartActions;
import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.gui.ChartPopupMenuBase;
import com.ib.chart.gui.ChartTitleHolder;
import com.ib.chart.gui.ChartToolBarManager;
import com.ib.chart.gui.ChartView;
import com.ib.chart.gui.FieldBinder;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.integratedticket.IntegratedChart;
import feature.integratedticket.TicketWindow;
import feature.mdbuttons.Toolbar;

import solleza.indicator.IndicatorDescriptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.WindowAdapter;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Contract2;

import cybezo.settings.ChartSettingsStore;
import cybezo.settings.ChartWindowConfig;

import belvalio.AbstractContent;
import belvalio.IntegratedTicketContent;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import veldaren.LocalizedMenu;
import veldaren.MessagePanel;

import trader.common.ContractProvider;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;
import trader.configuration.ConfigListener;

import obtator.trader.common.ConditionComponent;

public class IntegratedTicketWindow
extends AbstractChartWindow
implements IntegratedChart,
FieldBinder,
ConditionComponent {
  /**
   * The owning ticket frame, which supplies the contract, hotkeys, selection, content store and
   * the slot where centerPanel is placed.
   */
  private final TicketWindow chartWindow;
  private final AppContext session;
  private final ChartActions actions;
  private final ChartWindowSetting windowSetting;
  private final ChartPopupMenuBase menu;
  /**
   * Null until initChart and again after releaseChart; the delegating on... methods dereference
   * it, so they require an initialized chart.
   */
  private TicketChartPanel chartPanel;
  /**
   * Created at the end of initChart and cleared by releaseChart; under zero state,
   * setChartToolbarShown does nothing while it is null.
   */
  private ChartToolBarManager helper;
  private ChartTitleHolder holder;
  private WindowAdapter windowListener;
  private boolean destroyed;
  /**
   * Submenus built once by createChartMenu and reused on later calls.
   */
  private LocalizedMenu chartMenu;
  private LocalizedMenu toolbarMenu;
  private Toolbar toolbar;
  /**
   * Created lazily by showOverlay to stand in for the chart component.
   */
  private JPanel overlayPanel;
  /**
   * Registered in initChart and removed again in releaseChart.
   */
  private final ConfigListener configListener = new TicketConfigListener(this);
  private final ContractProvider contractProvider = new TicketDataProvider(this);
  private final JPanel centerPanel = new JPanel(new BorderLayout());
  public static int controlState;

  @Override
  public ChartActions getActions() {
    return this.actions;
  }

  @Override
  public ChartPopupMenuBase getPopupMenu() {
    return this.menu;
  }

  @Override
  public ChartWindowSetting getWindowSetting() {
    return this.windowSetting;
  }

  public TicketChartPanel getChartPanel() {
    return this.chartPanel;
  }

  @Override
  public JFrame getFrame() {
    return this.chartWindow;
  }

  public HotkeyHandler getHotkeyHandler() {
    return this.chartWindow.getHotkeys();
  }

  public boolean hasChartPanel() {
    return this.chartPanel != null;
  }

  @Override
  public ChartTitleHolder getTitleHolder() {
    return this.holder;
  }

  @Override
  public boolean isDisposed() {
    return this.destroyed;
  }

  @Override
  public ChartContext2 getChart() {
    return this.chartPanel.getChart();
  }

  /**
   * Only wires up the helpers and the window listener; the chart itself is not built until
   * initChart.
   */
  public IntegratedTicketWindow(TicketWindow ticketWindow) {
    this.session = AppContext.getInstance();
    this.chartWindow = ticketWindow;
    this.actions = new ChartActions(this);
    this.menu = new TicketPopupMenu(this);
    // getChartWindowConfig reads the session assigned above, so that assignment must come first.
    this.windowSetting = new ChartWindowSetting(this.getChartWindowConfig());
    this.holder = new ChartTitleHolder(this.session, this.chartWindow.getContext().getOwner().getFrame(), this);
    this.windowListener = new TicketWindowListener(this);
    this.chartWindow.addWindowListener(this.windowListener);
  }

  @Override
  public void setChartToolbarShown(boolean useChartToolbar) {
    // With zero state and no toolbar manager yet, the request is dropped.
    if (controlState == 0) {
      if (this.helper == null) {
        return;
      }
    }
    this.chartWindow.setToolBar(useChartToolbar, this.helper);
  }

  /**
   * Empties the session's chart cache and refreshes the config before the redraw; requires a chart
   * panel.
   */
  @Override
  public void onRefreshAll() {
    this.session.getChartCache().reset();
    this.getChartWindowConfig().refresh();
    this.chartPanel.redraw();
  }

  @Override
  public ChartWindowConfig getChartWindowConfig() {
    return this.session.getUserSettings().getChartPreferences().getWindowPreferences().getConfig();
  }

  @Override
  public void onToggleCrosshair() {
    this.chartPanel.onToggleCrosshair();
  }

  /**
   * With zero state, returns TwsChartSettings.EMPTY instead of touching a missing panel.
   */
  @Override
  public TwsChartSettings getChartSettings() {
    if (controlState == 0) {
      if (this.chartPanel == null) {
        return TwsChartSettings.EMPTY;
      }
    }
    return this.chartPanel.getChartData().getSettings();
  }

  public void showMessage(String message, Color color) {
    this.chartWindow.showMessage(message, color);
  }

  @Override
  public void updateToolBar() {
    // Assumes initChart has created the toolbar manager.
    this.helper.update();
  }

  @Override
  public AbstractContent getContent() {
    return this.chartWindow.getContentStore().get(IntegratedTicketContent.class);
  }

  public void setContract(Contract2 contract) {
    this.chartWindow.setContract(contract);
  }

  /**
   * Loads the contract into the panel's load state, whereas setContract hands it to the ticket
   * frame.
   */
  public void applyContract(Contract2 contract) {
    this.chartPanel.getLoadState().load(contract);
  }

  /**
   * With zero state, a second call returns at once, so an existing chart is not rebuilt.
   */
  public void initChart() {
    if (controlState == 0) {
      if (this.chartPanel != null) {
        return;
      }
    }
    // Settings are built from the ticket's contract and the window config; stored per-contract
    // settings are then applied, and the ticket frame becomes their owner.
    ChartWindowConfig windowConfig = this.session.getUserSettings().getChartPreferences().getWindowPreferences().getConfig();
    TwsChartSettings settings = ChartSettingsFactory.create(this.chartWindow.getContract(), windowConfig);
    ChartSettingsStore.apply(this.chartWindow.getContract(), settings);
    settings.setOwner(this.chartWindow);
    this.toolbar = new TicketToolbar(this, false, false);
    this.chartPanel = new TicketChartPanel(settings, this, this.getHotkeyHandler(), this.chartWindow.getSelectionProvider(), this.toolbar, this.contractProvider);
    // Replaces any earlier center content with the toolbar above the chart, then revalidates so
    // Swing lays out the new children.
    this.centerPanel.removeAll();
    this.centerPanel.add((Component)this.toolbar.getPanel(), "North");
    this.centerPanel.add((Component)this.chartPanel.getChartComponent(), "Center");
    this.chartWindow.addCenterPanel(this.centerPanel);
    this.centerPanel.revalidate();
    this.centerPanel.repaint();
    this.chartPanel.sortGraphKeys();
    // Cleared after the graph keys are sorted, so setup changes do not leave the settings marked
    // dirty.
    settings.setDirty(false);
    this.menu.refreshMenu();
    this.windowSetting.apply(settings);
    this.chartPanel.addBinder(this);
    // Listens for chart configuration changes; releaseChart removes this same listener.
    this.session.addConfigListener(ConfigurationNode.CHARTS, this.configListener);
    this.getChart().startUpdates();
    // The toolbar manager is made after updates start, and the remaining setup runs later on the
    // Swing event thread through DeferredChartInit.
    this.helper = new ChartToolBarManager(this);
    this.helper.update();
    SwingUtilities.invokeLater(new DeferredChartInit(this));
  }

  /**
   * Disables the frame menu, disposes the toolbar manager, unregisters the config listener, and
   * unbinds then destroys the panel; with zero state chartPanel ends null, so initChart can build
   * it again.
   */
  public void releaseChart() {
    this.chartWindow.setMenuEnabled(false);
    if (controlState == 0) {
      if (this.helper != null) {
        this.helper.dispose();
      }
    }
    if (controlState == 0) {
      if (this.configListener != null) {
        this.session.removeConfigListener(ConfigurationNode.CHARTS, this.configListener);
      }
    }
    if (controlState == 0) {
      if (this.chartPanel != null) {
        this.chartPanel.removeBinder(this);
        this.chartPanel.destroy();
      }
      this.chartPanel = null;
    }
    this.helper = null;
  }

  /**
   * With zero state, destroyed is set before any teardown, so repeated calls return at once;
   * releaseChart runs before the actions and the title holder are disposed.
   */
  public void destroy() {
    if (controlState == 0) {
      if (this.destroyed) {
        return;
      }
      this.destroyed = true;
      this.releaseChart();
      this.actions.dispose();
      this.menu.disposeSelector();
      this.holder.dispose();
    }
    if (controlState == 0) {
      if (this.helper != null) {
        this.chartWindow.setToolBar(false, this.helper);
      }
    }
    // Undoes the addWindowListener from the constructor.
    this.chartWindow.removeWindowListener(this.windowListener);
  }

  public void addIndicator(IndicatorDescriptor descriptor) {
    this.chartPanel.addIndicator(descriptor);
  }

  public void onZoomIn() {
    this.chartPanel.onZoomIn();
  }

  public void onZoomOut() {
    this.chartPanel.onZoomOut();
  }

  public void onShowHideVolume() {
    this.getChartPanel().onShowHideVolume();
  }

  @Override
  public void onAddArrow() {
    this.getChartPanel().getChart().addArrow();
  }

  public void onRemoveMarker() {
    this.chartPanel.onRemoveMarker();
  }

  public void onRemoveAllMarker() {
    this.chartPanel.onRemoveAllMarker();
  }

  public void onUndo() {
    this.getChartPanel().getChart().getHistory().undo();
  }

  public void onRedo() {
    this.getChartPanel().getChart().getHistory().redo();
  }

  public void onGoTo() {
    this.getChartPanel().onGoTo();
  }

  public void onRefresh() {
    this.getChartPanel().onRefresh();
  }

  public void onGoToNow() {
    this.getChartPanel().onGoToNow();
  }

  public void onPrimaryChartParameters() {
    this.chartPanel.onPrimaryChartParameters();
  }

  public void onAddHorizontalSpace() {
    this.getChartPanel().onAddHorizontalSpace();
  }

  public void onRemoveHorizontalSpace() {
    this.getChartPanel().onRemoveHorizontalSpace();
  }

  public void onAddFibonacciLine() {
    this.getChartPanel().getChart().addFibonacciLine();
  }

  public void onToggleBarType() {
    this.getChartPanel().onToggleBarType();
  }

  /**
   * Toggles the dashboard toolbar: with zero state the stored flag is inverted (shown true becomes
   * false), saved to the config, then applied through setChartToolbarShown.
   */
  public void onOpenDashboard() {
    ChartWindowConfig windowConfig = this.getChartWindowConfig();
    boolean enabled = this.getChartWindowConfig().isChartToolbarShown();
    if (controlState == 0) {
      enabled = enabled ? false : true;
    }
    windowConfig.setChartToolbarShown(enabled);
    this.setChartToolbarShown(this.getChartWindowConfig().isChartToolbarShown());
  }

  public void refreshWindow() {
    this.chartWindow.adjustSplitLayout();
  }

  /**
   * Builds a new Chart menu on each call from ChartActions, with separators grouping navigation,
   * volume, undo and redo, refresh, drawing, marker, configure and close items.
   */
  public LocalizedMenu createChartMenu() {
    LocalizedMenu menu = new LocalizedMenu("Chart_Txt");
    menu.add(this.actions.getChartParametersAction());
    menu.add(ChartActions.toCheckBoxItem(this.actions.getCrosshairAction()));
    // With nonzero state, it returns the cached chartMenu field instead of the menu assembled so
    // far.
    if (controlState != 0) {
      return this.chartMenu;
    }
    if (this.chartMenu == null) {
      this.chartMenu = this.actions.getBarTypeSelector().createMenu();
    }
    menu.add(this.chartMenu);
    menu.add(this.actions.getGoToAction());
    menu.add(this.actions.getGoToNowAction());
    if (this.toolbarMenu == null) {
      this.toolbarMenu = this.actions.getSpacingSelector().createMenu();
    }
    menu.add(this.toolbarMenu);
    menu.add(this.actions.getZoomInAction());
    menu.add(this.actions.getZoomOutAction());
    menu.addSeparator();
    menu.add(this.actions.getVolumeAction());
    menu.addSeparator();
    menu.add(this.actions.getUndoAction());
    menu.add(this.actions.getRedoAction());
    menu.addSeparator();
    menu.add(this.actions.getRefreshAction());
    menu.addSeparator();
    menu.add(this.actions.getAddArrowAction());
    menu.add(this.actions.getFibonacciAction());
    menu.addSeparator();
    menu.add(this.actions.getRemoveMarkerAction());
    menu.add(this.actions.getRemoveAllMarkersAction());
    menu.add(ChartActions.toCheckBoxItem(this.actions.getDashboardAction()));
    menu.addSeparator();
    menu.add(this.actions.getConfigureAction());
    menu.addSeparator();
    menu.add(this.actions.getCloseAction());
    return menu;
  }

  public void refreshAllData() {
    this.chartPanel.restart();
    this.chartPanel.revalidateAll();
  }

  /**
   * Reverses showOverlay and expects overlayPanel to have been created there.
   */
  public void restoreChartPanel() {
    this.centerPanel.remove(this.overlayPanel);
    this.centerPanel.add((Component)this.chartPanel.getChartComponent(), "Center");
    this.centerPanel.revalidate();
    this.centerPanel.repaint();
  }

  /**
   * With zero state, swaps the chart component for a MessagePanel made on first use and repaints
   * the center panel; otherwise only the existing overlay is repainted.
   */
  public void showOverlay() {
    JPanel target = this.overlayPanel;
    if (controlState == 0) {
      if (this.overlayPanel == null) {
        this.overlayPanel = new MessagePanel(ActionTags.CHART_HIDDEN.getText());
      }
      this.centerPanel.remove((Component)this.chartPanel.getChartComponent());
      this.centerPanel.add((Component)this.overlayPanel, "Center");
      this.centerPanel.revalidate();
      target = this.centerPanel;
    }
    target.repaint();
  }

  @Override
  public boolean isSynchronized() {
    return this.getChartPanel().getChartData().isSynchronized();
  }

  @Override
  public ChartView getChartView() {
    return this.getChartPanel();
  }

  /**
   * Static accessors used by package helpers such as TicketDataProvider and TicketToolbar.
   */
  static TicketWindow chartWindowOf(IntegratedTicketWindow integratedTicketWindow) {
    return integratedTicketWindow.chartWindow;
  }

  static ChartTitleHolder holderOf(IntegratedTicketWindow integratedTicketWindow) {
    return integratedTicketWindow.holder;
  }

  static Toolbar toolbarOf(IntegratedTicketWindow integratedTicketWindow) {
    return integratedTicketWindow.toolbar;
  }

  static JPanel centerPanelOf(IntegratedTicketWindow integratedTicketWindow) {
    return integratedTicketWindow.centerPanel;
  }
}
