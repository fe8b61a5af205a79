package jalrorio;

import javax.swing.JButton;
import javax.swing.JLabel;

import ji18n.Language;

/**
 * The translated labels and buttons of the combo entry panels.
 */
final class Labels {

    private Labels() {
    }

    static JLabel label(String key) {
        // Each call makes a new component, so one key can be shown in several places.
        return new JLabel(Language.get(key));
    }

    static JButton button(String key) {
        return new JButton(Language.get(key));
    }
}
