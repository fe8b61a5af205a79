package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 1 quarter(s). */
class PresetOEntry extends PresetEntry {

    PresetOEntry() {
        // Kind 14, one quarter. Calendar, so it has no fixed length.
        super(14, 1, DurationParser.QUARTER, true);
    }
}
