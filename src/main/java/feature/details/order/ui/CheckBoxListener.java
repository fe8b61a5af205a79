package feature.details.order.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The user ticked or cleared the element's check box.
 */
class CheckBoxListener implements ActionListener {
    final CheckBoxElement owner;

    CheckBoxListener(CheckBoxElement owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Ticking and clearing alike call onSelected.
        this.owner.onSelected();
    }
}
