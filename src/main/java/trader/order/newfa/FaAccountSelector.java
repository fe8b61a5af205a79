package trader.order.newfa;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrotor.def.AccountSpec;

/**
 * Chooses the account or group an advisor's orders go to. The names offered come from the
 * selector's source; listeners are told when another one is chosen.
 */
public class FaAccountSelector {

    /** Told when another account or group is chosen. */
    public interface Listener {
        void accountChanged(FaAccountSelector selector);
    }

    private final Supplier<List<String>> names;
    /**
     * Copy-on-write, so a listener may add or remove listeners while being told, without a
     * ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private String accountName;

    public FaAccountSelector(Supplier<List<String>> names) {
        this.names = names;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The chosen account or group name; empty when none is chosen. */
    public String getAccountName() {
        // Null reads as empty, so callers need not check for null.
        return accountName == null ? "" : accountName;
    }

    public void setAccountName(String name) {
        // An equal name, or null twice, does nothing, so listeners only hear of real changes; null
        // and empty still count as different.
        if (name == null ? accountName == null : name.equals(accountName)) {
            return;
        }
        accountName = name;
        for (Listener listener : listeners) {
            listener.accountChanged(this);
        }
    }

    /** The chosen account or group, or all accounts when none is chosen. */
    public AccountSpec getAccountSpec() {
        // Null and empty both mean all accounts.
        return accountName == null || accountName.length() == 0 ? AccountSpec.ALL : new AccountSpec(accountName);
    }

    /** A panel with a box of the source's names; choosing one selects it. */
    public JPanel createPanel(boolean withLabel) {
        JPanel panel = new JPanel(new BorderLayout(4, 0));
        panel.setOpaque(false);
        final JComboBox<String> box = new JComboBox<String>();
        List<String> offered = names.get();
        if (offered != null) {
            for (String name : offered) {
                box.addItem(name);
            }
        }
        // Selected before the listener is added, so showing the current name tells no listener.
        if (accountName != null) {
            box.setSelectedItem(accountName);
        }
        // With an empty box the item is null, which clears the chosen name.
        box.addActionListener(e -> setAccountName((String) box.getSelectedItem()));
        if (withLabel) {
            panel.add(new JLabel("Account"), BorderLayout.WEST);
        }
        panel.add(box, BorderLayout.CENTER);
        return panel;
    }
}
