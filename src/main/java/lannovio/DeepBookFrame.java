/*
 * Builds and runs a market-depth window: a toolbar on top, then a quote panel, button panel and
 * info footer, with the bid/ask depth panel below (optionally split with an activity view) and a
 * status bar at the bottom. The controller passed to the constructor supplies the book config,
 * hotkeys, models and session, and the frame reads them through it on every call. The constructor
 * registers the frame with the session, the config listener, the config observer and the footer
 * listener, and close undoes these registrations once. updateAccount pushes a newly chosen
 * contract into every part. persist copies the table state and the order quantity into the window
 * configuration.
 */
package lannovio;

import feature.group.GroupRegistry;
import feature.group.GroupedFrame;
import feature.messages.ConfirmationMessages;
import feature.selector.TradingFeatures;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.Contract2;
import jclient.MenuBars;
import jclient.SelectionComponent;
import jclient.SelectionContext;
import jclient.TableColors;

import jfix.SecurityType;

import jhelp.HelpManager;
import pelbetec.CancelAllOrdersAction;
import pelbetec.ClearLogAction;
import pelbetec.HotkeyTarget;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionGroup;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import elrelin.ContractList;
import elrelin.RegistrationDelegate;
import elrelin.SecurityDefinition;
import elrelin.SecuritySelectionProvider;

import belvalio.AbstractContent;
import belvalio.DeepBookContent;
import belvalio.IContentProvider;
import belvalio.WindowConfiguration;

import veldaren.JtsMenu;
import veldaren.JtsMenuBar;
import veldaren.JtsModeMenu;
import veldaren.JtsSplitPane;
import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.StringUtils;

import trader.action.ActionContext;
import trader.action.ActionSet;
import trader.action.ActionWindow;
import trader.action.FrameAction;
import trader.action.IBasicActions;
import trader.common.FrameCategory;
import trader.common.ImageCatalog;
import trader.common.InfoPanel;
import trader.common.ValueListener;
import trader.common.activity.ActivityHandler;
import trader.common.activity.ActivityOwner;
import trader.common.activity.ActivitySupport;
import trader.common.activity.ActivityView;
import trader.common.buttons.ButtonsPanel;
import trader.common.factory.FrameProvider;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuotePanel;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.quotematrix.QuoteMatrixConfig;

public class DeepBookFrame extends GroupedFrame implements HotkeyTarget, ActionContext, SelectionSource, RegistrationDelegate, IContentProvider, FrameProvider, ActionWindow, ActivityOwner {
   private final AppContext client;
   /**
    * Stays null until updateAccount runs; writeConfig checks for null, but updateAccount and
    * reloadContent pass it on as they find it.
    */
   private Contract2 currentAccount;
   private DeepBookController context;
   /**
    * Ties the quote table, both depth tables, the group registry and the button panel together for
    * keyboard selection; close removes it from the activity manager and destroys it.
    */
   private final SelectionGroup selectionGroup;
   private JtsMenuBar menuBar = new JtsMenuBar();
   private Level1Data transferHandler;
   private final ActivityHandler activityHandler;
   private final TickFlags viewState = new TickFlags();
   /**
    * Set only by close; it makes close run its teardown once and is the only condition under which
    * setVisible(false) hides the frame.
    */
   private boolean destroyed;
   private FrameAction cancelAllAction;
   private FrameAction clearLogAction;
   private FrameAction configureAction;
   private final DebuggableComponent logPanel;
   private ActivityView activityView;
   private final QuotePanel quoteMatrix;
   private final ButtonsPanel buttonPanel;
   private final DepthPanel depthPanels;
   private final BookStatusBar statusBar;
   private JtsSplitPane optionalPane;
   private final FormattedValueColumn sessionHelper;
   private final InfoPanel footerPanel;
   /**
    * Receives the activity view and the split pane only when the activity area is built; otherwise
    * it stays empty and scrapeAll/applyAll have nothing to visit.
    */
   private final List contentList;
   private JToolBar toolBar;
   private final Observer configObserver;
   private final ValueListener quoteListener;
   public static final String WINDOW_TITLE = "Deep Book Window";
   private static final Dimension WINDOW_SIZE = new Dimension(500, 650);
   private final SecuritySelectionProvider secSelectionProvider;

   public QuotePanel getQuoteMatrix() {
      return this.quoteMatrix;
   }

