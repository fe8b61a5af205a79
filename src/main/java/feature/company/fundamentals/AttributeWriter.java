package feature.company.fundamentals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "show disabled" box of the section dialog: shows or hides the disabled sections.
 */
class AttributeWriter implements ActionListener {
    private final FundamentalsSectionDialog dialog;

    AttributeWriter(FundamentalsSectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Every action of the box goes to the dialog, whether it turns the box on or off.
        FundamentalsSectionDialog.showDisabledChanged(dialog);
    }
}
