/*
 * Tab strip whose model owner must be a TabContainer, kept in step with that container. Selecting
 * a tab rebuilds the container's button panel from that tab's toolbar buttons. The spacer toolbar
 * holds a new-tab action and, when trading is allowed, an activity-monitor action. Renames are
 * checked against strip titles, quote-matrix layouts and page names before they are applied.
 * Titles and closes are mirrored into the container, and canAccept allows only one
 * ActivityMonitorTab.
 */
package veldaren.plaf;

import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;

import feature.activitymonitor.ActivityMonitorTab;

import jclient.AppContext;
import jclient.WindowRegistry;

import veldaren.ActionToolBar;
import veldaren.plaf.blade.BladeTab;
import veldaren.plaf.blade.TabModel;
import veldaren.plaf.blade.TabStrip;

import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.common.tag.ActionTags;
import trader.quotematrix.QuoteMatrixTab;
import trader.quotematrix.QuoteMatrixWindowFactory;
import trader.tab.TabContainer;
import trader.tab.TabItem;

public class TabBarPanel extends TabStrip {
  private TaggedAction firstAction;
  private TaggedAction secondAction;

  private static AppContext getClient() {
    return AppContext.getInstance();
  }

  public TabBarPanel(TabModel model) {
    super(model);
    // The cast makes a model owner other than TabContainer fail at construction.
    setTransferHandler(((TabContainer) model.getOwner()).getTransferHandler());
    TabContainer tabsModel = (TabContainer) model.getOwner();
    refreshButtons(tabsModel, tabsModel.getSelectedTab());
  }

  @Override
  protected ActionToolBar createSpacer() {
    // The second action is added only when the trading UI is on and the account rules allow it;
    // its enabled state is set from hasActivityMonitor when the toolbar is built.
    ActionToolBar toolbar = new ActionToolBar();
    toolbar.add(getFirstAction());
    if (getClient().getSettings().isTradingUiEnabled() && getClient().getAccountRules().allowsTradingAction()) {
      toolbar.add(getSecondAction());
      getSecondAction().setEnabled(!hasActivityMonitor());
    }
    toolbar.finishSetup();
    toolbar.setThemeKey("Classic");
    return toolbar;
  }

  /**
   * Created lazily, so repeated createSpacer calls share one action instance.
   */
  private TaggedAction getFirstAction() {
    if (firstAction == null)
      firstAction = new AddTabAction(this,
          ActionTags.NEW_TAB);
    return firstAction;
  }

  private TaggedAction getSecondAction() {
    if (secondAction == null)
      secondAction = new ScanCttKind(this, ActionTags.NEW_ACTIVITY_MONITOR);
    return secondAction;
  }

  @Override
  protected void selectTab(int index) {
    super.selectTab(index);
    TabContainer tabsModel = (TabContainer) getTabsModel().getOwner();
    // The strip selects first, then the button panel is rebuilt for the tab at the same index.
    refreshButtons(tabsModel, tabsModel.getTab(index));
  }

  private boolean hasActivityMonitor() {
    TabContainer tabsModel = (TabContainer) getTabsModel().getOwner();
    for (int i = 0; i < tabsModel.getTabCount(); i++) {
      TabItem item = tabsModel.getTab(i);
      if (item instanceof ActivityMonitorTab) return true;
    }
    return false;
  }

  public boolean canAccept(TabItem item) {
    // Items that are not activity monitors are always accepted; a monitor is accepted only when
    // none is present yet.
    return !(item instanceof ActivityMonitorTab) || !hasActivityMonitor();
  }

  public void refreshButtons(TabContainer tabsModel,
      TabItem tab) {
    // Clears and re-adds the tab's buttons in list order; a null tab or button list leaves the
    // panel empty, and revalidate relays it out.
    tabsModel.getButtonPanel().removeAllButtons();
    if (tab != null) {
      List buttons = tab.getToolbarButtons();
      if (buttons != null) {
        for (Iterator i = buttons.iterator(); i.hasNext();) {
          AbstractButton button = (AbstractButton) i.next();
          tabsModel.getButtonPanel().addButton(button);
        }
      }
    }
    tabsModel.getButtonPanel().revalidate();
  }

  @Override
  public void onAttached() {
    TabContainer myTabsModel = (TabContainer) getTabsModel()
        .getOwner();
    // Copies each container title into the model item and the BladeTab at the same index, relying
    // on the container holding at least as many tabs.
    if (!hasTabs()) return;
    for (int i = 0; i < getTabsModel().getItemCount(); i++) {
      BladeTab tab = getTab(i);
      getTabsModel().setItem(i, myTabsModel.getTab(i).getTitle());
      tab.setTitle(myTabsModel.getTab(i).getTitle());
    }
  }

  static boolean isNameUniqueIn(TabBarPanel tStrip, String name,
      TabItem tab) {
    return tStrip.isNameUnique(name, tab);
  }

  @Override
  protected void setTabTitle(int i, String newTitle) {
    // Either failed check shows an error and leaves the title unchanged; the TabItem title is
    // updated and the container marked modified only when the tab has a page.
    if (!isNameUniqueAt(newTitle, i)) {
      StringUtils.showError(WindowRegistry.getMainWindow(),
          ActionTags.INVALID_TAB_NAME.format(new String[] {newTitle}));
      return;
    }
    if (isNameTaken(newTitle)) {
      StringUtils.showError(WindowRegistry.getMainWindow(),
          ActionTags.NAME_USED_BY_PAGE.getText());
      return;
    }
    super.setTabTitle(i, newTitle);
    TabContainer tabsModel = (TabContainer) getTabsModel().getOwner();
    TabItem tab = tabsModel.getTab(i);
    if (tab != null && tab.getPage() != null) {
      tab.setTitle(newTitle);
      tabsModel.setModified(true);
    }
  }

  private boolean isNameTaken(String nameCandidate) {
    return (getClient().getPages().findByName(
        nameCandidate) != null);
  }

  private boolean isNameUniqueAt(String newTitle, int i) {
    TabContainer tabsModel = (TabContainer) getTabsModel().getOwner();
    return isNameUnique(newTitle, tabsModel.getTab(i));
  }

  /**
   * The tab argument only triggers the layout-name check for quote-matrix tabs; every strip item,
   * the tab's own current title included, counts as a clash when StringUtils.sameText matches.
   */
  private boolean isNameUnique(String nameCandidate, TabItem tab) {
    if (tab instanceof QuoteMatrixTab) {
      if (QuoteMatrixWindowFactory.isLayoutTaken(nameCandidate)) return false;
    }
    for (int i = 0; i < getTabsModel().getItemCount(); i++) {
      if (StringUtils.sameText(getTabsModel().getItem(i),
          nameCandidate)) return false;
    }
    return true;
  }

  @Override
  protected void closeTab(int i) {
    // The strip closes first, then the container removes the TabItem it returns for index i.
    super.closeTab(i);
    TabContainer tabsModel = (TabContainer) getTabsModel().getOwner();
    tabsModel.removeTab(tabsModel.getTab(i));
  }

  /**
   * Package-level access to the selected index offset and the group count of a strip.
   */
  static int getRowIndex(TabBarPanel tStrip) {
    return tStrip.getSelectedIndexOffset();
  }

  static int getRowCount(TabBarPanel tStrip) {
    return tStrip.getGroupCount();
  }

}
