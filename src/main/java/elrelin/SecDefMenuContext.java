package elrelin;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractMenu;

/**
 * Where a contract menu was opened from: the window it belongs to and the listener told when no
 * contract was found. The contracts a lookup brings back are offered by the menu: one is picked
 * at once, several are listed under the menu's anchor.
 */
public class SecDefMenuContext implements RegistrationDelegate {

    private final Window window;
    private final SecDefListener listener;
    private ContractMenu menu;

    public SecDefMenuContext(Window window, SecDefListener listener) {
        this.window = window;
        this.listener = listener;
    }

    public SecDefListener getListener() {
        return listener;
    }

    /** The menu the contracts found are offered in. */
    public void setMenu(ContractMenu menu) {
        this.menu = menu;
    }

    @Override
    public Window getParentWindow() {
        return window;
    }

    @Override
    public void onContractsResolved(jclient.ContractQuery query, ContractList definitions, jclient.QueryResult result) {
        java.util.List<Contract2> contracts = new java.util.ArrayList<Contract2>();
        if (definitions != null) {
            for (Object definition : definitions) {
                // Only Contract2 entries are offered; other definition types are skipped.
                if (definition instanceof Contract2) {
                    contracts.add((Contract2) definition);
                }
            }
        }
        // An empty result is reported even without a menu; the search text is added only when the
        // menu has one.
        if (contracts.isEmpty()) {
            if (listener != null) {
                listener.reportError(AppContext.getInstance(), "No contract found"
                        + (menu != null && menu.getSearchText() != null ? " for " + menu.getSearchText() : ""));
            }
            if (menu != null) {
                menu.close();
            }
            return;
        }
        // Without a menu the contracts found have nowhere to go.
        if (menu == null) {
            return;
        }
        if (contracts.size() == 1) {
            menu.select(contracts.get(0));
            return;
        }
        Component anchor = menu.getAnchor();
        // A popup needs an anchor that is showing, so otherwise the first contract is picked.
        if (anchor == null || !anchor.isShowing()) {
            menu.select(contracts.get(0));
            return;
        }
        JPopupMenu popup = new JPopupMenu();
        for (int i = 0; i < contracts.size(); i++) {
            // A final copy per pass, so each item selects its own contract.
            final Contract2 contract = contracts.get(i);
            JMenuItem item = new JMenuItem(contract.getDescription(true));
            item.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    menu.select(contract);
                }
            });
            popup.add(item);
        }
        // Opens just below the anchor, aligned with its left edge.
        popup.show(anchor, 0, anchor.getHeight());
    }
}
