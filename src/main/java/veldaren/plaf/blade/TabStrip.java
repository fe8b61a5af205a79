/*
 * A horizontal Swing panel that splits a TabModel's items into groups of tabs and shows only the
 * selected group inline, followed by a stretching divider. The other groups appear in popup
 * windows above and below the strip on demand. Model change and selection listeners, a component
 * listener on the owning TradeWindow and width changes seen in setBounds all lead to
 * rebuildGroups, which recollects the groups through FieldValue and reselects the model's selected
 * tab. showOverflow installs a glass pane on the MainFrame and fills the popups; hideOverflow
 * disposes them and hides the owner's glass pane again. Two DelayedTasks pace showing and hiding.
 */
package veldaren.plaf.blade;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.activitymonitor.ActivityMonitorTab;

import jclient.MainFrame;

import veldaren.Spacer;
import veldaren.plaf.BladeTitlePane;
import veldaren.window.ExpandDirection;
import veldaren.window.ExpandPopup;
import veldaren.window.PopupWindow;

import jutils.StringUtils;

import trader.tab.TradeWindow;

import obtator.jutils.thread.DelayedTask;

public class TabStrip extends JPanel {

    /** Shared debug switch of the tab classes; off by default. */
    public static boolean debugFlag;

    public static final int MAX_TAB_WIDTH = 120;

    /**
     * startTimers(false) restores this as the hide delay, and startTimers(true) replaces it with
     * 0.
     */
    public static final int HIDE_DELAY = 800;
    public static final int SHOW_DELAY = 500;

    private final TabModel tabsModel;
    /**
     * Raw list of BladeTabBar, replaced by a new list on every rebuild, so bars held across a
     * rebuild are stale; it is empty when the model has no items.
     */
    private List tabGroups;
    /**
     * Index into tabGroups; rebuildGroups clamps it to size - 1, and methods that read it through
     * getSelectedGroup() mostly check hasTabs() first.
     */
    private int selectedGroupIndex;
    /**
     * Starts at 0, so the first layout with a nonzero width always triggers a rebuild.
     */
    private int lastWidth;
    private final JPanel glassPane = new ContractFundamentalsListener(this);
    private PopupWindow upperWindow;
    private ExpandPopup upperPopup = null;
    private PopupWindow lowerWindow;
    private ExpandPopup lowerPopup = null;
    /**
     * Set by showOverflow so repeated calls do nothing; cleared by hideOverflow and
     * showOverflowPopups.
     */
    private boolean overflowShown;
    /**
     * Always the last child of the strip; its mouse events are the ones isGlassPaneEvent
     * recognises.
     */
    private final JPanel dividerPanel = createDivider();
    private final DelayedTask showTimer =
            DelayedTask.create(SHOW_DELAY, new AttributeWriter(this));
    private final DelayedTask hideTimer =
            DelayedTask.create(HIDE_DELAY, new Connection(this));
    private final EndEventListener tabsModelListener =
            new ColumnOwner(this);
    private final SelectionListener tabsModelChangeListener = 
            new BulkQuery(this);

    public TabModel getTabsModel() {
        return tabsModel;
    }

    /**
     * Indexes tabGroups directly, so it needs at least one group.
     */
    public BladeTabBar getSelectedGroup() {
        return (BladeTabBar) tabGroups.get(selectedGroupIndex);
    }

    /**
     * The value is the selected group's arrow button, which updateSelection makes visible.
     */
    public BranchFlags getSelectedTab() {
        return getSelectedGroup().getArrowButton();
    }

    public int getGroupCount() {
        return tabGroups.size();
    }

    public boolean hasTabs() {
        return !StringUtils.isEmpty(tabGroups);
    }

    /**
     * Listeners are registered before the first rebuild, and the model's owner must be a
     * TradeWindow because of the cast below.
     */
    public TabStrip(TabModel tabsModel) {
        this.tabsModel = tabsModel;
        this.tabsModel.addChangeListener(tabsModelListener);
        this.tabsModel.addSelectionListener(tabsModelChangeListener);
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        setBackground(BladeTitlePane.getBladeBackground());
        ((TradeWindow) tabsModel.getOwner()).addComponentListener(new ChartOrder(this));
        rebuildGroups(false);
    }

    private JPanel createDivider() {
        JPanel dividerPanel = new JPanel();
        // The huge preferred width lets the divider take all width left over by the selected group
        // in the line-axis BoxLayout; it is 5 pixels tall.
        dividerPanel.setPreferredSize(new Dimension(32767, 5));
        dividerPanel.setOpaque(false);
        dividerPanel.addMouseListener(new PanelMouseListener(this, dividerPanel));
        return dividerPanel;
    }

