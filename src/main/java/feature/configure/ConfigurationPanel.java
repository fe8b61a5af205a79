package feature.configure;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.TreePanel;
import feature.configure.plugins.custom.ConfigurationRootPlugin;
import feature.configure.plugins.custom.OrderPresetsPlugin;
import feature.configure.plugins.generic.ClosableNode;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.fx.FxConfigNode;
import feature.ui.SearchBar;
import feature.ui.TreeUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import jclient.AppContext;

import jhelp.HelpManager;

import belvalio.IContentProvider;
import belvalio.OrderDefaultLink;

import veldaren.SplitPane;
import veldaren.TreeItem;

import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.configuration.gui.MessageBar;

import obtator.veldaren.TitleText;
import obtator.jutils.thread.DelayedTask;

/**
 * Allows user configuration of settings
 */
public class ConfigurationPanel extends JPanel implements TreeSelectionListener
{
  /** title of this panel */
  public static final String TITLE = "Configuration";
  /** A constant for default sized dimension */
  private static final Dimension DEFAULT_SIZE = new Dimension(800, 660);
  /** Panel holding the message bar and the current panel */
  private JPanel contentContainer;
  /** A scrolling pane for content panel */
  private JScrollPane contentScrollPane;
  /**
   * Tree and filter components uses in navigation
   */
  private TreePanel treePanel;
  /** The current panel */
  private BasePanel currentPanel = null;
  /** The current selected context node */
  private ConfigContext selectedNode = null;
  /** An area used to report status */
  private MessageBar messageBar;
  /** Divides navigation region and configuration panel region */
  private SplitPane splitPane;
  /** Provides initial nodes in tree */
  private IContentProvider contentProvider;
  /** Configuration window */
  private ConfigurationDialog dialog;
  /** True when intialization is completed */
  private boolean initialized;
  /** Indicates action to take after loading plugin */
  private ConfigurationCommand pendingCommand = ConfigurationCommand.NONE;
  /** Context info */
  private BuildFlags context;
  /** A private container */
  private Container parentContainer;
  /** Holds the actions of the selected plugin */
  private final JPanel actionPanel = new JPanel(new BorderLayout());
  /** Primary action */
  private final TaggedAction primaryAction = new PrimaryAction(this, ActionTags.OK);
  /** Secondary action */
  private final TaggedAction secondaryAction = new SecondaryAction(this, ActionTags.CANCEL);
  /** Tertiary action */
  private final TaggedAction tertiaryAction = new TertiaryAction(this, ActionTags.APPLY);
  /** Used to filter contents in tree */
  private SearchBar searchBar;
  /** Left side panel */
  private JPanel navigationPanel;
  /** Bottom panel */
  private JPanel bottomPanel = new JPanel(new BorderLayout());
  /** Panel uses for footer */
  private JPanel footerPanel = new FooterPanel(null);
  /** State tracker */
  private final StateTracker stateTracker = new StateTracker();
  /** Receiver for dispatched events */
  private final ConfigEventListener eventListener = new ConfigEventHandler(this, null);

  /**
   * Returns the treePanel instance
   *
   * @return treePanel
   */
  public TreePanel getTreePanel()
  {
    return treePanel;
  }

  /**
   * Returns the current selected node
   *
   * @return current selected node
   */
  public ConfigContext getSelectedNode()
  {
    if (treePanel == null)
    {
      return null;
    }

    return treePanel.getSelectedNode();
  }

  /**
   * Returns the current panel
   *
   * @return the current panel
   */
  public BasePanel getCurrentPanel()
  {
    return currentPanel;
  }

  /** The same as getCurrentPanel. */
  public BasePanel getSelectedPanel()
  {
    return currentPanel;
  }

  /**
   * Returns the message bar
   *
   * @return the message bar
   */
  public MessageBar getMessageBar()
  {
    return messageBar;
  }

  /**
   * Returns the tracker of visited nodes
   *
   * @return the state tracker
   */
  public StateTracker getStateTracker()
  {
    return stateTracker;
  }
  
  private static AppContext getConfigContext()
  {
    return AppContext.getInstance();
  }

