package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 30 second(s). */
class PresetEEntry extends PresetEntry {

    PresetEEntry() {
        // Kind 4, thirty seconds. Kind is the id that findBySize looks up.
        super(4, 30, DurationParser.SECOND, false);
    }
}
