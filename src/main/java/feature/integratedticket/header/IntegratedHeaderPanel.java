/*
 * Holds two cards in a CardLayout: the quote table view and the ticket header view, which sits
 * inside an expandable panel with a toolbar. activeView tracks the visible card and drives sizing,
 * focus and view switching. The config records which view is shown and whether the quote panel is
 * expanded, and refreshView brings the UI in line with it. The switching flag marks changes the
 * code makes itself, so listeners do not act on them. The static accessors at the end give package
 * classes such as HeaderChangeListener and HeaderTableHandler reach into private state.
 */
package feature.integratedticket.header;

import feature.integratedticket.TicketTransferSupport;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.ui.ExpandablePanel;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.AppContext;
import jclient.Contract2;

import jhelp.HelpManager;

import ji18n.Language;

import elrelin.RegistrationDelegate;

import belvalio.IContentProvider;

import trader.action.ConfigureAction;
import trader.common.AttachedToolBar;
import trader.common.ImageCatalog;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuoteTablePanel;
import trader.common.tag.ActionTags;
import trader.configuration.data.TraderConfig;

import obtator.jutils.AppFlags;
import obtator.trader.common.ConditionComponent;

public class IntegratedHeaderPanel extends JPanel {
    /**
     * Card names, also sent as the old and new values of VIEW_CHANGED property events.
     */
    private static final String QUOTE_CARD = "QuotePanel";
    private static final String HEADER_CARD = "HeaderPanel";
    public static final String VIEW_CHANGED = "VIEW_CHANGED";
    private final QuoteTablePanel quoteView;
    private final TicketHeaderPanel headerView;
    private final CardLayout cardLayout = new CardLayout();
    private final IntegratedTicketConfig config;
    /**
     * Always either quoteView or displayPanel, never headerView itself; minimum and preferred
     * sizes follow it.
     */
    private JPanel activeView;
    /**
     * Set through setPendingView. onQuoteUpdate pushes it into the symbol editor when the header
     * card is active, then clears it.
     */
    private String pendingView;
    private boolean switching;
    /**
     * Last expanded state applied to the display panel; refreshView compares the config against it
     * to detect a change.
     */
    private boolean quoteExpanded;
    private ExpandablePanel displayPanel;
    private ChangeListener changeListener;
    private ConditionComponent contentMenu;
    private final ConfigureAction switchAction = new ColumnOwner(this, ImageCatalog.SWITCH_VIEW);
    /**
     * Static, so it is shared by every instance and read by the other header classes. When false,
     * the methods below take their full paths.
     */
    public static boolean enabled;

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public QuoteTablePanel getQuoteView() {
        return quoteView;
    }

    public IntegratedHeaderPanel(IContentProvider iContentProvider, IntegratedTicketConfig integratedTicketConfig, trader.common.data.table.InputAccepter inputAccepter, HotkeyHandler hotkeyHandler, RegistrationDelegate registrationDelegate) {
        super();
        boolean flag = enabled;
        this.config = integratedTicketConfig;
        // Seeded from the config, so refreshView reacts only to later changes.
        this.quoteExpanded = this.config.isQuotePanelExpanded();
        // Built before the quote view because the quote view receives it as its input handler.
        HeaderTableHandler headerTableHandler = new HeaderTableHandler(this, inputAccepter, registrationDelegate);
        this.switchAction.setText(Language.getText("Switch_View"));
        AppContext appContext = AppContext.getInstance();
        this.quoteView = new IntegratedQuotePanel(appContext, iContentProvider, integratedTicketConfig, headerTableHandler, hotkeyHandler, null);
        this.quoteView.getTableComponent().setFont(appContext.getDefaultFont());
        this.quoteView.addAction(this.switchAction);
        this.headerView = new TicketHeaderPanel(integratedTicketConfig, new HeaderViewInputHandler(this, inputAccepter, registrationDelegate));
        // The quote card is added first, so CardLayout initially shows it, matching activeView.
        this.activeView = this.quoteView;
        setLayout(this.cardLayout);
        add(this.quoteView, QUOTE_CARD);
        // createSettingsPanel also assigns displayPanel, which showHeaderView and refreshView rely
        // on.
        add(createSettingsPanel(integratedTicketConfig), HEADER_CARD);
        if (flag) {
            AppFlags.toggled = !AppFlags.toggled;
        }
    }