    /**
     * swingTimer is only passed on to FieldValue.collect; setBounds passes true, and model changes
     * and title edits pass false.
     */
    private void rebuildGroups(boolean swingTimer) {
        // With an empty model, the groups list is cleared and only the divider is left as a child.
        if (tabsModel.getItemCount() == 0) {
            tabGroups = new ArrayList();
            removeAll();
            add(dividerPanel);
            return;
        }
        // rebuild group regions
        tabGroups = new FieldValue(this).collect(swingTimer);
        // reconstruct all
        removeAll();
        if (tabGroups.size() > 0) {
            // selected group index may have changed
            if (selectedGroupIndex >= tabGroups.size()) {
                // For example, with 3 groups and a stored index of 4, the index becomes 2.
                selectedGroupIndex = tabGroups.size() - 1;
            }
            // selected group index from selected index
            BladeTab tab = getTab(tabsModel.getSelectedIndex());
            // The bar holding the model's selected tab reports its own position through
            // getSelectedIndex(); if no group holds that tab, group 0 is used.
            int index = tab == null ? 0 : tab.getTabBar().getSelectedIndex();
            // select selected group
            if (index != selectedGroupIndex) {
                setSelectedGroupIndex(index);
            }
            // add selected group
            add(getSelectedGroup());
            // show arrow button of selected group
            updateSelection();
            // deselect tabs in all groups
            layoutGroups();
            // select tab in corresponding group
            tab = getTab(tabsModel.getSelectedIndex());
            if (null != tab) {
                tab.setSelected(true);
            }
        }
        add(dividerPanel);
    }

    /**
     * Null here; the result is passed straight to setSpacer of the selected group's arrow button.
     */
    protected Spacer createSpacer() {
        return null;
    }

    /**
     * Each bar covers the range from getFirstIndex() inclusive to getLastIndex() exclusive; for a
     * bar covering 3 to 6, index 4 yields its tab at position 1. Null when no bar covers the
     * index.
     */
    public BladeTab getTab(int selectedIndex) {
        for (BladeTabBar tabBar : (List<BladeTabBar>) tabGroups) {
            if ((selectedIndex >= tabBar.getFirstIndex())
                    && (selectedIndex < tabBar.getLastIndex())) {
                return (BladeTab) tabBar.getTabs().get(selectedIndex
                        - tabBar.getFirstIndex());
            }
        }
        return null;
    }

    /**
     * Hides and destroys only the expand wrappers; the popup windows are left to the callers.
     */
    private void destroyPopups() {
        if (lowerPopup != null) {
            lowerPopup.hide();
            lowerPopup.destroy();
            lowerPopup = null;
        }
        if (upperPopup != null) {
            upperPopup.hide();
            upperPopup.destroy();
            upperPopup = null;
        }
    }

    /**
     * Cancels any pending hide and restarts the show countdown.
     */
    public void stopTimers() {
        showTimer.start();
        hideTimer.stop();
    }

    /**
     * Stops a pending show, tears down popups and windows, and hides the glass pane of the model's
     * owner.
     */
    public void hideOverflow() {
        showTimer.stop();
        overflowShown = false;
        destroyPopups();
        if (lowerWindow != null) {
            lowerWindow.dispose();
            lowerWindow = null;
        }
        if (upperWindow != null) {
            upperWindow.dispose();
            upperWindow = null;
        }

        getTabsModel().getOwner().getGlassPane().setVisible(false);
    }

    public void startTimers(boolean immediately) {
        int delay = immediately ? 0 : HIDE_DELAY;
        // The same value is passed for both delay arguments, so an immediate hide uses 0 for both.
        hideTimer.setDelay(delay, delay);
        showTimer.stop();
        hideTimer.start();
    }

    /**
     * Acts only while overflow is shown: it clears the flag, then shows each window again through
     * a new ExpandPopup without animation, or disposes a window that cannot expand.
     */
    private void showOverflowPopups() {
        showTimer.stop();
        destroyPopups();
        if (overflowShown) {
            overflowShown = false;
            // expand or hide lower window
            if (lowerWindow != null) {
                if (ExpandPopup.canExpand(lowerWindow)) {
                    lowerPopup = ExpandPopup.expand(lowerWindow, ExpandDirection.UP);
                    lowerPopup.show();
                } else {
                    lowerWindow.dispose();
                    lowerWindow = null;
                }
            }
            // expand or hide upper window
            if (upperWindow != null) {
                if (ExpandPopup.canExpand(upperWindow)) {
                    upperPopup = ExpandPopup.expand(upperWindow, ExpandDirection.DOWN);
                    upperPopup.show();
                } else {
                    upperWindow.dispose();
                    upperWindow = null;
                }
            }
            ((MainFrame) SwingUtilities.getWindowAncestor(this)).
                    getGlassPane().setVisible(false);
        }
    }

