package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the presenter the option of the research panel's check box.
 */
class CheckBoxListener implements ActionListener {
    final FundamentalsPanel3 panel;

    CheckBoxListener(FundamentalsPanel3 panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Reads the box's state when the event fires and passes it to the presenter unchanged.
        FundamentalsPanel3.getPresenter(panel).setOptionSelected(FundamentalsPanel3.getCheckBox(panel).isSelected());
    }
}
