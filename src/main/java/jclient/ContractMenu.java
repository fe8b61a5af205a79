package jclient;

/**
 * A contract search menu that remembers where and what it last showed, and whether it is open.
 */
public class ContractMenu {
    private elrelin.RegistrationDelegate registrationDelegate;
    private jclient.selectmenu.ContractMenuFlavour contractMenuFlavour;

    public ContractMenu() {
    }

    public ContractMenu(elrelin.RegistrationDelegate registrationDelegate, jclient.selectmenu.ContractMenuFlavour contractMenuFlavour) {
        this.registrationDelegate = registrationDelegate;
        this.contractMenuFlavour = contractMenuFlavour;
    }

    public elrelin.RegistrationDelegate getRegistrationDelegate() {
        return registrationDelegate;
    }

    public jclient.selectmenu.ContractMenuFlavour getContractMenuFlavour() {
        return contractMenuFlavour;
    }

    private jclient.selectmenu.MenuSelectionListener selectionListener;
    private jclient.selectmenu.MenuHandler handler;
    private java.awt.Component anchor;
    private String searchText;
    private boolean open;

    public void setSelectionListener(jclient.selectmenu.MenuSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setHandler(jclient.selectmenu.MenuHandler handler) {
        this.handler = handler;
    }

    /** The component the menu was last shown at; null before show. */
    public java.awt.Component getAnchor() {
        return anchor;
    }

    public String getSearchText() {
        return searchText;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Searches the contracts for the text, with the security type of the menu's flavour; the
     * definitions found go to the registration delegate.
     */
    public void show(String text, java.awt.Component anchor) {
        this.anchor = anchor;
        this.searchText = text;
        // Marked open before the lookup, so a failing lookup's close() takes effect and tells the
        // handler.
        this.open = true;
        if (handler != null) {
            handler.onMenuShown(text);
        }
        // A refused or unsendable lookup closes the menu.
        jclient.selectmenu.ContractLookup.lookup(text, getSecurityType(), registrationDelegate, new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    /**
     * Looks the text up and offers the contracts found at the anchor, in the menu's flavour; the
     * contract picked goes to the target. Nothing is offered for an empty text.
     *
     * @param preset contracts to offer without a lookup; null to look the text up
     * @param immediate true to look the text up at once rather than when the user asks
     */
    public static ContractMenu show(String text, elrelin.ContractList preset, boolean immediate,
            elrelin.SecDefMenuContext context, java.awt.Component anchor, jclient.selectmenu.MenuHandler handler,
            jclient.selectmenu.ContractMenuFlavour flavour, jclient.selectmenu.MenuSelectionListener target) {
        ContractMenu menu = new ContractMenu(context, flavour);
        menu.setSelectionListener(target);
        menu.setHandler(handler);
        // Set before the preset is resolved, so the context can reach this menu when the contracts
        // arrive.
        context.setMenu(menu);
        if (preset != null) {
            // A preset is shown without a lookup, so the handler hears no onMenuShown.
            menu.anchor = anchor;
            menu.searchText = text;
            menu.open = true;
            // The delegate gets the preset as if a lookup had resolved it.
            context.onContractsResolved(null, preset, null);
        } else if (immediate && text != null && text.trim().length() > 0) {
            // The instance show takes the text as given, so it is trimmed here.
            menu.show(text.trim(), anchor);
        }
        return menu;
    }

    public void close() {
        // Closing twice tells the handler only once.
        if (!open) {
            return;
        }
        open = false;
        if (handler != null) {
            handler.onMenuClosed();
        }
    }

    /** Hands the picked contract to the selection listener and closes the menu. */
    public void select(Contract2 contract) {
        // The listener hears of the pick before the menu closes and the handler hears
        // onMenuClosed.
        if (selectionListener != null) {
            selectionListener.onContractSelected(contract);
        }
        close();
    }

    /** Stock flavours search stocks only; the others leave the type open. */
    private jfix.SecurityType getSecurityType() {
        if (contractMenuFlavour == jclient.selectmenu.ContractMenuFlavour.STOCK
                || contractMenuFlavour == jclient.selectmenu.ContractMenuFlavour.INTEGRATED_STOCK) {
            return jfix.SecurityType.STOCK;
        }
        return null;
    }
}
