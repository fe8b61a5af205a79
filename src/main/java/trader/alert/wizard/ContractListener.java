package trader.alert.wizard;

import javax.swing.JRadioButton;

import trader.alert.data.ItemData;

/**
 * One choice of the condition wizard, shown as a radio button.
 */
abstract class ContractListener extends JRadioButton {

    /**
     * The text becomes the radio button's label.
     */
    ContractListener(String text) {
        super(text);
    }

    /** What choosing this item means: the condition type it stands for. */
    abstract ItemData getItemData();
}
