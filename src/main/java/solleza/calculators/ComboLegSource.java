package solleza.calculators;

import jclient.UpdateEvent;

import solleza.data.DataRecord;

/**
 * One leg of a combo as a source of the combo's series: it gives a record for each time and
 * takes the leg's signed value.
 */
public interface ComboLegSource {
    void reset();

    void onUpdate();

    void onClose();

    void onEvent(UpdateEvent evt);

    /** The leg's record at the time. */
    DataRecord findRecord(long time);

    DataRecord getRecord(long time);

    void setValue(double value);
}