    /**
     * Replaces the MainFrame's glass pane with this strip's panel and makes it visible while the
     * popups are up.
     */
    private void installGlassPane() {
        MainFrame parent = (MainFrame) SwingUtilities.getWindowAncestor(this);
        parent.setGlassPane(glassPane);
        parent.getGlassPane().setVisible(true);
    }

    /**
     * Rebuilds both popups from scratch on each opening; a second call while they are shown
     * returns at once.
     */
    private void showOverflow() {
        if (overflowShown) {
            return;
        }
        // clean out all old popups
        destroyPopups();
        // clean out old windows
        if (upperWindow != null) {
            upperWindow.dispose();
        }
        if (lowerWindow != null) {
            lowerWindow.dispose();
        }
        // install glasspane
        installGlassPane();
        // popups are showing
        overflowShown = true;
        // calculate popup locations
        Point upperLocation = getSelectedGroup().getLocation();
        // The screen position of the selected group anchors both popups.
        SwingUtilities.convertPointToScreen(upperLocation, getSelectedGroup());
        JPanel upperContent = new JPanel();
        upperContent.setOpaque(false);
        upperContent.setLayout(new ResolvedValue(true));
        JPanel lowerContent = new JPanel();
        lowerContent.setOpaque(false);
        lowerContent.setLayout(new ResolvedValue(true));
        int maxWidth = 0;
        // determine if upper popup is busted off top
        int upperY = upperLocation.y - 1;
        for (int i = 0; i < tabGroups.size(); ++i) {
            if (i < selectedGroupIndex) {
                // add intrinsic height of group
                upperY -= ((BladeTabBar) tabGroups.get(i)).getPreferredSize().height + 2;
            }
        }
        // overflow the top of the monitor?
        boolean topBusted = upperY < 0;
        // distribute the other groups into the popups
        for (int i = 0; i < tabGroups.size(); ++i) {
            // Later groups go into upperContent, which is placed below the strip; earlier groups
            // go into lowerContent, placed above it, unless topBusted sends them into upperContent
            // as well.
            if (i != selectedGroupIndex) {
                // width of current group
                maxWidth = Math.max(maxWidth,
                        ((BladeTabBar) tabGroups.get(i)).getPreferredSize().width);

                if (topBusted && (i < selectedGroupIndex)) {
                    upperContent.add((Component) tabGroups.get(i));
                } else if (i < selectedGroupIndex) {
                    lowerContent.add((Component) tabGroups.get(i));
                } else if (i > selectedGroupIndex) {
                    upperContent.add((Component) tabGroups.get(i));
                }
                // set up for changing parents
                ((BladeTabBar) tabGroups.get(i)).setOpaque(false);
                ((BladeTabBar) tabGroups.get(i)).getArrowButton().setVisible(false);
            }
        }
        // get owning window
        Window parent = SwingUtilities.getWindowAncestor(this);
        // any upper groups need upper window?
        if (upperContent.getComponentCount() > 0) {
            // create popup window and set content
            upperWindow = new PopupWindow(parent);
            upperWindow.setAlwaysOnTop(true);
            upperWindow.setContent(upperContent);
            upperWindow.setSize(upperWindow.getPreferredSize());
            // Placed just below the strip: the title-pane button height plus 3 pixels under the
            // selected group's top.
            upperWindow.setLocation(upperLocation.x,
                    upperLocation.y + BladeTitlePane.buttonSize + 3);
            if (ExpandPopup.canExpand(upperWindow)) {
                upperPopup = ExpandPopup.expand(upperWindow, ExpandDirection.DOWN);
                upperPopup.showAnimated();
            } else {
                upperWindow.setVisible(true);
            }
        }
        // lower groups need lower window?
        if (lowerContent.getComponentCount() > 0) {
            // create popup window and set content
            lowerWindow = new PopupWindow(parent);
            lowerWindow.setAlwaysOnTop(true);
            lowerWindow.setContent(lowerContent);
            lowerWindow.setSize(lowerWindow.getPreferredSize());
            // expand?
            if (ExpandPopup.canExpand(lowerWindow)) {
                // When expanding, the window starts at one pixel above the strip and ExpandPopup
                // grows it upward; otherwise the window is placed so that its bottom edge sits at
                // that line.
                lowerWindow.setLocation(upperLocation.x, upperLocation.y - 1);
                lowerPopup = ExpandPopup.expand(lowerWindow, ExpandDirection.UP);
                lowerPopup.showAnimated();
            } else {
                lowerWindow.setLocation(upperLocation.x,
                        upperLocation.y - 1 - lowerWindow.getHeight());
                lowerWindow.setVisible(true);
            }
        }
    }

