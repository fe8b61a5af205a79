package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 1 hour(s). */
class PresetKEntry extends PresetEntry {

    PresetKEntry() {
        // Kind 10, one hour. Kind is the id that findBySize looks up.
        super(10, 1, DurationParser.HOUR, false);
    }
}
