package feature.date;

import java.util.TimeZone;
import java.util.function.Consumer;

import javax.swing.JComboBox;

import jfix.Instrument;

/**
 * Fills a time zone combo from the details of the instruments asked for: the zone that was
 * chosen before, and the local zone. The chosen zone is selected, and the box is enabled again.
 */
class ComboItemCallback implements Consumer<Instrument> {
    private final JComboBox comboBox;
    private final String text;
    private final ItemCallback callback;

    ComboItemCallback(JComboBox comboBox, String text, ItemCallback callback) {
        this.comboBox = comboBox;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void accept(Instrument instrument) {
        // A null or empty earlier choice is not added, and the local zone is then the one
        // selected.
        if (text != null && text.length() > 0) {
            callback.addItem(comboBox, text);
        }
        callback.addItem(comboBox, TimeZone.getDefault().getID());
        // Selection happens after both items have been offered to the box, so the item to select
        // is already there.
        comboBox.setSelectedItem(text != null && text.length() > 0 ? text : TimeZone.getDefault().getID());
        comboBox.setEnabled(true);
    }
}
