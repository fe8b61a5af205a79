package feature.blotter;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.OrderCreator;

import jutils.StringUtils;

/**
 * The manual order entry of a blotter, and the defaults the blotter gives the orders it makes.
 * The entry is in rapid mode or not, and may show the blotter's toolbar panel.
 */
public class BlotterUi extends javax.swing.JPanel {

    /** The title of the order entry section. */
    public static final String ENTRY_TITLE = ji18n.Language.get("Manual_Order_Entry");

    private boolean rapidMode;
    private jtoolbar.ToolBarButtonPanel toolBarPanel;

    /** True once the entry is gone from its window (or never had one). */
    static boolean isClosed(BlotterUi ui) {
        // A null entry counts as closed. isDisplayable is also false before the panel is added to
        // a window.
        return ui == null || !ui.isDisplayable();
    }

    /** Tells the listener that its request was handled, with the result code. */
    void handle(jclient.RequestListener listener, int result) {
        // A null listener is allowed; the result is then dropped.
        if (listener != null) {
            listener.onRequestHandled(result);
        }
    }

    /** True while orders are entered in rapid mode. */
    public boolean isRapidMode() {
        return rapidMode;
    }

    public void setRapidMode(boolean rapidMode) {
        this.rapidMode = rapidMode;
    }

    /** The toolbar panel the entry shows; null when it shows none. */
    public jtoolbar.ToolBarButtonPanel getToolBarPanel() {
        return toolBarPanel;
    }

    public void setToolBarPanel(jtoolbar.ToolBarButtonPanel toolBarPanel) {
        this.toolBarPanel = toolBarPanel;
    }

    public boolean isToolBarShown() {
        // Both a panel and Swing's showing state are needed, so a panel set on a hidden entry is
        // not shown.
        return toolBarPanel != null && toolBarPanel.isShowing();
    }

    /**
     * Fills in what the order does not have yet: the account, when one is given. Fields already
     * set, such as those read from a ticket file, stay.
     */
    public static void applyDefaults(OrderCreator creator, String account) {
        // An account already on the creator wins. A null or empty account leaves the creator
        // unchanged.
        if (creator.getAccount() == null && !StringUtils.isEmpty(account)) {
            creator.setAccount(new AccountSpec(account));
        }
    }

    /**
     * The blotter settings hold no order defaults of their own, so the order gets the session's
     * default account.
     */
    public static void applyDefaults(OrderCreator creator, BlotterConfig config) {
        // The config is not read; only the session's default account is applied.
        applyDefaults(creator, AppContext.getInstance().getDefaultAccount());
    }
}
