package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 1 year(s). */
class PresetPEntry extends PresetEntry {

    PresetPEntry() {
        // Kind 15, one year. Calendar, so it has no fixed length.
        super(15, 1, DurationParser.YEAR, true);
    }
}
