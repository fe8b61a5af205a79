package feature.algotrader;

import java.awt.BorderLayout;

import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.Order;

import ji18n.Language;

import jutils.StringUtils;

import pelbetec.selection.SelectionProvider;

import trader.common.activity.ActivityController;
import trader.common.activity.ActivitySupport;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.TradeWindow;

/**
 * The algo trader page of one order: it shows the algo panel and hears from the manager running
 * the algo, passing status changes and updates on to the panel on the event thread.
 */
public class PortfolioKind extends ConditionContext implements belvalio.IContentProvider {
    private final ActivityController activity;
    private final SelectionProvider selection = new SelectionProvider();
    AlgoOrderPanel panel;
    private boolean dirty;

    public PortfolioKind(Order order) {
        // The superclass builds the manager first, because the panel built below reads it.
        super(order);
        activity = new ActivityController(ActivitySupport.create(this));
        setLayout(new BorderLayout());
        setName(Language.get("Algo_Trader"));
        panel = new AlgoOrderPanel(this);
        add(panel, BorderLayout.CENTER);
        // Reads order.getContract(), so this page needs a non-null order, although
        // ConditionContext allows none.
        panel.loadOrder(order.getContract(), order);
        panel.loadFields();
        // Attached only after the panel is filled, so no update reaches an empty panel.
        getManager().attachListener(this, false);
    }

    /** The unit the sizes of the contract are counted in, e.g. shares, or the currency of cash. */
    public static String getUnitName(Contract2 contract) {
        // An empty contract, or one with no security type, counts in shares.
        if (Contract2.isEmpty(contract) || contract.getSecType() == null) {
            return Language.get("Shares");
        }
        // Forex is counted in its currency; without a currency it falls through to contracts.
        if (contract.getSecType().isForex() && contract.getCurrency() != null) {
            return contract.getCurrency();
        }
        return contract.getSecType().isStock() ? Language.get("Shares") : Language.get("Contracts");
    }

    /** The content the page was made for, which its activity view is saved with; null without one. */
    public belvalio.AbstractContent getContent() {
        Object owner = getOwner();
        // getOwner returns the TradeWindow, so this is non-null only when that window is also an
        // AbstractContent.
        return owner instanceof belvalio.AbstractContent ? (belvalio.AbstractContent) owner : null;
    }

    public AlgoOrderManager getManager() {
        return getOrderManager();
    }

    public AlgoOrderPanel getPanel() {
        return panel;
    }

    public ActivityController getActivityFactory() {
        return activity;
    }

    public AlgoConfig getConfig() {
        return jclient.AppContext.getInstance().getConfiguration().getOrderSettings().getAlgoConfig();
    }

    public HotkeyHandler getHotkeys() {
        return HotkeyHandler.DEFAULT;
    }

    public SelectionProvider getSelectionProvider() {
        return selection;
    }

    /** The ticket the algo works: its order. */
    public Order getTicketContext() {
        return getOrder();
    }

    /** The window that holds this page, which closes it. */
    @Override
    public TradeWindow getOwner() {
        return getFrame();
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    /** An algo with a position limit works towards a position rather than a size. */
    public boolean isPositionBased() {
        // Double.MAX_VALUE as the limit means there is no position limit.
        return getManager().getFields().getPositionLimit().getLimit() != Double.MAX_VALUE;
    }

    /** Shows the panel's state again. */
    public void refresh() {
        if (panel != null) {
            // Passes whether the page is on screen, so the panel can act on that.
            panel.refreshState(isShowing());
        }
    }

    /** Puts every algo setting back to its default. */
    public void onClearAll() {
        // A fresh AccDistFields holds every default.
        getOrder().getAttributes().setAccDistFields(new AccDistFields());
        getManager().requestApply(Integer.MAX_VALUE);
        // Reloaded after the fields are replaced, so the panel shows the defaults. The page is
        // marked dirty because the order on the server still has the old settings.
        panel.loadFields();
        setDirty(true);
    }

    /** Shows the settings the order holds again, dropping what was typed. */
    public void onReset() {
        panel.loadOrder(getOrder().getContract(), getOrder());
        panel.loadFields();
        // Not dirty afterwards, since the panel again shows what the order holds.
        setDirty(false);
    }

    public void toFront() {
        focus();
    }

    public void showMessage(final String message) {
        // The manager calls in from its own thread, so all of these hop to the Swing thread. The
        // panel is checked for null there.
        SwingUtilities.invokeLater(() -> StringUtils.showMessage(this, message));
    }

    public void onUpdated(boolean valueChanged) {
        SwingUtilities.invokeLater(() -> {
            if (panel != null) {
                panel.refreshState(isShowing());
            }
        });
    }

    public void onStatusChanged(final AlgoStatus status, String statusText) {
        SwingUtilities.invokeLater(() -> {
            if (panel != null) {
                panel.updateStatus(status);
            }
        });
    }

    /** The unit name of the contract, as a hotkey order counts its size in. */
    public static String fromContract(Contract2 contract) {
        return getUnitName(contract);
    }
}