   public DepthPanel getDepthPanels() {
      return this.depthPanels;
   }

   public DeepBookController getContext() {
      return this.context;
   }

   public DebuggableComponent getActivityManager() {
      return this.logPanel;
   }

   public AppContext getClient() {
      return this.client;
   }

   private BookConfig getBookConfig() {
      return this.context.getBookConfig();
   }

   private HotkeyHandler getHotkeys() {
      return this.context.getHotkeys();
   }

   public static Color getBackgroundColor() {
      return UIManager.getColor("BookFrame.customBackground");
   }

   public DeepBookFrame(DeepBookController context) {
      // The title passed here has the same text as WINDOW_TITLE.
      super(context.getClient(), "Deep Book Window", context.getSession().getParentFrame(), ImageCatalog.deepBookIcon, FrameCategory.BOOK);
      this.cancelAllAction = new SelectableField(this, "Cancel_All", ImageCatalog.cancelAllIcon, "onCancelAll", CancelAllOrdersAction.class, ApplicationMode.TRADING, null);
      this.clearLogAction = new SelectableField(this, "Clear_Log", ImageCatalog.clearLogIcon, "onClearLog", ClearLogAction.class, ApplicationMode.TRADING, null);
      this.configureAction = new FrameAction(this, "Configure", ImageCatalog.configurationIcon, "onConfigure");
      this.contentList = new ArrayList(5);
      this.configObserver = new AttributeWriter(this);
      this.quoteListener = new Connection(this);
      this.secSelectionProvider = new SecuritySelectionProvider(this, new ColumnOwner(this));
      // The flag is read once and the same value steers every branch below.
      boolean flag = BookWindow.controlFlag;
      context.getClient().getFeatures().setEnabled(TradingFeatures.DEEP_BOOK, true);
      this.client = context.getClient();
      this.context = context;
      context.getSession().attach(this);
      // Registered under the book config's key; close removes it with the same key and listener.
      this.client.addConfigListener(this.getBookConfig().getConfigKey(), this.client.getConfigListener());
      this.setCommandHandler(new BookCommandHandler(this, this, ActionTags.DEEP_BOOK.getKey()));
      // Must follow the creation of cancelAllAction and clearLogAction above, because the Orders
      // menu builds its items from them.
      this.buildMenu();
      this.toolBar = new BookToolBar(this, ActionTags.DEEP_BOOK);
      this.logPanel = new DebuggableComponent(ActivitySupport.configFor(context));
      // Built from the controller's book config and hotkeys, so getBookConfig and getHotkeys need
      // the context field set above.
      this.quoteMatrix = new QuotePanel(this.client, this, this.getBookConfig(), this.context, this.getHotkeys());
      this.quoteMatrix.setLinkAction(new FieldBinder(this, null, ImageCatalog.linkIcon));
      BookDepthSource symbolAdd = new BulkQuery(this);
      this.depthPanels = new DepthPanel(this.context.getDepthModel(), this.context, this, symbolAdd);
      this.depthPanels.linkQuoteTable(this.quoteMatrix.getTable());
      // Sets the depth source's depth to its own current value, after the depth panel has been
      // created with that source.
      symbolAdd.setDepth(symbolAdd.getDepth());
      this.buttonPanel = new ButtonsPanel(this.getBookConfig(), this.getBookConfig().getButtonsConfig());
      // close deletes this observer again; without that the config notifier would keep a reference
      // to the closed frame.
      this.getBookConfig().getChangeNotifier().addObserver(this.configObserver);
      JPanel top = new JPanel(new BorderLayout());
      top.add(this.quoteMatrix, "North");
      top.add(this.buttonPanel, "Center");
      // currentAccount is still null here, because updateAccount has not run yet.
      this.footerPanel = new BookInfoPanel(this, this.getBookConfig(), this.currentAccount, this.context.getSession().getPrices());
      top.add(this.footerPanel, "South");
      this.footerPanel.addValueListener(this.quoteListener);

      JComponent dataArea;
      // With the flag clear and the activity log shown, the data area is a split pane holding the
      // activity view and the depth panels. Otherwise it is the depth panels alone and
      // optionalPane stays null.
      if (!flag) {
         if (this.getActivityManager().isActivityShown()) {
            this.activityView = this.logPanel.createView(this, this.context.getActivitySettings());
            this.optionalPane = new JtsSplitPane(this, 0, this.activityView, this.depthPanels, 70);
            dataArea = this.optionalPane;
            this.contentList.add(this.activityView);
            this.contentList.add(this.optionalPane);
            if (flag) {
               obtator.jutils.LaunchFlags.toggle = !obtator.jutils.LaunchFlags.toggle;
               this.optionalPane = null;
               dataArea = this.depthPanels;
            }
         } else {
            this.optionalPane = null;
            dataArea = this.depthPanels;
         }
      } else {
         dataArea = this.depthPanels;
      }

      // Receives optionalPane, which is null whenever no split pane was built.
      this.activityHandler = this.getActivityManager().createHandler(this.optionalPane);
      this.statusBar = new BookStatusBar(this.depthPanels);
      // Hidden until updateAccount decides from the contract whether to show it.
      this.statusBar.setVisible(false);
      JPanel center = new JPanel(new BorderLayout());
      center.add(top, "North");
      center.add(dataArea, "Center");
      this.getContentPane().setLayout(new BorderLayout());
      this.getContentPane().add(this.toolBar, "North");
      this.getContentPane().add(center, "Center");
      this.getContentPane().add(this.statusBar, "South");
      // Closing the window does not dispose it; close(...) does the disposal.
      this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
      // Colors and settings come after all components exist; applySettings also walks contentList,
      // which is filled above.
      this.applyColors();
      this.applySettings();
      // One transfer handler built on the controller serves the center panel, the quote panel and
      // its table, the depth panel and both depth tables, so a drop on any of them takes the same
      // path.
      this.transferHandler = new Level1Data(this.context);
      center.setTransferHandler(this.transferHandler);
      this.quoteMatrix.setTransferHandler(this.transferHandler);
      this.quoteMatrix.getTable().setTransferHandler(this.transferHandler);
      this.depthPanels.setTransferHandler(this.transferHandler);
      this.depthPanels.getBidTable().setTransferHandler(this.transferHandler);
      this.depthPanels.getAskTable().setTransferHandler(this.transferHandler);
      // The selection group is created this late, so registerHotkeys, which adds tables to it, has
      // to run after this line.
      this.selectionGroup = new SelectionGroup(this.getHotkeys(), Context.MARKET_DEPTH);
      this.sessionHelper = new FormattedValueColumn(this.context, this);
      this.addAction(this.sessionHelper.getAction());
      this.addAction(this.configureAction);
      this.addAction(this.client.getGlobalAction());
      // Needs the toolbar, the menu bar, the footer and the quote panel built above, since it
      // shows or hides each of them from the book config.
      this.refreshLayout();
      this.registerHotkeys();
   }

