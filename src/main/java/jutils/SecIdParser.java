package jutils;

import java.util.EnumMap;
import java.util.Map;

import jfix.SecIdSourceType;

/**
 * Parses security ids written as "code=value" pairs separated by ';' or ',', the code being the
 * FIX id source (1 = CUSIP, 4 = ISIN). Unknown codes are skipped.
 */
public final class SecIdParser {
    private SecIdParser() {
    }

    public static Map<SecIdSourceType, String> parse(String text) {
        Map<SecIdSourceType, String> ids = new EnumMap<>(SecIdSourceType.class);
        if (text == null) {
            return ids;
        }
        // A value cannot hold ';' or ','. A pair without '=' is skipped. Example: "1=ABC;4=XYZ"
        // gives two entries.
        for (String pair : text.split("[;,]")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String code = pair.substring(0, eq).trim();
            for (SecIdSourceType type : SecIdSourceType.values()) {
                // The code may be the FIX code or the type name in any case. A later pair for the
                // same type overwrites an earlier one. "4=" stores an empty value.
                if (type.getCode().equals(code) || type.name().equalsIgnoreCase(code)) {
                    ids.put(type, pair.substring(eq + 1).trim());
                }
            }
        }
        return ids;
    }
}
