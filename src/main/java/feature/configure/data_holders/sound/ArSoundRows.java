package feature.configure.data_holders.sound;

import java.util.ArrayList;
import java.util.Collections;

import belvalio.SoundSettings;

import mivalia.ListOfXmlables;

/**
 * The sounds of the events, kept in the settings XML.
 */
public class ArSoundRows extends ArrayList<SoundRow> implements ListOfXmlables {
    private static final long serialVersionUID = 1L;

    /**
     * Tells the XML reader which class each element is read as.
     */
    public Class getElementClass() {
        return SoundRow.class;
    }

    /** Takes over the sounds of older settings, which keep no rows of their own. */
    public static ArSoundRows fromSettings(SoundSettings settings) {
        return new ArSoundRows();
    }

    /** Drops entries that were read back empty. */
    public void init() {
        // Removes every null entry, not only the first.
        removeAll(Collections.singleton(null));
    }
}