   /**
    * The quote table goes in first, then the group is registered with the activity manager, then
    * the depth tables, the shared group registry and the button panel are added.
    */
   private void registerHotkeys() {
      this.selectionGroup.add(this.quoteMatrix.getTable());
      this.getActivityManager().addSelectionGroup(this.selectionGroup);
      this.selectionGroup.add(this.depthPanels.getBidTable());
      this.selectionGroup.add(this.depthPanels.getAskTable());
      this.selectionGroup.add(GroupRegistry.getInstance());
      this.selectionGroup.add(this.buttonPanel);
   }

   /**
    * Both items take their shortcuts from the book's hotkey config. The menu bar is filled here
    * but is attached to the root pane only by refreshLayout, and only when the config asks for a
    * menu.
    */
   private void buildMenu() {
      JtsMenu orders = new JtsModeMenu("Orders", ApplicationMode.TRADING);
      orders.add(this.cancelAllAction.createMenuItem(this.getBookConfig().getHotkeyConfig(), true));
      orders.add(this.clearLogAction.createMenuItem(this.getBookConfig().getHotkeyConfig(), true));
      orders.updateVisibility();
      this.menuBar.add(orders);
      MenuBars.install(this.menuBar);
   }

   @Override
   public void reloadContent() {
      // Hands the current contract to the session helper, then applies the stored DeepBookContent
      // to the depth panels; getContent looks that content up by DeepBookContent.class.
      this.sessionHelper.setContract(this.currentAccount);
      this.depthPanels.getContentHandler().apply((DeepBookContent) this.getContent());
   }

