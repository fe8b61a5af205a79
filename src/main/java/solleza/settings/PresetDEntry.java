package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 15 second(s). */
class PresetDEntry extends PresetEntry {

    PresetDEntry() {
        // Kind 3, fifteen seconds. Kind is the id that findBySize looks up.
        super(3, 15, DurationParser.SECOND, false);
    }
}
