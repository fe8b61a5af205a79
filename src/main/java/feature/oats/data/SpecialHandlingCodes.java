package feature.oats.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The special handling codes of a report (for example NH, DIR, ALO), in the order entered, each
 * once.
 */
public class SpecialHandlingCodes {

    private final List<String> codes = new ArrayList<String>();

    public List<String> getCodes() {
        // Returns a copy; changing the returned list leaves these codes as they are.
        return new ArrayList<String>(codes);
    }

    public void setCodes(List<String> newCodes) {
        // Clears first and feeds every code through add, so the new list is trimmed, upper-cased
        // and deduplicated. For example ["nh", "NH ", ""] leaves [NH].
        codes.clear();
        for (String code : newCodes) {
            add(code);
        }
    }

    public void add(String code) {
        // Null and blank codes are dropped; " nh" and "NH" both become "NH", so they count as one
        // code.
        String c = code == null ? "" : code.trim().toUpperCase();
        if (c.length() > 0 && !codes.contains(c)) {
            codes.add(c);
        }
    }

    public void remove(String code) {
        // Matches the stored form only; the code is not trimmed or upper-cased here.
        codes.remove(code);
    }

    public boolean isEmpty() {
        return codes.isEmpty();
    }

    /** The codes separated by ", ". */
    @Override
    public String toString() {
        return String.join(", ", codes);
    }

    /** The codes of a text separated by commas or blanks. */
    public static List<String> parse(String text) {
        List<String> result = new ArrayList<String>();
        if (text != null) {
            // A leading separator gives an empty first part, which is skipped. For example " nh,
            // dir ALO" gives [nh, dir, ALO].
            for (String part : text.split("[,\\s]+")) {
                if (part.length() > 0) {
                    result.add(part);
                }
            }
        }
        return result;
    }
}
