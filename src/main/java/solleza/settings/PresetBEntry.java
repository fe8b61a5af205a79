package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 1 second(s). */
class PresetBEntry extends PresetEntry {

    PresetBEntry() {
        // Kind 1, one second. Kind is the id that findBySize looks up.
        super(1, 1, DurationParser.SECOND, false);
    }
}