   /**
    * The contract must be non-null, since its symbol and security type are read. It is recorded,
    * pushed to the trader's global selection and to the account and symbol models, and then the
    * log, quote panel, depth, footer, title and view state are reset for it.
    */
   public void updateAccount(Contract2 contract) {
      boolean flag = BookWindow.controlFlag;
      this.currentAccount = contract;
      this.getClient().getTrader().getSelection().setContract(contract);
      this.context.getAccountModel().setContract(contract);
      this.context.getSymbolModel().setSymbol(contract.getSymbol());
      this.logPanel.reset();
      this.quoteMatrix.setContract(contract);
      this.depthPanels.resetDepth();
      this.footerPanel.setContract(contract);
      this.updateTitle();
      this.viewState.update(contract, this.depthPanels);
      // With the flag clear, the status bar is shown only for a contract that is not delayed and
      // whose security type equals STATUS_BAR_TYPE; for example, a delayed contract gives false
      // and hides it.
      boolean showDelayedStatus = Contract2.isDelayed(contract);
      if (!flag) {
         showDelayedStatus = !showDelayedStatus && SecurityType.STATUS_BAR_TYPE.equals(contract.getSecType());
      }

      this.statusBar.setVisible(showDelayedStatus);
      // Selection is cleared so that no row chosen for the previous contract stays selected.
      this.selectionGroup.clearSelection();
      this.sessionHelper.setContract(contract);
   }

   @Override
   public Dimension getDefaultSize() {
      return WINDOW_SIZE;
   }

   @Override
   public void scrapeSettings() {
      // The depth tables' state is read back only when the flag is clear and the depth panel is
      // not read-only; the collected contents are read in every case.
      super.scrapeSettings();
      if (!BookWindow.controlFlag && !this.depthPanels.isReadOnly()) {
         this.depthPanels.getBidTable().scrapeSettings();
         this.depthPanels.getAskTable().scrapeSettings();
      }

      AbstractContent.scrapeAll(this.contentList);
   }

   @Override
   public void applySettings() {
      // Unlike scrapeSettings, this applies the bid and ask table settings with no read-only
      // check.
      super.applySettings();
      this.depthPanels.getBidTable().applySettings();
      this.depthPanels.getAskTable().applySettings();
      AbstractContent.applyAll(this.contentList);
   }

   /**
    * Colors come from the UIManager key read by getBackgroundColor. With the flag clear and no
    * such key, the method returns before touching anything, so each component keeps its default.
    */
   private void applyColors() {
      boolean flag = BookWindow.controlFlag;
      Color color = getBackgroundColor();
      if (!flag) {
         if (color == null) {
            return;
         }

         this.quoteMatrix.getHeader().setBackgroundColor(color);
         TableColors.apply(this.quoteMatrix.getTable(), color);
         this.buttonPanel.getButtonBar().setBackgroundColor(color);
         this.footerPanel.setBackgroundColor(color);
         this.depthPanels.setBackgroundColor(color);
      }

      // The split pane and the activity view exist only when the activity area was built, hence
      // the null checks, and the log editor is painted only when the log panel has one.
      if (!flag) {
         if (this.optionalPane != null) {
            this.optionalPane.setBackground(color);
         }

         this.statusBar.setBackground(color);
      }

      if (!flag && this.activityView != null) {
         this.activityView.setBackground(color);
         if (!flag && this.logPanel.hasEditor()) {
            this.logPanel.getEditor().setBackgroundColor(color);
         }
      }

      this.setBackground(color);
   }

   /**
    * Re-reads the book config on each call, so toolbar, quote panel, menu, footer and depth layout
    * always follow its current values.
    */
   public void refreshLayout() {
      this.quoteMatrix.refreshColumns();
      this.buttonPanel.rebuild();
      this.toolBar.setVisible(this.getBookConfig().isToolbarVisible());
      this.quoteMatrix.setVisible(this.getBookConfig().isQuotePanelVisible());
      JRootPane rootPane = this.getRootPane();
      // The frame's own menu bar is attached when the config asks for a menu (or the flag is set);
      // otherwise the root pane's menu bar is set to null, which removes it.
      JtsMenuBar originalMenuBar = (BookWindow.controlFlag || this.getBookConfig().isMenuVisible()) ? this.menuBar : null;
      rootPane.setJMenuBar(originalMenuBar);
      this.getDepthPanels().setLayoutMode(this.getBookConfig().getLayoutMode());
      this.setFooterVisible(this.getBookConfig().isFooterVisible());
      this.viewState.apply(this.getDepthPanels());
      // validate and repaint make the visibility and layout changes above take effect on screen.
      this.validate();
      this.repaint();
   }

