package feature.date;

import javax.swing.JComboBox;

/**
 * Adds each item once.
 */
class DefaultItemCallback implements ItemCallback {

    @Override
    public void addItem(JComboBox comboBox, Object item) {
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            // Compared with equals, so an item equal to one already in the box is not added again.
            if (comboBox.getItemAt(i).equals(item)) {
                return;
            }
        }
        comboBox.addItem(item);
    }
}
