package trader.option.gui;

import javax.swing.JCheckBox;

/**
 * Runs when the account check box changed: the content keeps whether the activity is selected,
 * and the activity panel is fitted again.
 */
class RefreshRunnable implements Runnable {
    final OptionTraderPage page;

    RefreshRunnable(OptionTraderPage page) {
        this.page = page;
    }

    public void run() {
        JCheckBox box = OptionTraderPage.checkBoxOf(page);
        // Without a check box the content's flag is left as it is, but the activity layout is
        // still fitted.
        if (box != null) {
            OptionTraderPage.optionContextOf(page).getContent().setActivitySelected(box.isSelected());
        }
        page.adjustOrderLayout();
    }
}
