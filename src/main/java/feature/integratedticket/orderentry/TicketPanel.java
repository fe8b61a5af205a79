/*
 * Ticket panel that shows an OrderForm and keeps it in step with its OrderEntryWindow's current
 * order. reloadForm loads the order into the form and applyChanges writes the form back;
 * clearing-state and account events from the form trigger a reload or an account refresh. Keys '5'
 * and '6' drive the short-sale flow through the FundamentalsKind action panel.
 */
package feature.integratedticket.orderentry;

import feature.clearing.ClearingListener;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.border.Border;

import jclient.AppContext;
import jclient.Contract2;
import jclient.ShortSaleSlot;

import ji18n.Language;

import veldaren.plaf.SmartLineBorder;

import trader.common.SwingUiUtils;
import trader.order.newfa.OrderForm;

public class TicketPanel extends JPanel implements ClearingListener {
    private OrderEntryWindow controller;
    private final FundamentalsKind actionPanel;
    private OrderForm form;
    private ShortSaleSlot shortSaleSlot;

    public OrderForm getForm() {
        return form;
    }

    public FundamentalsKind getActionPanel() {
        return actionPanel;
    }

    public ShortSaleSlot getShortSaleSlot() {
        return shortSaleSlot;
    }

    public int getDefaultIndex() {
        return 0;
    }

    public void setShortSaleSlot(ShortSaleSlot shortSaleSlot, int index) {
        // The index is not stored; only the slot is kept.
        this.shortSaleSlot = shortSaleSlot;
    }

    public TicketPanel(OrderEntryWindow controller) {
        this.controller = controller;
        actionPanel = new FundamentalsKind(this.controller);
        form = new OrderForm(new EndEventListener(this));
        setLayout(new BorderLayout());
        add(form.createPanel(false));
        // The panel listens to its own form, so clearing changes come back through onStateChanged
        // and onAccountChanged.
        form.setClearingListener(this);
    }

    public void reloadForm() {
        form.setOrder(controller.getCurrentOrder());
        // setOrder runs before updateFrom, so the form is bound to the order it then reads.
        form.updateFrom(controller.getCurrentOrder());
    }

    public void applyChanges() {
        form.applyTo(controller.getCurrentOrder());
    }

    public void onActivated(boolean active) {
    }

    public String getFormKey() {
        return form.getFormKey();
    }

    public void clearForm() {
        form.clear();
    }

    public boolean handleKey(char character) {
        // Only a '5' or '6' that the action panel can handle starts the short-sale flow; any other
        // key returns false for the caller to handle.
        boolean consumed = isShortSaleKey(character);

        if (consumed) {
            actionPanel.setShortSaleKey(character);
            actionPanel.setPending(false);
            // The key counts as consumed only once the action panel confirms the short sale; then
            // the controller's short-sale data is copied onto the current order.
            consumed = actionPanel.isShortSaleConfirmed();
            if (consumed) {
                actionPanel.applyShortSale();
                controller.getCurrentOrder()
                        .setShortSaleData(controller.getShortSaleData());
            }
        }

        return consumed;
    }

    private boolean isShortSaleKey(char character) {
        boolean state = false;

        // KeyEvent.VK_5 and VK_6 equal the characters '5' and '6'.
        if (character == KeyEvent.VK_5) {
            state = actionPanel.canHandleKeyFive();
        } else if (character == KeyEvent.VK_6) {
            state = actionPanel.canHandleKeySix();
        }

        return state;
    }

    public void onStateChanged(Contract2 sp, String key) {
        reloadForm();
    }

    public boolean isShortSaleEnabled() {
        return AppContext.getInstance().isShortSaleEnabled();
    }

    public void applyBorder(String formName) {
        Border oldBorder = getBorder();

        if (oldBorder == null)
            setBorder(SwingUiUtils.createTitledBorder(formName));
        else if (!(oldBorder instanceof SmartLineBorder))
            setBorder(SwingUiUtils.createTitledBorder(formName));
        else {
            SmartLineBorder oldTitledBorder = (SmartLineBorder) oldBorder;
            // The border is rebuilt only when it is missing, of another type, or titled with a
            // different translated name (compared ignoring case), so repeat calls with the same
            // name keep the existing border.
            if (!oldTitledBorder.getText().equalsIgnoreCase(Language.translate(formName)))
                setBorder(SwingUiUtils.createTitledBorder(formName));
        }
    }

    public void onAccountChanged(Clearing account, String fsid, AccountSpec profile, String market, String key,
                                 boolean external) {
        // The arguments are not read; the controller refreshes the account itself.
        controller.refreshAccount();
    }

    static OrderEntryWindow getController(TicketPanel panel) {
        // Static accessor that OrderEntryPanel3 uses to reach the controller.
        return panel.controller;
    }
}