   /** Shows changed display settings: the window is laid out and painted again. */
   public void refresh() {
      this.refreshLayout();
   }

   public void clearDepth() {
      this.depthPanels.clearDepth();
   }

   private void setFooterVisible(boolean visible) {
      this.footerPanel.setVisible(visible);
   }

   public void onConfigure() {
      this.context.showConfiguration();
   }

   public void onCancelAll() {
      // Cancels orders through the controller's hotkey handler, passing this frame as the source.
      this.getHotkeys().cancelAllOrders(this, true, true);
   }

   public void onClearLog() {
      this.logPanel.clearLog();
   }

   public HotkeyHandler getHotkeyHandler() {
      return this.getHotkeys();
   }

   @Override
   public void setVisible(boolean visible) {
      boolean flag = BookWindow.controlFlag;
      if (visible) {
         super.setVisible(visible);
      } else if (!flag && this.destroyed) {
         // the frame is only hidden once it has been destroyed
         super.setVisible(visible);
      }

   }

   @Override
   protected boolean confirmClose() {
      boolean flag = BookWindow.controlFlag;
      ActionSet actionSet = this.getActionSet();
      if (!flag) {
         if (actionSet == null) {
            return true;
         }

         actionSet = this.getActionSet();
      }

      int count = actionSet.getOrders().length;
      if (flag) {
         return (count & 1) != 0;
      }

      // with orders present the user has to confirm closing
      if (count != 0 && !ConfirmationMessages.CONFIRM_CLOSING_MARKET_DEPTH_WITH_ORDERS.confirm()) {
         return false;
      }

      return true;
   }

   @Override
   protected void onConnectionClosed(boolean serverIsAlive, int closeValue) {
      // Refreshes the help frame, then closes without the window-closing path, holding the
      // StringUtils lock during close.
      HelpManager.getInstance().refreshFrame();
      synchronized (StringUtils.getLock()) {
         this.close(false);
      }
   }

   @Override
   protected void onMinimized() {
      // Tells the footer the frame is minimized; onRestored reverses it.
      this.footerPanel.setMinimized(true);
   }

   @Override
   protected void onRestored() {
      this.footerPanel.setMinimized(false);
   }

   @Override
   public ActionTag getActionTag() {
      return ActionTags.DEEP_BOOK_FRAME;
   }

   /**
    * Scraping comes first so that the window configuration holds the current table state before
    * writeConfig adds the quantity and selection.
    */
   public void persist(boolean updateSettings) {
      this.scrapeSettings();
      this.writeConfig(updateSettings);
   }

   private void writeConfig(boolean updateSettings) {
      WindowConfiguration config = this.getWindowConfiguration();
      config.setUpdateSettings(updateSettings);
      DeepBookContent content = (DeepBookContent) config.getContent(DeepBookContent.class);
      // Integer.MAX_VALUE stands for "no quantity". With no account it stays at that value and
      // nothing is stored; with an account whose default quantity is 100, 100 is written into the
      // content.
      int quantity = this.currentAccount == null ? Integer.MAX_VALUE : this.currentAccount.getOrderDefaults().getQuantity();
      if (!BookWindow.controlFlag) {
         if (quantity != Integer.MAX_VALUE) {
            content.setQuantity(quantity);
         }

         // Stores the controller's current selection, passing on whether settings are to be
         // updated.
         content.updateSelection(updateSettings, this.getContext());
      }
   }

   /**
    * Runs once: destroyed is set first, so a second call (for example, after a connection drop and
    * a later close) does nothing. It persists without updating settings, then resets the stored
    * quantity to the Integer.MAX_VALUE marker.
    */
   public void close(boolean windowClosing) {
      boolean flag = BookWindow.controlFlag;
      if (!flag && !this.destroyed) {
         this.destroyed = true;
         StringUtils.log("destroying BookFrame");
         this.persist(false);
         this.getActivityManager().removeSelectionGroup(this.selectionGroup);
         DeepBookContent content = (DeepBookContent) this.getWindowConfiguration().getContent(DeepBookContent.class);
         if (!flag && content.getQuantity() != Integer.MAX_VALUE) {
            content.setQuantity(Integer.MAX_VALUE);
         }

         // Child panels are destroyed before the observers and listeners registered in the
         // constructor are removed, and before the controller is released and the frame is
         // disposed.
         this.quoteMatrix.destroy();
         this.depthPanels.destroy();
         this.logPanel.destroy();
         this.buttonPanel.destroy();
         this.selectionGroup.remove(GroupRegistry.getInstance());
         this.selectionGroup.destroy();
         this.getBookConfig().getChangeNotifier().deleteObserver(this.configObserver);
         this.context.release();
         this.client.removeConfigListener(this.getBookConfig().getConfigKey(), this.client.getConfigListener());
         this.footerPanel.removeValueListener(this.quoteListener);
         this.footerPanel.destroy();
         this.sessionHelper.destroy();
         this.dispose();
      }

   }