    @Override // java.awt.Container, javax.swing.JComponent
    public Dimension getMinimumSize() {
        // Sizes come from the visible card only, unlike CardLayout, which sizes to the largest
        // card.
        return this.activeView.getMinimumSize();
    }

    @Override // java.awt.Container
    public Dimension getPreferredSize() {
        return this.activeView.getPreferredSize();
    }

    /**
     * With the quote card active, the contract goes to both views and any pending symbol is
     * dropped. With the header card active, the pending symbol is first written into the symbol
     * editor, then the contract goes to both views.
     */
    public void onQuoteUpdate(Contract2 contract2) {
        boolean flag = enabled;
        if (!flag) {
            if (this.activeView == this.quoteView) {
                this.quoteView.setContract(contract2);
                this.headerView.setInstrument(contract2);
                if (!flag) {
                    this.pendingView = null;
                    return;
                }
            }
        }
        if (!flag) {
            if (this.pendingView != null) {
                // While switching is set, HeaderTableHandler.acceptText returns without opening a
                // menu.
                this.switching = true;
                setCellValue(this.pendingView);
                this.switching = false;
            }
            this.quoteView.setContract(contract2);
        }
        this.headerView.setInstrument(contract2);
        this.pendingView = null;
    }

    private Component createSettingsPanel(TraderConfig traderConfig) {
        ConfigureAction configureAction = traderConfig.createConfigureAction(ActionTags.CONFIGURE.getText());
        configureAction.setText(Language.getText("Rapid_Config"));
        configureAction.setIcon(ImageCatalog.CONFIGURE);
        ConfigureAction helpAction = HelpManager.createHelpAction("usersguidebook_specializedorderentry_quote_panel_htm");
        this.displayPanel = new ExpandablePanel(ActionTags.QUOTE_PANEL, "Display_Quote_Panel", this.headerView);
        // The toolbar holds configure, help and switch actions; switchAction is also added to the
        // quote view, so the same action appears on both cards.
        this.displayPanel.setBorder(AttachedToolBar.createEmpty(new ConfigureAction[]{configureAction, helpAction, this.switchAction}, true, false));
        this.displayPanel.setFlags(2);
        this.displayPanel.addStateListener(new HeaderChangeListener(this));
        return this.displayPanel;
    }

    private void updateConfigView() {
        // Stores true when the visible card is the header's display panel, then saves.
        this.config.setQuoteViewShown(this.activeView != this.quoteView);
        this.config.getStorage().save();
    }

    /**
     * true shows the quote card and false the header card; with enabled true both run, and the
     * header card ends up visible.
     */
    void setHeaderVisible(boolean showQuote) {
        if (showQuote) {
            showQuoteView();
            if (!enabled) {
                return;
            }
        }
        showHeaderView();
    }

    boolean isQuoteActive() {
        return this.activeView == this.quoteView;
    }

    private void showQuoteView() {
        // Already active means no card change and no VIEW_CHANGED event.
        if (!enabled) {
            if (this.activeView == this.quoteView) {
                return;
            }
            this.cardLayout.show(this, QUOTE_CARD);
            this.activeView = this.quoteView;
        }
        firePropertyChange(VIEW_CHANGED, HEADER_CARD, QUOTE_CARD);
    }

    private void showHeaderView() {
        if (!enabled) {
            if (this.activeView == this.displayPanel) {
                return;
            }
            // Any edit in progress in the symbol cell is cancelled before the table is hidden.
            this.quoteView.getTable().getSymbolEditor().cancelCellEditing();
            this.cardLayout.show(this, HEADER_CARD);
            this.activeView = this.displayPanel;
        }
        firePropertyChange(VIEW_CHANGED, QUOTE_CARD, HEADER_CARD);
    }

    /**
     * Returns the table component for the quote card and the header's focus component otherwise;
     * HeaderTableHandler anchors its menu here.
     */
    public Component getActiveComponent() {
        Component component = this.activeView;
        if (!enabled) {
            if (component == this.quoteView) {
                return this.quoteView.getTableComponent();
            }
            component = this.headerView.getFocusComponent();
        }
        return component;
    }

