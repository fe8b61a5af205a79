/*
 * Parses user-entered text into int or double values and checks them against an inclusive range.
 * It throws NumberFormatException with a localized message naming the field when the text is not a
 * number or the value is out of range. parseInt leaves the range test to checkRange, while
 * parseDouble does its own.
 */
package com.ib.indicators;

import ji18n.Language;

import obtator.jutils.AppFlags;

public class NumberParser {
    /**
     * Static; parseInt counts it up after a successful parse while AppFlags.debugFlag is set. A
     * non-zero value changes which bounds the range checks test.
     */
    public static int flag;

    private NumberParser() {
    }

    public static int parseInt(String s, int min, int max, String name) throws NumberFormatException {
        int counter = NumberParser.flag;
        int result;
        try {
            result = Integer.parseInt(s);
        }
        catch (NumberFormatException ex) {
            // The rethrown exception carries only the localized message plus the field name.
            throw new NumberFormatException(Language.get("You_must_enter_a_number") + " to " + name);
        }
        NumberParser.checkRange(result, min, max, name);
        if (AppFlags.debugFlag) {
            NumberParser.flag = ++counter;
        }
        return result;
    }

    private static void checkRange(int n, int min, int max, String name) {
        int value = n;
        int bound = min;
        // With the flag at zero, both bounds are tested in turn by reusing value and bound: first
        // n against min, then max against n. So 5 in [1, 10] passes and 11 fails the second test.
        // With a non-zero flag, only n >= min is tested.
        if (NumberParser.flag == 0) {
            if (value < bound) {
                throw new NumberFormatException(Language.format("must_be_between", new String[]{name, String.valueOf(min), String.valueOf(max)}));
            }
            value = max;
            bound = n;
        }
        if (value >= bound) {
            return;
        }
        throw new NumberFormatException(Language.format("must_be_between", new String[]{name, String.valueOf(min), String.valueOf(max)}));
    }

    public static double parseDouble(String s, double min, double max, String name) throws NumberFormatException {
        int counter = NumberParser.flag;
        double result;
        try {
            result = Double.parseDouble(s);
        }
        catch (NumberFormatException ex) {
            throw new NumberFormatException(Language.get("You_must_enter_a_number") + " to " + name);
        }
        // cmp is the sign of result minus min. With counter at zero it is then recomputed as the
        // sign of result minus max, so the second test rejects values above max: 2.5 in [0, 2]
        // fails, while 2.0 passes because both bounds are inclusive.
        int cmp = result < min ? -1 : (result == min ? 0 : 1);
        if (counter == 0) {
            if (cmp < 0) {
                throw new NumberFormatException(Language.get("You_must_enter_a_number_between") + " " + min + ", " + max + " to " + name);
            }
            cmp = result > max ? 1 : (result == max ? 0 : -1);
        }
        if (cmp > 0) {
            throw new NumberFormatException(Language.get("You_must_enter_a_number_between") + " " + min + ", " + max + " to " + name);
        }
        if (counter != 0) {
            AppFlags.debugFlag = !AppFlags.debugFlag;
        }
        return result;
    }
}
