/*
 * Tabbed pane holding a window's orders, executions and commissions views, plus portfolio views
 * that are initialised against it. A toolbar of configure actions is installed as the pane's
 * border. Content requests go to the provider given at construction. The selected tab is
 * remembered by scrapeSettings and restored by applySettings, and release drops the tabs, the
 * border and the menu.
 */
package trader.common.activity;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import belvalio.IContentProvider;

import veldaren.JtsTabbedPane;

import trader.action.ConfigureAction;
import trader.common.AttachedToolBar;
import trader.common.PortfolioView;
import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

public class ActivityView extends JtsTabbedPane implements IContentProvider, belvalio.ISettingsAware {
    private static final String ACTIVITY_TAB_TITLE = "Activity Tab";
    public static final int PANEL_HEIGHT = 70;

    private JPopupMenu m_popupMenu;
    private AttachedToolBar m_border;
    private final IContentProvider m_provider;
    /**
     * -1 means no tab has been remembered, in which case applySettings does nothing.
     */
    private int m_selectedTab = -1;

    public AttachedToolBar border() {
        return m_border;
    }

    public ActivityView(IContentProvider provider, JComponent ordersView, JComponent executionsView,
                        JComponent commissionsView, ConfigureAction[] actions) {
        // Passes null for both portfolio views.
        this(provider, ordersView, executionsView, commissionsView, null, null, actions);
    }

    public ActivityView(IContentProvider provider, JComponent ordersView, JComponent executionsView,
                        JComponent commissionsView, PortfolioView om4View, PortfolioView ocView, ConfigureAction[] actions) {
        super(provider, ACTIVITY_TAB_TITLE);
        m_provider = provider;
        boolean bool = FilterChangeBroadcaster.flag;
        // Tabs take indices in this order: orders 0, executions 1, commissions 2; the remembered
        // tab is stored by index.
        add(ActionTags.ORDERS_TAB.getText(), ordersView);
        add(ActionTags.EXECUTIONS_TAB.getText(), executionsView);
        add(ActionTags.COMMISSIONS_TAB.getText(), commissionsView);
        if (!bool) {
            if (om4View != null) {
                om4View.initView(this);
            }
            // om4View now holds ocView, so the next check tests ocView for null before
            // initialising it.
            om4View = ocView;
        }
        if (!bool) {
            if (om4View != null) {
                ocView.initView(this);
            }
        } else om4View.initView(this);

        List<ConfigureAction> actionList = new ArrayList<>();
        if (!bool) {
            // When FilterChangeBroadcaster.flag is false, the caller's actions come first,
            // followed by the show and hide activity actions; null or empty caller actions leave
            // just those two.
            if (actions != null && actions.length > 0) {
                Collections.addAll(actionList, actions);
            }
            actionList.add(new ShowActivityAction(this, null));
            actionList.add(new HideActivityAction(this, null));
            actions = actionList.toArray(new ConfigureAction[0]);
        }
        // The toolbar starts inactive, with zero drag offset and transparent buttons, and becomes
        // the pane's border; border and getToolbar return it until release.
        m_border = AttachedToolBar.createEmpty(actions, false, false).setActive(false);
        m_border.setDragOffset(new Point(0, 0));
        m_border.setButtonsOpaque(false);
        setBorder(m_border);
        if (bool) {
            AppFlags.toggle = !AppFlags.toggle;
        }
    }

    /** The toolbar installed as this pane's border. */
    public AttachedToolBar getToolbar() {
        return m_border;
    }

    public void setConfigureMenu(JPopupMenu popupMenu) {
        // Only stored here; release clears it.
        m_popupMenu = popupMenu;
    }

    /** The content of the window holding this view. */
    @Override
    public belvalio.AbstractContent getContent() {
        // Returns null when the view was built without a provider.
        return m_provider == null ? null : m_provider.getContent();
    }

    /** Keeps the selected tab, to be shown again by applySettings. */
    public void scrapeSettings() {
        m_selectedTab = getSelectedIndex();
    }

    /** Selects the tab kept by the last scrapeSettings. */
    public void applySettings() {
        // The stored index is checked against the current tab count, so a stale one is skipped;
        // for example, index 2 with only two tabs left changes nothing.
        if (m_selectedTab >= 0 && m_selectedTab < getTabCount()) {
            setSelectedIndex(m_selectedTab);
        }
    }

    /** Drops the tabs, the toolbar border and the menu. */
    public void release() {
        // After this, border and getToolbar return null.
        removeAll();
        setBorder(null);
        m_border = null;
        m_popupMenu = null;
    }
}