  /**
   * Creates a {@code ConfigurationPanel}
   *
   * @param context the context information
   */
  public ConfigurationPanel(BuildFlags context)
  {
    initialized = false;
    this.context = context;
  }

  /**
   * Opens the window with this panel
   *
   * @return the window containing this panel
   */
  public ConfigurationDialog openWindow()
  {
    initialize();
    return showFrame((JFrame) null);
  }

  /**
   * Used to determine what to do when selected configuration is changed
   *
   * @return true if window is closed
   */
  public boolean isWindowClosed()
  {
    return (dialog == null);
  }

  /**
   * Returns the parent container
   *
   * @return the parent container
   */
  @Override
  public Container getParent()
  {
    if (parentContainer == null)
    {
      return super.getParent();
    }

    return parentContainer;
  }

  /**
   * Reads the panel containing the current panel
   *
   * @return panel containing the current panel
   */
  private JPanel getContentPanel()
  {
    if (contentContainer == null)
    {
      contentContainer = new JPanel();
    }

    return contentContainer;
  }

  /**
   * Returns a {@code JScrollPane} for the current panel
   *
   * @return {@code JScrollPane} for the current panel
   */
  private JScrollPane getScrollPane()
  {
    if (contentScrollPane == null)
    {
      contentScrollPane = new JScrollPane(
          ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    return contentScrollPane;
  }

  protected void initialize()
  {
    // Idempotent guard: showFrame, showDialog and openWindow all call this, so the components are
    // built only once.
    if (initialized)
    {
      return;
    }

    contentProvider = createContentProvider(getConfigContext());
    context.getRootNode().addListener(eventListener);
    treePanel = new TreePanel(context.getRootNode(), context.getModel(), context
        .getFilterModel());
    treePanel.getTree().addMouseListener(new TreeClickListener(this));
    treePanel.addSelectionListener(this);
    messageBar = new MessageBar(context.getRootNode().getMessageSource());
    searchBar = new SearchBar(treePanel.getFilter(),
        context.getFilterModel(), treePanel.getTree());
    treePanel.getTree().addMouseListener(
        new TreeReleaseListener(this));
    // Create content for the bottom panel
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(primaryAction.createButton());
    buttonPanel.add(SwingUiUtils.createSpacer());
    buttonPanel.add(secondaryAction.createButton());
    buttonPanel.add(SwingUiUtils.createSpacer());
    buttonPanel.add(tertiaryAction.createButton());
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(
        SwingUiUtils.SPACING.height,
        0,
        SwingUiUtils.SPACING.height,
        0));
    // Add content to bottom panel
    bottomPanel.add(buttonPanel, BorderLayout.NORTH);
    // Set up content panel
    final JPanel monitorPanel = getContentPanel();
    monitorPanel.setLayout(new BorderLayout());
    monitorPanel.add(messageBar, BorderLayout.NORTH);
    monitorPanel.add(getScrollPane(), BorderLayout.CENTER);
    Dimension preferredSize = context.getRootNode().getPreferredPanelSize();
    // The message bar sits above the scroll pane in the same container, so its height is added to
    // the root node's preferred size; a minimum of 0x0 lets the split pane shrink the content side
    // freely.
    preferredSize.height += messageBar.getPreferredSize().height;
    monitorPanel.setPreferredSize(preferredSize);
    monitorPanel.setMinimumSize(new Dimension(0, 0));
    // Create the left side panel to handle navigation
    navigationPanel = new JPanel();
    navigationPanel.setLayout(new BorderLayout());
    navigationPanel.add(treePanel, BorderLayout.CENTER);

    // When embedded the search bar is not shown at start; handlePropertySelected may still add it
    // later.
    if (!getConfigContext().isEmbedded())
    {
      navigationPanel.add(searchBar, BorderLayout.NORTH);
    }

    navigationPanel.add(actionPanel, BorderLayout.SOUTH);
    // The navigation side starts 210 pixels wide.
    splitPane = new SplitPane(contentProvider,
        SplitPane.ORIENTATION, 1, true, navigationPanel, monitorPanel,
        210);
    splitPane.setOneTouchExpandable(false);
    // Add all the components to this panel
    this.setLayout(new BorderLayout());
    this.add(bottomPanel, BorderLayout.SOUTH);
    this.add(splitPane, BorderLayout.CENTER);
    initialized = true;
  }

  /**
   * Shows the configuration window over the specified frame.
   *
   * @param applicationWindow frame of the application showing Configuration window
   * @return Configuration window
   */
  public ConfigurationDialog showFrame(JFrame applicationWindow)
  {
    initialize();

    // A visible window owned by a different frame is closed and dropped so it can be rebuilt under
    // the new owner.
    if ((dialog != null) && (applicationWindow != null))
    {
      if (dialog.isVisible() && (applicationWindow != dialog.getOwner()))
      {
        // recreate new window under new owner:
        dialog.close();
        dialog = null;
      }
    }

    if (applicationWindow != null)
    {
      // A hidden window under another owner is also rebuilt; a window already under this owner is
      // reused as is. A null owner never creates a window, so the result may be null.
      if ((dialog == null) || (!dialog.isVisible() && (applicationWindow != dialog.getOwner())))
      {
        dialog = new ConfigurationDialog(this, getConfigContext(), applicationWindow);
        // Select the root node
        try
        {
          // Selecting the root loads its panel, actions and help id; a validation failure here
          // leaves the window open without a loaded panel.
          selectPlugin(context.getRootNode());
        }
        catch (ConfigValidationException e999)
        {
          // Ignore
        }
      }
    }
    return dialog;
  }

  /**
   * Shows the configuration window over the specified dialog.
   *
   * @param applicationWindow dialog showing the Configuration window
   * @return Configuration window
   */
  public ConfigurationDialog showDialog(JDialog applicationWindow)
  {
    initialize();

    if ((dialog != null) && (applicationWindow != null))
    {
      if (dialog.isVisible() && (applicationWindow != dialog.getOwner()))
      {
        // recreate new window under new owner:
        dialog.close();
        dialog = null;
      }
    }

    if (applicationWindow != null)
    {
      // Same reuse rules as showFrame, but for a dialog owner.
      if ((dialog == null) || (!dialog.isVisible() && (applicationWindow != dialog.getOwner())))
      {
        dialog = new ConfigurationDialog(this, getConfigContext(), applicationWindow);
        // Select the root node
        try
        {
          selectPlugin(context.getRootNode());
        }
        catch (ConfigValidationException e999)
        {
          // Ignore
        }
      }
    }
    return dialog;
  }

  /**
   * Loads the plugin of the newly selected tree node
   */
  public void valueChanged(TreeSelectionEvent event)
  {
    if (event == null)
    {
      return;
    }

    TreePath path = event.getNewLeadSelectionPath();
    if (path == null)
    {
      return;
    }

    getMessageBar().clear();
    // Only ConfigContext nodes load a panel; validation errors are reported later on the event
    // queue, outside the selection callback.
    Object node = event.getNewLeadSelectionPath().getLastPathComponent();

    if (node instanceof ConfigContext)
    {
      try
      {
        selectPlugin((ConfigContext) node);
      }
      catch (ConfigValidationException e999)
      {
        SwingUtilities.invokeLater(new ErrorReportTask(this, e999));
      }
    }
  }

  /**
   * Updates the title shown in the message bar when the given node is the selected one
   *
   * @param newNode the node whose title changed
   */
  public void deselectPlugin(ConfigContext newNode)
  {
    if (selectedNode == null)
    {
      return;
    }

    // Acts only when the given node is the one selected now; other nodes' title changes are
    // ignored.
    if (selectedNode != newNode)
    {
      return;
    }

    if (selectedNode instanceof ClosableNode)
    {
      ((ClosableNode) selectedNode).refresh();
    }

    messageBar.setTitle("<html><b>" + selectedNode.getTitle() + "</b></html>");
  }

  /**
   * Shows or hides the search bar depending on the given node
   *
   * @param node the selected node
   */
  public void handlePropertySelected(ConfigContext node)
  {
    // Nodes outside the current tree leave the search bar unchanged. The search bar is shown only
    // for the configuration root; elsewhere its filter is reset before it is hidden.
    boolean usePropertySave = treePanel.containsNode(node);
    if (!usePropertySave)
    {
      return;
    }

    if (node instanceof ConfigurationRootPlugin)
    {
      navigationPanel.add(searchBar, BorderLayout.NORTH);
    }
    else
    {
      searchBar.reset();
      navigationPanel.remove(searchBar);
    }
  }

  /**
   * Shows the panel of the given node and makes it the selected node
   *
   * @param pluginNode the node to select
   * @throws ConfigValidationException if the order link could not be stored
   */
  private void selectPlugin(ConfigContext pluginNode)
      throws ConfigValidationException
  {
    // Track current node, special case for order default links
    storeOrderLink(pluginNode);
    // Update the panel area
    if (currentPanel != pluginNode.getPanel())
    {
      long start = System.currentTimeMillis();
      JPanel contentPanel = getContentPanel();
      JScrollPane scrollPane = getScrollPane();
      // Remove previously set panel
      if (currentPanel != null)
      {
        scrollPane.setViewportView(null);
        contentPanel.remove(currentPanel);
      }
      contentPanel.remove(scrollPane);
      // Load the cached panel
      currentPanel = pluginNode.getPanel();
      currentPanel.prepareForDisplay();
      currentPanel.updateView();
      if (currentPanel.isScrollable())
      {
        // Container JScrollPane
        contentPanel.add(scrollPane, BorderLayout.CENTER);
        scrollPane.setViewportView(currentPanel);
        scrollPane.validate();
        scrollPane.repaint();

        // The viewport is adjusted later on the event queue, after validation has sized the new
        // view.
        StringUtils.runLater(new ViewportTask(this, scrollPane));
      }
      else
      {
        contentPanel.add(currentPanel, BorderLayout.CENTER);
        // Update the panel
        contentPanel.validate();
        contentPanel.repaint();
      }
      long end = System.currentTimeMillis();
      StringUtils.logDebug("Plugin Name: " + pluginNode.getName() + " loaded in "
                           + (end - start));
    }
    // Update the internal link
    if (selectedNode != pluginNode)
    {
      selectedNode = pluginNode;
      // Set the buttons on the panel
      loadPluginActions(pluginNode);
      // Update the title
      deselectPlugin(pluginNode);
    }

    // Test if there is a pending command to process
    if (pendingCommand != null)
    {
      if (selectedNode instanceof CommandReceiver)
      {
        // Run the command after a short delay
        CommandReceiver plugin = (CommandReceiver) selectedNode;
        final ConfigurationCommand cmd = pendingCommand;
        pendingCommand = ConfigurationCommand.NONE;
        Runnable task = new CommandTask(this, plugin, cmd);

        // The command is copied and pendingCommand reset to NONE before scheduling, so a later
        // selection cannot run it twice; it runs about 300 ms later, once the panel has been laid
        // out. Only a CommandReceiver consumes it, otherwise it stays pending for the next
        // selection.
        DelayedTask.schedule(300,
                task);
      }
    }

    boolean isEmbedded = getConfigContext().isEmbedded();

    // Update the help ids unless embedded
    if (!isEmbedded)
    {
      if (dialog != null)
      {
        // openWindow calls initialize and showFrame(null); with a null owner showFrame does not
        // rebuild the window and just returns the existing dialog.
        ConfigurationDialog specialWindow = openWindow();
        specialWindow
            .getButtonBar().getHelpButton().setHelpId(pluginNode.getHelpId());
      }

      HelpManager.getInstance().showMapId(
          pluginNode.getHelpId());
    }

    // Track the selection
    refreshState(pluginNode);
  }

  /**
   * Forwards order default link changes to the order presets plugin
   *
   * @param pluginNode the node being selected
   * @throws ConfigValidationException if the link could not be stored
   */
  private void storeOrderLink(ConfigContext pluginNode)
      throws ConfigValidationException
  {
    // Leaving an OrderDefaultLink hands the link to the presets plugin together with the next
    // node, or null when the next node is not a link. The return means recordLink is not also
    // called for the new node in that case.
    if (selectedNode instanceof OrderDefaultLink && pluginNode != selectedNode)
    {
      // Check for existence of Order Preference plugin
      OrderPresetsPlugin orderPlugin = (OrderPresetsPlugin) context.getPlugin(
              ConfigurationNode.orderPresets);

      if (orderPlugin == null)
      {
        return;
      }
      // Forward calls to order preference page
      OrderDefaultLink nextNode = null;
      if (pluginNode instanceof OrderDefaultLink)
      {
        nextNode = (OrderDefaultLink) pluginNode;
      }

      orderPlugin.transferLink((OrderDefaultLink) selectedNode, nextNode);
      return;
    }

    // Reached only when the previous selection was not a link leaving for another node;
    // reselecting the same node records nothing.
    if (!(pluginNode instanceof OrderDefaultLink))
    {
      return;
    }

    if (pluginNode == selectedNode)
    {
      return;
    }

    OrderPresetsPlugin orderPlugin = (OrderPresetsPlugin) (context
        .getPlugin(ConfigurationNode.orderPresets));

    if (orderPlugin == null)
    {
      return;
    }
    orderPlugin.recordLink((OrderDefaultLink) pluginNode);
  }

  /**
   * Shows the actions of the given node below the tree
   *
   * @param pluginNode the selected node
   */
  public void loadPluginActions(ConfigContext pluginNode)
  {
    actionPanel.removeAll();
    Configurable configurable = pluginNode
        .getConfigurable();

    if (configurable != null)
    {
      actionPanel.add(configurable.asPanel());

      configurable.updateItems(pluginNode, treePanel.getTree(),
          treePanel.getModel());
      actionPanel.repaint();
    }

    SwingUiUtils.refreshLayout((Component) navigationPanel);
  }

  /**
   * Sets a command to take after loading a plugin
   *
   * @param cmd indicates command
   */
  public void setPendingCommand(ConfigurationCommand cmd)
  {
    pendingCommand = cmd;
  }

  /**
   * Commits the changes and closes the window
   */
  private void saveConfiguration()
  {
    // Closing, persisting and resetting the search bar happen only when every node committed; on a
    // validation failure the window stays open at the failing node.
    if (commitChanges(true))
    {
      if (getConfigContext().getSettings().hasPendingChanges())
      {
        getConfigContext().getSettings().apply(true);
      }

      getConfigContext().persist();
      if (dialog != null)
      {
        dialog.close();
      }

      handlePropertySelected(context.getRootNode());
    }
  }

  private void discardChanges()
  {
    // Reverting and reloading happen only when the rejecting commit succeeded.
    if (commitChanges(false))
    {
      refreshState(selectedNode);
      getActivePlugin().revert(true);

      if (getConfigContext().getSettings().hasPendingChanges())
      {
        getConfigContext().getSettings().apply(true);
        getConfigContext().getSettings().reload();
      }

      getConfigContext().persist();
    }
  }

  /**
   * Finds the plugin owning the selected node
   *
   * @return the plugin of the selected node, or the root node
   */
  private ConfigurationNode getActivePlugin()
  {
    ConfigurationNode plugin = null;

    // Maps the selection to its top-level plugin; anything unmatched, including no selection,
    // falls back to the root node.
    if (selectedNode instanceof ConfigurationNode)
    {
      plugin = this.findRootPlugin((ConfigurationNode) selectedNode);
    }
    else
    {
      if (selectedNode instanceof OrderDefaultLink)
      {
        plugin = ((OrderDefaultLink) selectedNode).getOwnerPlugin();
      }
      else
      {
        // Correctly handle case of fx preference node
        if (selectedNode instanceof FxConfigNode)
        {
          plugin = (ConfigurationNode) context.getPlugin("FX_Price");
        }
      }
    }

    if (plugin == null)
    {
      plugin = context.getRootNode();
    }

    return plugin;
  }

  private ConfigurationNode findRootPlugin(ConfigurationNode pluginNode)
  {
    // Walks up until the parent is the root, so the result is a direct child of the root, or the
    // node itself when it has no parent.
    if (pluginNode.getParentNode() != null)
    {
      if (pluginNode.getParentNode() != context.getRootNode())
      {
        return this.findRootPlugin(pluginNode.getParentNode());
      }
    }

    return pluginNode;
  }

  /**
   * Commits the changes of all nodes
   *
   * @param accept indicate if the commit is accepted
   * @return true if commit succeeded
   */
  private boolean commitChanges(boolean accept)
  {
    try
    {
      context.getRootNode().commit(accept);
      stateTracker.clear();

      return true;
    }
    catch (ConfigValidationException cve)
    {
      // Failures on the order presets plugin are dropped quietly: no navigation, focus or message.
      ConfigContext targetNode = cve.getNode();
      if (targetNode instanceof OrderPresetsPlugin)
      {
        return false;
      }

      // Select item in tree
      treePanel.selectNode(targetNode);
      refreshState(targetNode);
      cve.getComponent().requestFocus();
      boolean displayError = cve.shouldDisplay();

      if (displayError)
      {
        String locationDetail = "";

        // The component name is appended only when set, e.g. " in Quantity".
        if (cve.getComponent().getName() != null)
        {
          locationDetail = " in " + cve.getComponent().getName();
        }

        StringUtils.showError(this, "Error : " + cve.getMessage()
                                      + locationDetail);
      }
      return false;
    }
    finally
    {
      // The main frame refreshes whether the commit succeeded or failed, unless embedded.
      if (!getConfigContext().isEmbedded())
      {
        getConfigContext().getMainFrame().refresh();
      }
    }
  }

  /**
   * Restores the previous configuration and closes the window
   */
  void resetConfiguration()
  {
    // Restore previous configuration
    context.getRootNode().restore();
    // Reset the tracker
    stateTracker.clear();
    // Restore the configuration
    getConfigContext().getSettings().restore();
    if (dialog != null)
    {
      dialog.close();
    }

    handlePropertySelected(context.getRootNode());

    if (!getConfigContext().isEmbedded())
    {
      getConfigContext().getMainFrame().refresh();
    }
  }

  /**
   * Records the given node in the state tracker
   *
   * @param pluginNode the node to record
   */
  private void refreshState(ConfigContext pluginNode)
  {
    if (pluginNode == null)
    {
      return;
    }
    // Non-configuration nodes are tracked directly; configuration nodes track their previous node
    // and then their active child, or themselves when there is none.
    if (!(pluginNode instanceof ConfigurationNode))
    {
      stateTracker.track(pluginNode);
      return;
    }

    ConfigurationNode currentNode = (ConfigurationNode) pluginNode;
    ConfigContext transform = currentNode.getPreviousNode();
    if (transform != null)
    {
      stateTracker.track(transform);
    }

    transform = currentNode.getActiveChild();

    if (transform == null)
    {
      stateTracker.track(pluginNode);
      return;
    }

    stateTracker.track(transform);
  }

  /**
   * @param targetNode the node to look up
   * @return The parent tree item for the given configurable.
   */
  public TreeItem getTreeItem(ConfigContext targetNode)
  {
    return treePanel.getTreeItem(targetNode);
  }

  /**
   * @param targetNode the node to look up
   * @return The tree item of the node, or null when it is no configuration node.
   */
  public TreeItem getTreeItem(FundamentalsSubscriber targetNode)
  {
    return targetNode instanceof ConfigContext ? getTreeItem((ConfigContext) targetNode) : null;
  }

  /**
   * Navigates to a particular node in the tree
   *
   * @param newNode targetnode
   */
  public void navigateTo(ConfigContext newNode)
  {
    // A target outside the current tree brings back the search bar for the root before selecting.
    if (!TreeUtils.isDescendant(
        (ConfigContext) treePanel.getModel().getRoot(),
        newNode))
    {
      handlePropertySelected(context.getRootNode());
    }

    try
    {
      treePanel.selectNode(newNode);
      selectPlugin(newNode);
    }
    catch (ConfigValidationException cve)
    {
      // On a validation failure the tree is moved to the node that failed instead of the target.
      treePanel.selectNode(cve.getNode());
    }
  }

  /**
   * Connects the tree with the saved root and attaches the window listener and footer
   */
  public void attachComponents()
  {
    final String minimiseKey = context.getSetting(ConfigurationNode.selectorKey);
    ConfigContext savedRoot = context.getNodeByPath(minimiseKey);
    // Reconnect the tree with the saved root
    treePanel.removeSelectionListener(this);

    treePanel.setRoot(savedRoot);
    treePanel.addSelectionListener(this);
    context.getRootNode().initializeChildren();
    dialog.addWindowListener(new WindowCloseListener(this));
    bottomPanel.add(footerPanel, BorderLayout.SOUTH);
  }

  /**
   * Removes the current panel and clears the selection
   */
  public void clearPanels()
  {
    // An open window is reset, discarding uncommitted changes, before the panels are dropped.
    if (dialog != null && dialog.isVisible())
    {
      resetConfiguration();
    }

    stateTracker.clear();

    // Cleanup monitor panel
    if (currentPanel != null)
    {
      getScrollPane().setViewportView(null);
      getContentPanel().remove(currentPanel);
    }
    currentPanel = null;

    // Cleanup linkage
    selectedNode = null;
  }

  /**
   * Creates the title of the configuration window
   *
   * @param context Application context
   * @return the registered title
   */
  private static TitleText createRootNode(AppContext context)
  {
    TitleText rootNode = new TitleText(
        context.getApplicationName() + " ",
                TITLE, "");
    return context.registerTitle(rootNode);
  }

  /**
   * Creates the provider for the content tree
   *
   * @param context Application context
   * @return the content provider
   */
  public static IContentProvider createContentProvider(AppContext context)
  {
    return new ConfigContentProvider(context);
  }

  // Accessors used by the helper classes of this package

  static void save(ConfigurationPanel panel)
  {
    panel.saveConfiguration();
  }

  static void discard(ConfigurationPanel panel)
  {
    panel.discardChanges();
  }

  static TreePanel treePanelOf(ConfigurationPanel panel)
  {
    return panel.treePanel;
  }

  static ConfigurationNode activePluginOf(ConfigurationPanel panel)
  {
    return panel.getActivePlugin();
  }

  static BasePanel currentPanelOf(ConfigurationPanel panel)
  {
    return panel.currentPanel;
  }

  static JPanel footerPanelOf(ConfigurationPanel panel)
  {
    return panel.footerPanel;
  }

  static JPanel bottomPanelOf(ConfigurationPanel panel)
  {
    return panel.bottomPanel;
  }

  static StateTracker stateTrackerOf(ConfigurationPanel panel)
  {
    return panel.stateTracker;
  }

  static TitleText titleFor(AppContext context)
  {
    return createRootNode(context);
  }

  static AppContext appContext()
  {
    return getConfigContext();
  }

  static TaggedAction tertiaryActionOf(ConfigurationPanel panel)
  {
    return panel.tertiaryAction;
  }

  static ConfigurationDialog dialogOf(ConfigurationPanel panel)
  {
    return panel.dialog;
  }

  static ConfigurationDialog setDialog(ConfigurationPanel panel, ConfigurationDialog dialog)
  {
    panel.dialog = dialog;
    return dialog;
  }

  static SearchBar searchBarOf(ConfigurationPanel panel)
  {
    return panel.searchBar;
  }

  static Dimension defaultSize()
  {
    return DEFAULT_SIZE;
  }

  static SplitPane splitPaneOf(ConfigurationPanel panel)
  {
    return panel.splitPane;
  }

  // The same accessors under the names the dialog uses

  static TreePanel getTreePanelOf(ConfigurationPanel panel)
  {
    return treePanelOf(panel);
  }

  static SearchBar getSearchBarOf(ConfigurationPanel panel)
  {
    return searchBarOf(panel);
  }

  static ConfigurationDialog getConfigWindowOf(ConfigurationPanel panel)
  {
    return dialogOf(panel);
  }

  static ConfigurationDialog setConfigWindow(ConfigurationPanel panel, ConfigurationDialog dialog)
  {
    return setDialog(panel, dialog);
  }

  static Dimension getDefaultSize()
  {
    return defaultSize();
  }

  static SplitPane getSplitPaneOf(ConfigurationPanel panel)
  {
    return splitPaneOf(panel);
  }

  static AppContext getSession()
  {
    return appContext();
  }

  static TitleText createRootNodeFor(AppContext context)
  {
    return titleFor(context);
  }

  static TaggedAction getSecondaryActionOf(ConfigurationPanel panel)
  {
    return panel.secondaryAction;
  }
}
