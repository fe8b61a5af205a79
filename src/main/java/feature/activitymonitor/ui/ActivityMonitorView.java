package feature.activitymonitor.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Font;
import java.awt.event.WindowEvent;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorTab;

import jalrotor.PositionUtils;
import jalrotor.portfolio.PortfolioInfo;

import jclient.AppContext;

import pelbetec.selection.SelectionProvider;

import talrenex.ExecPanelTable;
import talrenex.ExecTableModel;
import talrenex.ExecutionFrame;
import talrenex.ExecutionWindowManager;

import trader.common.PortfolioView;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The body of an activity monitor tab: one panel per kind of activity, of which the one the
 * model's flags name is shown: the session's orders, its fills (as the trades window lists them)
 * and the positions of its portfolio (as the portfolio window's table shows them).
 */
public class ActivityMonitorView extends JPanel {
    private final ActivityMonitorTab tab;
    private final CardLayout cards = new CardLayout();
    private final JPanel body = new JPanel(cards);
    private final OrdersPanel ordersPanel = new OrdersPanel();
    private final PortfolioView portfolioView = new PortfolioView(new PositionUtils(), PortfolioInfo.DEFAULT, false);
    private final ExecTableModel tradesModel = createTradesModel();
    /**
     * EnumMap iterates in enum order, so cards are added as orders, trades, portfolio. CardLayout
     * shows the first card added until show is called.
     */
    private final Map<ActivityMonitorContentType, JComponent> panels =
            new EnumMap<ActivityMonitorContentType, JComponent>(ActivityMonitorContentType.class);
    private final JPanel filtersPanel = new JPanel(new BorderLayout());
    private final JComboBox<OrdersFilterType> filterBox = new JComboBox<OrdersFilterType>(OrdersFilterType.values());
    /**
     * Held in a field so that the very object added to the model can also be passed to
     * removeListener.
     */
    private final Runnable modelListener = this::refresh;

    public ActivityMonitorView(ActivityMonitorTab tab) {
        super(new BorderLayout());
        this.tab = tab;
        panels.put(ActivityMonitorContentType.ORDERS, ordersPanel);
        panels.put(ActivityMonitorContentType.TRADES, new JScrollPane(new ExecPanelTable(tradesModel)));
        // the session's portfolios first: made later, they would replace the IB portfolio the view follows
        AppContext.getInstance().getPortfolios();
        portfolioView.initView(null);
        panels.put(ActivityMonitorContentType.PORTFOLIO, portfolioView.getView());
        for (Map.Entry<ActivityMonitorContentType, JComponent> e : panels.entrySet()) {
            // Cards are named after the enum constant's name, and the constructor and refresh show
            // them by that same name.
            body.add(e.getValue(), e.getKey().name());
        }
        add(body, BorderLayout.CENTER);
        // Shows the model's current kind at once, not just the first card added.
        cards.show(body, getContentType().name());

        // The box is set before its listener is added, so this first selection does not set the
        // filter again.
        filterBox.setSelectedItem(ordersPanel.getFilterModel().getFilterType());
        filterBox.addActionListener(e -> ordersPanel.getFilterModel().setFilterType((OrdersFilterType) filterBox.getSelectedItem()));
        filtersPanel.add(filterBox, BorderLayout.WEST);
        // Added last, so a flags change cannot reach a half-built view; after this, every setFlags
        // calls refresh.
        tab.getModel().addListener(modelListener);
    }

    /** The session's fills, live, as the trades window lists them. */
    private static ExecTableModel createTradesModel() {
        AppContext context = AppContext.getInstance();
        ExecutionWindowManager windows = context.getFeatures().getExecutionWindows();
        ExecTableModel model = ExecutionFrame.createModel(context, windows.getController(), windows.getColumns(), null);
        // Live updates and the registered listener keep the table following new fills; refresh
        // loads the fills already made.
        model.setLiveUpdates(true);
        model.registerListener();
        model.refresh();
        return model;
    }

    private ActivityMonitorContentType getContentType() {
        return tab.getModel().getFlags().getContentType();
    }

    public String getTitle() {
        ActionTag tag;
        // Any kind other than trades or portfolio is titled as orders, including a kind added
        // later.
        switch (getContentType()) {
        case TRADES:
            tag = ActionTags.TRADES;
            break;
        case PORTFOLIO:
            tag = ActionTags.PORTFOLIO;
            break;
        default:
            tag = ActionTags.ORDERS;
            break;
        }
        return tag.getText();
    }

    /** The panel of the kind of activity. */
    public JComponent getPanel(ActivityMonitorContentType type) {
        return panels.get(type);
    }

    /** Shows the panel of the current content type, and its title on the window and the tab. */
    public void refresh() {
        cards.show(body, getContentType().name());
        // Outside a trade window, or before the view is placed in one, the window title is left as
        // it is.
        java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor(this);
        if (window instanceof trader.tab.TradeWindow) {
            ((trader.tab.TradeWindow) window).setTitle(getTitle());
            ((trader.tab.TradeWindow) window).updatePage(tab);
        }
        // The filters apply only to orders, so they are hidden for the other kinds.
        filtersPanel.setVisible(getContentType() == ActivityMonitorContentType.ORDERS);
        // Both the orders and portfolio panels reload, whichever kind is showing.
        ordersPanel.refresh();
        portfolioView.refresh();
    }

    /** The monitor has no menu panel of its own. */
    public JPanel getMenuPanel() {
        return null;
    }

    public JPanel getFiltersPanel() {
        return filtersPanel;
    }

    public void activate() {
        JComponent panel = getPanel(getContentType());
        // A kind with no panel leaves the focus where it is.
        if (panel != null) {
            panel.requestFocusInWindow();
        }
    }

    public void detach() {
        filterBox.hidePopup();
    }

    public void onWindowFocusLost(WindowEvent e) {
        filterBox.hidePopup();
    }

    /**
     * Headers, font and grid reach only the orders table; the trades and portfolio tables keep
     * their own.
     */
    public void setHeadersVisible(boolean visible) {
        ordersPanel.setHeadersVisible(visible);
    }

    public void setTableFont(Font font) {
        ordersPanel.setTableFont(font);
    }

    public void setGridVisible(boolean visible) {
        ordersPanel.setGridVisible(visible);
    }

    public SelectionProvider getSelectionProvider() {
        return SelectionProvider.EMPTY;
    }
}