    private void updateSelection() {
        // Without groups there is no selected group, so nothing is updated.
        if (hasTabs()) {
            getSelectedTab().setSpacer(createSpacer());
            getSelectedTab().setVisible(true);
            getSelectedGroup().setOpaque(true);
        }
    }

    public void setSelectedGroupIndex(int value) {
        selectedGroupIndex = value;
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Only width changes rebuild the groups; height-only changes do not.
        if (width != lastWidth) {
            lastWidth = width;
            rebuildGroups(true);
        }
    }

    protected void onTabsModelChanged() {
        rebuildGroups(false);
    }

    protected void selectTab(int index) {
        if (hasTabs()) {
            // Stays 0 when no bar covers the index, which sends the selection to the first group.
            int tabGroup = 0;
            for (BladeTabBar tabBar : (List<BladeTabBar>) tabGroups) {
                if ((index >= tabBar.getFirstIndex())
                        && (index < tabBar.getLastIndex())) {
                    tabGroup = tabBar.getSelectedIndex();
                }
            }
            // The strip is rebuilt only when the target group differs from the shown one;
            // otherwise only the tab selection changes.
            if (tabGroup != getSelectedGroup().getSelectedIndex()) {
                setSelectedGroupIndex(tabGroup);
                rebuildGroups(false);
            }
            layoutGroups();
            BladeTab tab = getTab(index);
            if (tab != null) {
                tab.setSelected(true);
            }
            // collapse the overflow popups
            showOverflowPopups();
            repaint();
        }
    }

    /**
     * The overflow is torn down before the model's selection changes.
     */
    public void activateTab(int index) {
        hideOverflow();
        tabsModel.setSelectedIndex(index);
    }

    private void layoutGroups() {
        for (BladeTabBar tabGroup : (List<BladeTabBar>) tabGroups) {
            tabGroup.deselectAll();
        }
    }

    /**
     * Calls refreshFonts on every group, including groups that currently sit in popups.
     */
    public void hideGroups() {
        for (BladeTabBar tabGroup : (List<BladeTabBar>) tabGroups) {
            tabGroup.refreshFonts();
        }
    }

    public void onAttached() {
    }

    /**
     * Updates the model first and the visible tab second, then rebuilds all groups.
     */
    protected void setTabTitle(int index, String title) {
        getTabsModel().setItem(index, title);
        getTab(index).setTitle(title);
        rebuildGroups(false);
    }

    /**
     * True when the owner's component at this index is not an ActivityMonitorTab.
     */
    protected boolean isActivityTab(int index) {
        return !(((TradeWindow) getTabsModel().getOwner()).getTabComponent(index)
                instanceof ActivityMonitorTab);
    }

    protected void closeTab(int index) {
        getTabsModel().removeItem(index);
    }

    /**
     * Only events whose source is the divider count.
     */
    public boolean isGlassPaneEvent(MouseEvent event) {
        return event.getSource() == dividerPanel;
    }

    /**
     * p is compared with tab bounds in the selected group; a negative x maps to getLastIndex().
     */
    public int tabIndexAt(Point p) {
        if (p.x < 0) {
            return getSelectedGroup().getLastIndex();
        }
        // test mid segment of tabs
        for (int i = 0; i < getSelectedGroup().getTabs().size(); ++i) {
            BladeTab tab = (BladeTab) getSelectedGroup().getTabs().get(i);
            int middleX = tab.getBounds().x + tab.getBounds().width / 2;
            if (middleX > p.x) {
                return getSelectedGroup().getFirstIndex() + i;
            }
        }
        // if pos beyond medial plane of last tab then selected last tab
        return getSelectedGroup().getLastIndex();
    }

    protected int getSelectedIndexOffset() {
        // The selected group's exclusive end index, or 0 when there are no groups.
        return hasTabs() ? ((BladeTabBar) tabGroups.get(selectedGroupIndex)).getLastIndex() : 0;
    }

    /**
     * Package-level entry points into the private overflow methods for other classes in this
     * package.
     */
    static void showOverflowFor(TabStrip tabStrip) {
        tabStrip.showOverflow();
    }

    static void showOverflowPopupsFor(TabStrip tabStrip) {
        tabStrip.showOverflowPopups();
    }

}
