package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 5 second(s). */
class PresetCEntry extends PresetEntry {

    PresetCEntry() {
        // Kind 2, five seconds. Kind is the id that findBySize looks up.
        super(2, 5, DurationParser.SECOND, false);
    }
}
