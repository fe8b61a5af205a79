/*
 * Builds the order-entry tab: a scrollable order table with a buttons panel beneath it. Whenever
 * the SLB config is enabled, the table becomes one side of a split view with a stock-loan panel,
 * and an optional customer panel can sit on top. The panel observes the SLB config, and any config
 * later set through setConfig; on each notification onSettingsChanged rebuilds the layout and
 * refreshes toolbar availability. Toolbars are created when the tab asks for them: primary,
 * buttons and recall are cached, while extra and help are rebuilt on every request. dispose
 * detaches the observers and listeners registered during construction.
 */
package jclient;

import feature.customerpanel.CustomerPanel;
import feature.selector.Features;
import feature.slb.SlbConfig;
import feature.slb.SlbController;
import feature.slb.SlbLayout;
import feature.slb.SlbPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;
import java.util.Observer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jhelp.HelpManager;
import jhelp.HelpTopics;

import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionProvider;

import jtoolbar.ToolBarButtonPanel;
import jtoolbar.ToolbarPanel2;

import veldaren.SplitPanel;

import trader.action.ActionException;
import trader.action.ActionSource;
import trader.action.ActionTarget;
import trader.common.Icons;
import trader.common.SwingUiUtils;
import trader.common.buttons.ButtonsPanel;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.configuration.data.TraderConfig;
import trader.tab.TabContent;
import trader.tab.TabItem;

