package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 1 minute(s). */
class PresetFEntry extends PresetEntry {

    PresetFEntry() {
        // Kind 5, one minute. Kind is the id that findBySize looks up.
        super(5, 1, DurationParser.MINUTE, false);
    }
}
