package feature.demo;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Shows the demo popups: each popup once a session for each kind of caller, over the caller's
 * component.
 */
public class DemoManager {
    /**
     * Never cleared, so a popup does not come back while this manager lives.
     */
    private final Set<String> shown = new HashSet<String>();

    public DemoManager getPopups() {
        return this;
    }

    public DemoManager getPopupManager() {
        return this;
    }

    public void showPopup(DemoPopup popup, Component parent, Class<?> caller) {
        show(popup, parent, caller);
    }

    public void openPopup(DemoPopup popup, Component parent) {
        show(popup, parent);
    }

    public void show(DemoPopup popup, Component parent) {
        // All callers without a class share the Object key, so such a popup shows once in total.
        show(popup, parent, Object.class);
    }

    public void show(DemoPopup popup, Component parent, Class<?> caller) {
        // Set.add is false for a key already there; the key joins popup and caller, so another
        // caller sees the same popup again. A null popup shows nothing.
        if (popup == null || !shown.add(popup.name() + '/' + (caller == null ? "" : caller.getName()))) {
            return;
        }
        JOptionPane.showMessageDialog(parent, Language.translate("Demo_" + popup.name()),
                Language.translate("Demo"), JOptionPane.INFORMATION_MESSAGE);
    }
}