public class OrderEntryPanel extends JPanel
    implements TabContent, ActionSource, ActionTarget,
        SelectionListener
{
    private static final int DEFAULT_HEIGHT = 150;
    private final SlbController controller;
    private final CustomTable table;

    private final JPanel tablePanel = new JPanel( new BorderLayout());
    private final JPanel bottomPanel = new JPanel( new BorderLayout());
    private ButtonsPanel buttons;
    private SlbPanel slbPanel;
    private SplitPanel splitPane;
    private CustomerPanel customerPanel;
    private ToolBarButtonPanel recallToolbar;
    private ToolBarButtonPanel buttonsToolbar;
    private ToolBarButtonPanel primaryToolbar;
    /**
     * Subscribed to both the SLB config and any config passed to setConfig, so each subscription
     * must be undone with this same instance.
     */
    private final Observer settingsObserver = new SettingsObserver( this);
    /**
     * Registered with position events in initLayout and refreshed each time the split view is
     * built; dispose unregisters it.
     */
    private final PositionListener positionListener = new PositionListener( this, null);
    /**
     * Optional override config; while it is null, getConfig falls back to the SLB config.
     */
    private TraderConfig config;

    private AppContext getApp()
    {
        return AppContext.current();
    }


    private boolean isSlbEnabled()
    {
        return getSlbConfig().isEnabled();
    }


    private boolean isSlbReady()
    {
        return getSlbConfig().isReady();
    }


    private SlbConfig getSlbConfig()
    {
        return controller.getSlbConfig();
    }


    private boolean isTradeEnabled()
    {
        return getConfig().isActive();
    }


    /**
     * isTradeEnabled reads this, so the primary toolbar follows whichever config is in effect.
     */
    public TraderConfig getConfig()
    {
        return (config != null)
                  ? config
                  : getSlbConfig();
    }


    /**
     * controller must be assigned before initLayout, because layout building reads the SLB config
     * through it. The settings observer is added last, so onSettingsChanged cannot run before
     * customerPanel exists.
     */
    public OrderEntryPanel( SlbController controller, CustomTable table)
    {
        this.controller = controller;
        this.table = table;
        initLayout();
        getSlbConfig().getNotifier().addObserver( settingsObserver);
    }


    /**
     * Undoes the registrations made by the constructor, initLayout and createButtonPanel. buttons
     * and customerPanel are always set during construction, so they are used here without null
     * checks.
     */
    public void dispose()
    {
        getSlbConfig().getNotifier().removeObserver( settingsObserver);

        if( slbPanel != null)
        {
            slbPanel.dispose();
        }

        getApp().getAccountData().getPositionEvents()
            .removeObserver( positionListener);

        controller.getSelectionProvider().removeListener( buttons);
        buttons.destroy();
        customerPanel.release();
    }


    /**
     * Saves the split pane settings, if there is a split pane.
     */
    public void saveSettings()
    {
        if( splitPane != null)
        {
            splitPane.scrapeSettings();
        }
    }


    public void setConfig( TraderConfig config )
    {
        // The previous config is unsubscribed from before the new one is subscribed to
        if( this.config != null)
        {
            this.config.getNotifier().removeObserver( settingsObserver);
        }

        if( config != null)
        {
            config.getNotifier().addObserver( settingsObserver);
        }

        this.config = config;

        // The primary toolbar's availability reads getConfig(), so it is recomputed after the
        // swap.
        updateToolbarState();
    }


    /**
     * The table panel is first placed directly in bottomPanel, and updateSplitPanel may then move
     * it into a split view. customerPanel must exist before updateSplitPanel, which reads its
     * parent.
     */
    private void initLayout()
    {
        setLayout( new BorderLayout());
        tablePanel.add(
            new JScrollPane( table));
        tablePanel.add(
            createButtonPanel(), BorderLayout.SOUTH );

        bottomPanel.add( tablePanel, BorderLayout.CENTER );
        add( bottomPanel, BorderLayout.CENTER );
        getApp().getAccountData().getPositionEvents()
            .addObserver( positionListener, false );
        customerPanel =
            getApp().getCustomerServices().getPanelFactory().createPanel(
                getSlbConfig());

        updateSplitPanel();
    }


    /**
     * The buttons panel listens to the controller's selection provider; dispose removes that
     * listener and then destroys the panel.
     */
    private JPanel createButtonPanel()
    {
        SlbConfig slbConfig = getSlbConfig();
        buttons = new ButtonsPanel( slbConfig,
            slbConfig.getButtonsConfig());

        buttons.registerConfig();

        JPanel panel = new JPanel();
        panel.setLayout( new
            BoxLayout( panel, BoxLayout.PAGE_AXIS));

        // A 10 by 4 pixel spacer stacked above the buttons on the page axis, with its visibility
        // bound to the buttons through SwingUiUtils.
        Component comp = Box.createRigidArea(
            new Dimension( 10, 4));

        SwingUiUtils.bindVisibility( buttons, comp );
        panel.add( comp );
        panel.add( buttons );
        controller.getSelectionProvider().addListener( buttons );

        return panel;
    }


    /**
     * Shows or hides the SLB split view and the customer panel
     * to match the current configuration.
     */
    private void updateSplitPanel()
    {
        // Acts only on a transition. The split view is built when SLB turns on and none exists,
        // and torn down when SLB turns off while one exists; repeated calls in the same state
        // leave it alone.
        if( isSlbEnabled() && (slbPanel == null))
        {
            // removeAll here, and in the branch below, also detaches the customer panel from NORTH
            // and leaves its parent null, so the block further down can add it back.
            bottomPanel.removeAll();
            slbPanel = new SlbPanel( controller, getSlbConfig());
            // Divider height is 60% of the SLB panel height, truncated to int; for example, a
            // height of 205 gives 123.
            int height = (int)(SlbLayout.PANEL_SIZE.height * 0.6);
            splitPane = new SplitPanel( controller, "SplitReturnRecall",
                0, true, tablePanel,
                slbPanel, height);

            splitPane.setSettingsKey( Tags.SPLIT_KEY.getText() );

            bottomPanel.add( splitPane, BorderLayout.CENTER );
            // Settings are applied once the split pane is in the hierarchy. In the teardown
            // branch, scrapeSettings saves them before the pane is discarded.
            splitPane.applySettings();
            positionListener.refresh();
            bottomPanel.revalidate();
        }
        else if( !isSlbEnabled() && (slbPanel != null))
        {
            bottomPanel.removeAll();

            if( splitPane != null)
            {
                splitPane.scrapeSettings();
                splitPane.removeAll();

                splitPane = null;
            }

            if( slbPanel != null)
            {
                slbPanel.dispose( );
                slbPanel = null;
            }

            bottomPanel.add( tablePanel, BorderLayout.CENTER );
            bottomPanel.revalidate();
        }


        // The customer panel is shown only while the SLB config is active and the trader dashboard
        // feature is on. It is hidden only when the config turns inactive, so turning the feature
        // off alone leaves it in place.
        if( getSlbConfig().isActive() &&
               (customerPanel.getParent( ) == null) &&
               getApp().getFeatureSet().isEnabled(
                   Features.TraderDashboard ))
        {
            bottomPanel.add(
                customerPanel, BorderLayout.NORTH );
            customerPanel.setExpanded( true );
        }
        else if( !getSlbConfig().isActive() &&
                     (customerPanel.getParent( ) != null))
        {
            bottomPanel.remove( customerPanel);
            customerPanel.setExpanded( false );
        }
    }


    /**
     * List order is toolbar order: primary, buttons, recall, extra, then help only when help is
     * enabled.
     */
    private List createToolbars()
    {
        List result = new LinkedList();
        result.add( getPrimaryToolbar());
        result.add( getButtonsToolbar());
        result.add( getRecallToolbar());
        result.add( createExtraToolbar());

        ToolbarPanel2 help = createHelpToolbar();
        if( help != null)
        {
            result.add( help);
        }

        return result;
    }


    /**
     * Created once and cached, so updateToolbarState can only reach toolbars that getToolbars has
     * already handed out.
     */
    private ToolBarButtonPanel getButtonsToolbar()
    {
        if( buttonsToolbar == null)
        {
            buttonsToolbar = new ShowButtonsToolbar(
                this, "Show_buttons_panel",
                    Icons.SHOW_BUTTONS_ICON )
                        .withVisible(true);
        }

        return buttonsToolbar;
    }


    private ToolBarButtonPanel getRecallToolbar()
    {
        if( recallToolbar == null)
        {
            recallToolbar = new RecallToolbar( this,
                Tags.RECALL_LABEL, Icons.RECALL_ICON )
                    .withFeature(true, Features.stockLoanBorrow );
        }

        return recallToolbar;
    }


    private ToolBarButtonPanel getPrimaryToolbar()
    {
        if( primaryToolbar == null)
        {
            primaryToolbar = new PrimaryToolbar( this,
                Tags.PRIMARY_LABEL, Icons.PRIMARY_ICON )
                    .withFeature(true, Features.TraderDashboard );
        }

        return primaryToolbar;
    }


    void onSettingsChanged()
    {
        updateSplitPanel();
        updateToolbarState();
    }


    /**
     * Recall follows SLB enabled, buttons follows SLB ready, and primary follows the effective
     * config being active; toolbars not yet created are skipped.
     */
    private void updateToolbarState()
    {
        if( recallToolbar != null)
        {
            recallToolbar.setAvailable( isSlbEnabled());
        }

        if( buttonsToolbar != null)
        {
            buttonsToolbar.setAvailable(
                isSlbReady());
        }

        if( primaryToolbar != null)
        {
            primaryToolbar.setAvailable( isTradeEnabled());
        }
    }


    /**
     * Returns null when help is disabled, and createToolbars then leaves it out.
     */
    private ToolbarPanel2 createHelpToolbar()
    {
        return getApp().isHelpEnabled()
                    ? HelpManager.createHelpAction(
                        HelpTopics.ORDER_ENTRY.getId() )
                        .withVisible(true) : null;
    }


    private ToolbarPanel2 createExtraToolbar()
    {
        return new ExtraToolbar( this,
            Tags.EXTRA_LABEL, Icons.EXTRA_ICON ).withVisible(true);
    }


    public TabItem getTabItem()
    {
        return controller;
    }


    /**
     * Builds the list first so the cached toolbars exist before their availability is set.
     */
    public List getToolbars()
    {
        List result = createToolbars();
        updateToolbarState();

        return result;
    }


    public ActionSource asActionSource()
    {
        return this;
    }


    public HotkeyHandler getHotkeyContext()
    {
        return controller.getHotkeyContext();
    }


    public ActionTarget asActionTarget()
    {
        return this;
    }


    /**
     * Commits a cell edit still in progress before an action runs; does nothing when the table is
     * not editing.
     */
    public final void commitEditsIfNeeded() throws ActionException
    {
        if( table.isEditing())
        {
            table.commitEdit();
        }
    }


    public boolean isDirty()
    {
        return false;
    }


    /**
     * Copies the controller's selected orders into an array sized to match; an empty selection
     * gives an empty array.
     */
    public Order []getSelectedRows()
    {
        Vector selectedOrders = controller.getSelection()
            .getSelectedOrders();

        return (Order [])selectedOrders.toArray(
            new Order [selectedOrders.size()]);
    }


    /**
     * Uses the application-wide selection hub, not the controller's own provider that the buttons
     * panel listens to.
     */
    public SelectionProvider getSelectionProvider()
    {
        return getApp().getSelectionHub().getProvider();
    }
}