    /**
     * Assumes the symbol editor is a DefaultCellEditor wrapping a JComboBox; the casts throw
     * ClassCastException otherwise.
     */
    private void setCellValue(Object obj) {
        ((JComboBox) ((DefaultCellEditor) this.quoteView.getTable().getSymbolEditor()).getComponent()).setSelectedItem(obj);
    }

    /**
     * First switches cards if the config's view flag differs from the active card. Then, unless a
     * switch is under way, it applies a changed expansion state to the display panel and notifies
     * the change listener, refreshes the quote table, and schedules a repaint within 300 ms.
     */
    public void refreshView() {
        boolean flag = enabled;
        boolean quoteViewShown = this.config.isQuoteViewShown();
        boolean isQuoteActive = isQuoteActive();
        boolean check = quoteViewShown;
        if (!flag) {
            // e.g. the config says true while the header card is active, so setHeaderVisible(true)
            // brings the quote card forward.
            if (check != isQuoteActive) {
                setHeaderVisible(quoteViewShown);
            }
            if (flag) {
                repaint(300L);
                return;
            }
            // check now holds switching, so a call made during a switch only refreshes the table.
            check = this.switching;
        }
        if (!check) {
            boolean expanded = this.config.isQuotePanelExpanded();
            if (!flag) {
                if (this.quoteExpanded != expanded) {
                    // switching is set around setExpanded so HeaderChangeListener drops the
                    // resulting event instead of saving and forwarding it again.
                    this.switching = true;
                    this.displayPanel.setExpanded(expanded);
                    if (!flag) {
                        if (this.changeListener != null) {
                            // Here the event's source is the display panel, not a Boolean as in
                            // HeaderChangeListener.
                            this.changeListener.stateChanged(new ChangeEvent(this.displayPanel));
                        }
                        this.switching = false;
                    }
                    this.quoteExpanded = expanded;
                }
                this.quoteView.refresh();
            }
        } else {
            this.quoteView.refresh();
        }
        repaint(300L);
    }

    /**
     * Destroys the content menu installed by setContent, if any, and the quote view, then disposes
     * the header view.
     */
    public void destroyViews() {
        if (!enabled) {
            if (this.contentMenu != null) {
                this.contentMenu.destroy();
            }
            this.quoteView.destroy();
        }
        this.headerView.dispose();
    }

    public void toggleView() {
        // Writes the current state, e.g. with the quote card active the flag becomes true.
        this.config.setQuoteViewShown(isQuoteActive());
    }

    public void syncView() {
        setHeaderVisible(this.config.isQuoteViewShown());
    }

    public void setContent(TicketTransferSupport support) {
        // The returned component is kept so destroyViews can destroy it later.
        this.contentMenu = support.install(this.quoteView.getTableComponent());
        this.headerView.applyTransferHandler(support);
    }

    /**
     * Both views are switched off together; showQuoteEditing turns both back on.
     */
    public void hideQuoteEditing() {
        this.headerView.deactivate();
        this.quoteView.getTable().disableEditing();
    }

    public void showQuoteEditing() {
        this.headerView.activate();
        this.quoteView.getTable().enableEditing();
    }

    /**
     * Package-level static accessors for the listener and handler classes; the setters return the
     * value they were given.
     */
    static void saveViewState(IntegratedHeaderPanel panel) {
        panel.updateConfigView();
    }

    static boolean isSwitching(IntegratedHeaderPanel panel) {
        return panel.switching;
    }

    static String setPendingView(IntegratedHeaderPanel panel, String pendingView) {
        panel.pendingView = pendingView;
        return pendingView;
    }

    static ExpandablePanel getDisplayPanel(IntegratedHeaderPanel panel) {
        return panel.displayPanel;
    }

    static IntegratedTicketConfig getConfig(IntegratedHeaderPanel panel) {
        return panel.config;
    }

    static boolean setSwitching(IntegratedHeaderPanel panel, boolean switching) {
        panel.switching = switching;
        return switching;
    }

    static ChangeListener getChangeListener(IntegratedHeaderPanel panel) {
        return panel.changeListener;
    }
}
