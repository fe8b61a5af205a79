/*
 * Shows a dialog with a filterable product tree on the left of a split pane, the list of chosen
 * products on the right and OK and Cancel buttons below. The constructors build a tree model from
 * the ProductSource and shared filter options, a ProductTree that reports checkbox toggles to
 * selectionListener, and a ProductList seeded with the source's initial selection and then loaded
 * from the tree. OK and Cancel both go through dispose, which detaches the owner listener and
 * saves the splitter settings before the matching callback runs. Only the public constructor
 * restores settings, and it does so after the layout exists, so the saved divider is applied to a
 * built split pane.
 */
package jclient.prodchooser;

import feature.configure.panels.generic.FilterSettings;
import feature.ui.DataPublisher;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RootPaneContainer;

import jclient.AppContext;
import jclient.ClientContext;

import belvalio.SplitConfiguration;

import veldaren.ChildRegistry;
import veldaren.SettingsDialog;
import veldaren.SplitPane;

import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

import obtator.veldaren.TitleText;
import obtator.jutils.AppFlags;

public class ProductChooserDialog extends SettingsDialog {
  private static final String DIALOG_NAME = "ProductChooserDialog";
  private static final String SPLITTER_KEY = "Splitter";
  private static final Dimension DEFAULT_SIZE = new Dimension(725, 530);
  /**
   * Filter options shared by the tree model and the FilterPanel created in buildLayout.
   */
  private final FilterSettings options = new FilterSettings();
  private final ProductTreeModel treeModel;
  private final ProductTree productTree;
  private final ProductList productList;
  /**
   * Handed to ProductList, which runs it after each toggleNode.
   */
  private final Runnable changeCallback = new ChangeCallback(this);
  private final TaggedAction cancelAction;
  private final JButton okButton;
  private final SplitPane splitPane = new SplitPane(1);
  /**
   * Handed to ProductTree, which calls nodeToggled on it after flipping a node's checkbox.
   */
  private final SelectionListener selectionListener = new ChooserSelectionHandler(this);
  /**
   * Replaced in restoreSettings by the value stored under "Splitter" and written back from the
   * split pane in saveSettings.
   */
  private SplitConfiguration splitConfig;
  private DataPublisher contentPanel;
  private final TaggedAction okAction;
  private Runnable okCallback;
  private Runnable cancelCallback;
  /**
   * Added to the owner window at the end of buildLayout and removed again in dispose, so it is
   * attached only while this dialog is alive.
   */
  private final WindowListener windowListener = new WindowCloseHandler(this);
  private static final int SPLIT_POSITION = 350;
  private static final int GAP = 10;

  /**
   * Context used by the public constructor, which takes no ClientContext of its own.
   */
  protected static AppContext defaultContext() {
    return AppContext.getInstance();
  }

  protected Runnable getOkCallback() {
    return okCallback;
  }

  /**
   * Calls restoreSettings only after the delegated constructor has run buildLayout, because
   * restoreSettings applies the divider to the finished split pane.
   */
  public ProductChooserDialog(Dialog owner, TitleText title, ProductSource source, Runnable okCallback, Runnable cancelCallback) {
    this(defaultContext(), "ProductChooserDialog", owner, title, source, okCallback, cancelCallback);
    restoreSettings();
  }

  /**
   * Takes a Frame owner and runs the same setup as the Dialog-owner constructor but does not
   * restore settings itself. Order matters: okButton must exist before buildLayout adds it, and
   * the tree must exist before the list loads from it.
   */
  protected ProductChooserDialog(ClientContext context, String name, Frame owner, TitleText title, ProductSource source, Runnable okCallback, Runnable cancelCallback) {
    super(context, name, owner, title);
    boolean flag = ProductChooser.flag;
    okAction = new OkAction(this, ActionTags.OK);
    cancelAction = new CancelAction2(this, ActionTags.CANCEL);
    okButton = okAction.createButton();
    splitConfig = new SplitConfiguration();
    this.cancelCallback = cancelCallback;
    this.okCallback = okCallback;
    treeModel = new ProductTreeModel(source, options);
    productTree = new ProductTree(treeModel, selectionListener);
    productList = new ProductList(source.getInitialSelection(), changeCallback);
    // Fills the list with every leaf the tree already marks as selected.
    productList.loadFromTree(productTree);
    buildLayout();
    if (flag)
      AppFlags.detached = !AppFlags.detached;
  }

  protected ProductChooserDialog(ClientContext context, String name, Dialog owner, TitleText title, ProductSource source, Runnable okCallback, Runnable cancelCallback) {
    super(context, name, owner, title);
    boolean flag = ProductChooser.flag;
    okAction = new OkAction(this, ActionTags.OK);
    cancelAction = new CancelAction2(this, ActionTags.CANCEL);
    okButton = okAction.createButton();
    splitConfig = new SplitConfiguration();
    this.cancelCallback = cancelCallback;
    this.okCallback = okCallback;
    treeModel = new ProductTreeModel(source, options);
    productTree = new ProductTree(treeModel, selectionListener);
    productList = new ProductList(source.getInitialSelection(), changeCallback);
    productList.loadFromTree(productTree);
    buildLayout();
    if (AppFlags.detached)
      ProductChooser.flag = !flag;
  }

  /**
   * After the tree model's root is swapped, the list is rebuilt so it shows the selected leaves of
   * the new tree rather than the old one.
   */
  public void setRoot(ProductTreeNode root) {
    treeModel.setRoot(root);
    productList.loadFromTree(productTree);
  }

  @Override
  public Dimension getDefaultSize() {
    return DEFAULT_SIZE;
  }

