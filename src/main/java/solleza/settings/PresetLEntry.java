package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 1 day(s). */
class PresetLEntry extends PresetEntry {

    PresetLEntry() {
        // Kind 11, one day. It is not calendar, so it has a fixed length.
        super(11, 1, DurationParser.DAY, false);
    }
}