   public void applyFont(Font font) {
      // The font is scaled once and the same scaled font goes to the quote panel, its table, its
      // header (through the header UI's client property), the log table and both depth tables.
      font = QuoteMatrixConfig.scaleFont(font);
      this.quoteMatrix.setFont(font);
      this.quoteMatrix.getTable().setFont(font);
      this.quoteMatrix.getTable().getTableHeader().putClientProperty(JtsLFTableHeaderUI.customFontKey, font);
      this.logPanel.setTableFont(font);
      this.depthPanels.setTableFont(font);
   }

   public void applyPinkTheme(boolean pink) {
      // Switches the theme on every table in the frame: quote, log, bid and ask.
      this.quoteMatrix.getTable().goPink(pink);
      this.logPanel.goPink(pink);
      this.depthPanels.getBidTable().goPink(pink);
      this.depthPanels.getAskTable().goPink(pink);
   }

   public void onShown() {
   }

   public ActivityHandler getActivityHandler() {
      return this.activityHandler;
   }

   public IBasicActions getActionTarget() {
      return this.context;
   }

   public SelectionProvider getSelectionProvider() {
      return this.selectionGroup;
   }

   public Window getWindow() {
      return this;
   }

   public ActionSet getActionSet() {
      // confirmClose depends on this; it comes from the activity manager and may be null.
      return this.getActivityManager().getActionSet();
   }

   public void onSelection(SelectionComponent component, ContractList selectedSymbol, SelectionContext context) {
      // Only the first selected security is used: it is mapped to a contract through the client's
      // contract lookup and handed to the controller.
      Contract2 contract = this.client.contracts.lookup((SecurityDefinition) selectedSymbol.get(0));
      this.context.selectContract(contract);
   }

   @Override
   public AbstractContent getContent() {
      // Always looks up the DeepBookContent entry, which is why reloadContent and writeConfig may
      // cast it.
      return this.getWindowConfiguration().getContent(DeepBookContent.class);
   }

   public Component getQuoteComponent() {
      return this.getQuoteMatrix().getTable();
   }

   public RegistrationDelegate getSecurityProvider() {
      return this.secSelectionProvider;
   }

   public JFrame asFrame() {
      return this;
   }

   public Contract2 getAccount() {
      return this.context.getAccount();
   }

   public IRestrictedWindow.Type getWindowType() {
      return IRestrictedWindow.Type.MARKET_DEPTH_WINDOW;
   }

   public String getTagName() {
      return ActionTags.DEEP_BOOK.getKey();
   }

   public SecuritySelectionProvider getSecProvider() {
      return this.secSelectionProvider;
   }

   public BookWindow getConfig() {
      return this.getContext();
   }

   public ContractFundamentalsListener getLogManager() {
      return this.getActivityManager();
   }

   /**
    * These static accessors expose private fields and the book config to other classes in the
    * package without public getters.
    */
   static DepthPanel depthPanelsOf(DeepBookFrame frame) {
      return frame.depthPanels;
   }

   static DeepBookController contextOf(DeepBookFrame frame) {
      return frame.context;
   }

   static Contract2 accountOf(DeepBookFrame frame) {
      return frame.currentAccount;
   }

   static FrameAction cancelAllActionOf(DeepBookFrame frame) {
      return frame.cancelAllAction;
   }

   static FrameAction clearLogActionOf(DeepBookFrame frame) {
      return frame.clearLogAction;
   }

   static FrameAction configureActionOf(DeepBookFrame frame) {
      return frame.configureAction;
   }

   static BookConfig bookConfigOf(DeepBookFrame frame) {
      return frame.getBookConfig();
   }
}
