package pelbetec;

import java.awt.Component;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

import trader.common.UserException;
import trader.common.hotkey.HotkeyHandler;
import trader.order.TransmitMode;

/**
 * Hotkey action that orders a product given by its description (security type, symbol, exchange
 * and currency) rather than by the selected row; ContractOrderPanel fills the description in.
 */
public class CreateContractOrderAction extends CreateOrderAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Order_a_Product";

    private SecurityType securityType;
    private String symbol;
    private String exchange;
    private String currency;

    public CreateContractOrderAction() {
        // The template starts with side '1', the same side the buy ticket uses.
        super(KEY, '1');
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public void setSecurityType(SecurityType securityType) {
        this.securityType = securityType;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /** The contract the description stands for; null while no symbol is given. */
    public Contract2 getDescribedContract() {
        // Only the symbol is required. Type, exchange and currency may still be null in the
        // returned contract.
        if (symbol == null) {
            return null;
        }
        // A new contract is built on each call, so changing the returned one leaves the
        // description as it is.
        Contract2 contract = new Contract2();
        contract.setSymbol(symbol);
        contract.setSecurityType(securityType);
        contract.setExchange(exchange);
        contract.setCurrency(currency);
        return contract;
    }

    /** The product and its order are described on the Hotkeys page, in an order-a-product panel. */
    @Override
    public boolean hasSettingsPanel() {
        return true;
    }

    @Override
    public JPanel getSettingsPanel(int command) {
        ContractOrderPanel panel = new ContractOrderPanel(this);
        // The command given by the Hotkeys page becomes the panel's order type.
        panel.setOrderType(command);
        return panel;
    }

    /** Takes the description of the panel; false, once the user is told, while it isn't valid. */
    @Override
    public boolean applySettings(JPanel panel) {
        try {
            // The cast holds only for panels made by getSettingsPanel. Any other panel throws
            // ClassCastException.
            return ((ContractOrderPanel) panel).validateAndCreate();
        } catch (UserException e) {
            // The error is shown over the panel, and false keeps the settings from being taken.
            e.show(panel);
            return false;
        }
    }

    /** Sends the order of the template for the described contract; nothing is sent without a symbol. */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        Contract2 contract = getDescribedContract();
        HotkeyHandler handler = findHandler(source);
        // The order goes out for the described contract, not the selection, in the default
        // transmit mode. Without a handler nothing is sent.
        if (contract != null && handler != null) {
            handler.sendOrder(getCreator(), contract, TransmitMode.DEFAULT);
        }
    }
}
