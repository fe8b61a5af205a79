package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 3 minute(s). */
class PresetQEntry extends PresetEntry {

    PresetQEntry() {
        // Kind 16, three minutes. Kinds follow the order presets were added, not their length.
        super(16, 3, DurationParser.MINUTE, false);
    }
}