  /**
   * Builds the whole content pane: the button row, the filter row over the tree, the list column,
   * the split pane holding both columns, and the key bindings. It also registers the owner
   * listener, so it must run exactly once per dialog.
   */
  private void buildLayout() {
    boolean flag = ProductChooser.flag;
    // The registry gives OK and Cancel the same size before they are placed.
    ChildRegistry buttons = new ChildRegistry();
    buttons.addButton(okButton);
    buttons.addButton(cancelAction.createButton());
    buttons.equalizeSizes();
    JPanel buttonPanel = SwingUiUtils.createBoxPanel(2);
    buttonPanel.setBorder(SwingUiUtils.createPaddedBorder());
    buttonPanel.add(Box.createHorizontalGlue());
    // Each button is added with a spacer after it; glue before and after the buttons keeps them
    // together in the middle of the free width.
    int index = 0;
    while (true) {
      if (index < buttons.getCount()) {
        buttonPanel.add(buttons.getButton(index));
        buttonPanel.add(SwingUiUtils.createSpacer());
        index++;
        if (flag)
          break;
        continue;
      }
      buttonPanel.add(Box.createHorizontalGlue());
      // The filter panel is created only after the buttons are placed and is kept in contentPanel
      // so setVisible can activate it.
      contentPanel = new FilterPanel(this, 10, treeModel, options, productTree);
      contentPanel.addFocusListener(new FocusHandler(this));
      break;
    }

    Component filterLabel = ActionTags.FILTER.createLabel();
    Component filterRow = SwingUiUtils.createFlowPanelWithAlignment(contentPanel, 5, 0, 2);
    JPanel filterPanel = SwingUiUtils.createBoxPanelOf(0, new Component[] {
        filterLabel, filterRow
    });
    splitPane.setOneTouchExpandable(false);
    splitPane.setBorder(BorderFactory.createEmptyBorder(5, 1, 5, 1));
    JPanel treePanel = SwingUiUtils.createBoxPanelOf(3, new Component[] {
        filterPanel, SwingUiUtils.createSpacer(), Box.createHorizontalStrut(250), SwingUiUtils.wrapInBorderPanel(new JScrollPane(productTree), "Center")
    });
    splitPane.add(treePanel, "left");
    JPanel listPanel = SwingUiUtils.createBoxPanelOf(3, new Component[] {
        SwingUiUtils.createLeftFlowPanel(ActionTags.SELECTED_PRODUCTS.createLabel(), 3, 0), SwingUiUtils.createSpacer(), Box.createHorizontalStrut(250), SwingUiUtils.wrapInBorderPanel(new JScrollPane(productList), "Center")
    });
    splitPane.add(listPanel, "right");
    JPanel contentPane = new JPanel(new BorderLayout());
    contentPane.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 5));
    contentPane.add(splitPane, "Center");
    contentPane.add(buttonPanel, "South");
    setContentPane(contentPane);
    // With OK as the root pane's default button, pressing Enter in the dialog triggers OK.
    getRootPane().setDefaultButton(okButton);
    // Closing the window runs dispose and saves settings.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // Binds cancelAction through the root pane, so the dialog can be cancelled without clicking
    // the button.
    SwingUiUtils.registerCancelAction((RootPaneContainer) this, (ActionListener) cancelAction);
    productTree.setFocusable(false);
    productList.setFocusable(false);
    // Packing sizes the dialog from its content before the owner listener is attached.
    pack();
    getOwner().addWindowListener(windowListener);
    StringUtils.registerWindow(this);
  }

  /**
   * Example: on a first run nothing is stored under "Splitter", so a new configuration with its
   * divider at 350 is created and applied.
   */
  @Override
  protected void restoreSettings() {
    super.restoreSettings();
    splitConfig = (SplitConfiguration) getSettings().get("Splitter");
    if (!ProductChooser.flag && splitConfig == null) {
      splitConfig = new SplitConfiguration();
      splitConfig.setDividerLocation(350);
    }
    splitConfig.applyTo(splitPane);
  }

  /**
   * Reads the current divider from the split pane into splitConfig and stores it under the same
   * "Splitter" key that restoreSettings reads.
   */
  @Override
  protected void saveSettings() {
    super.saveSettings();
    splitConfig.captureFrom(splitPane);
    getSettings().put("Splitter", splitConfig);
  }

  /**
   * The filter panel is activated before the dialog becomes visible, not after.
   */
  @Override
  public void setVisible(boolean visible) {
    if (visible)
      contentPanel.activate();
    super.setVisible(visible);
  }

  /**
   * The owner listener is removed first, and settings are saved while the split pane still holds
   * its final divider position, before the superclass disposes the window.
   */
  @Override
  public void dispose() {
    getOwner().removeWindowListener(windowListener);
    saveSettings();
    super.dispose();
  }

  /**
   * The dialog is disposed before the cancel callback runs, so the callback sees a closed dialog;
   * a null callback is skipped.
   */
  private void onCancel() {
    dispose();
    if (ProductChooser.flag || cancelCallback != null)
      cancelCallback.run();
  }

  /**
   * Same order as onCancel: dispose, then run the OK callback when one was given.
   */
  private void onOk() {
    dispose();
    if (ProductChooser.flag || okCallback != null)
      okCallback.run();
  }

  /**
   * These static accessors let the helper classes created in the constructor reach the private
   * tree, list and button and the private onOk and onCancel.
   */
  static ProductList getProductList(ProductChooserDialog dialog) {
    return dialog.productList;
  }

  static ProductTree getProductTree(ProductChooserDialog dialog) {
    return dialog.productTree;
  }

  static void triggerOk(ProductChooserDialog dialog) {
    dialog.onOk();
  }

  static void triggerCancel(ProductChooserDialog dialog) {
    dialog.onCancel();
  }

  static JButton getOkButton(ProductChooserDialog dialog) {
    return dialog.okButton;
  }

}
