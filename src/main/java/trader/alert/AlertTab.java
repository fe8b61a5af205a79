/*
 * Tab page that hosts the alert panel built by an AlertLocator and follows that panel's alert
 * table. Each table model change recomputes the tab background, which is highlighted while the
 * alert store holds a triggered alert and white otherwise, and queues a TabRefresher through
 * invokeLater. Most page queries are passed to the panel. Detaching unregisters the table listener
 * and disposes the panel.
 */
package trader.alert;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jclient.AppContext;
import jclient.PageModel;
import jclient.TradingWindow;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import belvalio.AbstractContent;

import veldaren.StyledPopupMenu;

import jutils.Colors;
import jutils.StringUtils;

import trader.action.PageAction;
import trader.common.Icon2;
import trader.common.ImageCatalog;
import trader.common.TabType;
import trader.common.hotkey.HotkeyTarget;
import trader.common.tag.ActionTags;
import trader.tab.PageContainer;
import trader.tab.TabPage;
import trader.tab.TabPanel;
import trader.tab.Tabable;

public class AlertTab extends TabPage implements TableModelListener {

  public static final String TITLE = "Alert Frame";

  private final AlertHost panel;

  private Color background;

  private JPopupMenu popupMenu;

  private final PageModel modelListener =
      new AlertTabPageModel(null);

  public AlertTab(AbstractContent setting) {
    super(setting, TabType.ALERTS);

    // The locator is given the application context and this tab; the panel it hosts answers the
    // menu bar, refresh, font, hotkey and visibility calls below.
    AlertLocator creator = new AlertLocator(AppContext.instance(), this);
    panel = creator.getHost();
    setPageModel(modelListener);
    // Initial background, computed the same way as in tableChanged.
    background = panel.getLocator().getAlertStore().hasTriggered() ? Colors.HIGHLIGHT : Color.white;

    creator.getTable().getModel().addTableModelListener(this);
  }

  @Override
  public void detach(PageContainer container) {
    // The listener is removed before the panel is disposed and before the superclass detaches.
    getLocator().getTable().getModel().removeTableModelListener(this);
    panel.dispose();
    super.detach(container);
  }

  @Override
  public Tabable.ConfirmPageDeleteQuery confirmPageDelete(boolean workspaceActive, boolean workspaceClosing) {
    // isDeletable returns true here, so only the page is deleted; DO_NOT_DELETE needs a subclass
    // that overrides isDeletable.
    if (isDeletable())
      return Tabable.ConfirmPageDeleteQuery.DELETE_PAGE_ONLY;
    else
      return Tabable.ConfirmPageDeleteQuery.DO_NOT_DELETE;
  }

  @Override
  public boolean isDeletable() {
    return true;
  }

  @Override
  public String getSubtitle() {
    return "";
  }

  @Override
  public JToolBar getToolBar() {
    return null;
  }

  @Override
  public JMenuBar getMenuBar() {
    return panel.getMenuBar();
  }

  @Override
  public void refresh() {
    panel.refresh();
  }

  @Override
  public TabPanel getTabPanel() {
    return panel;
  }

  @Override
  public void setPanelVisible(boolean show) {
    panel.setPanelVisible(show);
  }

  @Override
  public void applyFont(Font font) {
    panel.applyFont(font);
  }

  @Override
  public AbstractContent getSetting() {
    return getSettingContent();
  }

  @Override
  public Icon2 getIcon() {
    return ImageCatalog.alertsIcon;
  }

  @Override
  public Color getBackgroundColor() {
    // A custom background set on the page wins over the triggered-state colour.
    return getCustomBackground() != null ? getCustomBackground() : background;
  }

  @Override
  public void setInsideOut(boolean insideOut) {
  }

  @Override
  public String getCaption() {
    return ActionTags.ALERTS.getText();
  }

  @Override
  public JPopupMenu getPopupMenu() {
    // The menu is built once from the trading window's alert action items and then reused. The
    // actions' state is updated on every call, including the first.
    if (popupMenu == null) {
      TradingWindow tw = AppContext.instance().getTradingWindow();
      popupMenu = new StyledPopupMenu();
      popupMenu.add(tw.getAlertActions().getRemoveItem());
      popupMenu.addSeparator();
      popupMenu.add(tw.getAlertActions().getEditItem());
      popupMenu.add(tw.getAlertActions().getCustomEditItem());
      popupMenu.add(tw.getAlertActions().getCopyItem());
      popupMenu.add(tw.getAlertActions().getDuplicateItem());
    }
    getTradingWindow().getAlertActions().updateState();
    return popupMenu;
  }

  /**
   * Printing and save-as are supported; plain save and updates are not.
   */
  @Override
  public boolean isPrintable() {
    return true;
  }

  @Override
  public boolean isSavable() {
    return false;
  }

  @Override
  public boolean isSaveAsSupported() {
    return true;
  }

  @Override
  public boolean isUpdatable() {
    return false;
  }

  @Override
  public HotkeyTarget getHotkeyTarget() {
    return panel.getHotkeyTarget();
  }

  @Override
  public PageAction createAction(PageContainer container, Runnable callback) {
    return null;
  }

  @Override
  public HotkeyMgr getHotkeyManager() {
    return context.getHotkeyManager();
  }

  @Override
  public SelectionProvider getSelectionProvider() {
    return SelectionProvider.EMPTY;
  }

  /**
   * The background is recomputed at once, while the tab refresh is queued for later.
   */
  @Override
  public void tableChanged(TableModelEvent e) {
    background = panel.getLocator().getAlertStore().hasTriggered() ? Colors.HIGHLIGHT : Color.white;
    StringUtils.invokeLater(new TabRefresher(this));
  }

  public AlertLocator getLocator() {
    return panel.getLocator();
  }

  /**
   * Static access to the tab's context field for code that holds only the tab.
   */
  static AppContext getHost(AlertTab tab) {
    return tab.context;
  }
}
