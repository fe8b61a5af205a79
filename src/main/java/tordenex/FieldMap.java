package tordenex;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jutils.StringUtils;
import jutils.TagValue;

import norrivio.Attribute;
import norrivio.Attributes;

import syvivio.OrderType;

import trader.tab.TradeWindow;

/**
 * The fields of a basket file, by tag, that the rows are read with. A basket file is a text file
 * of comma separated values: the first line names the fields, each further line is one order.
 * The plain fields (contract, side, quantity, order type, price, time in force, account) are kept
 * in the row; any other field names an order attribute, by its class's simple name, which reads
 * the field's text itself.
 */
public class FieldMap {
    /**
     * The header names of the plain fields, matched ignoring case. Renaming one stops older files
     * from matching it.
     */
    public static final String ACTION = "Action";
    public static final String QUANTITY = "Quantity";
    public static final String SYMBOL = "Symbol";
    public static final String SEC_TYPE = "SecType";
    public static final String EXCHANGE = "Exchange";
    public static final String CURRENCY = "Currency";
    public static final String ORDER_TYPE = "OrderType";
    public static final String LIMIT_PRICE = "LmtPrice";
    public static final String TIME_IN_FORCE = "TimeInForce";
    public static final String ACCOUNT = "Account";

    /** The plain fields, in the order a written file has them. */
    static final String[] PLAIN_FIELDS = {ACTION, QUANTITY, SYMBOL, SEC_TYPE, EXCHANGE, CURRENCY, ORDER_TYPE,
            LIMIT_PRICE, TIME_IN_FORCE, ACCOUNT};

    private String file;
    /**
     * Given to each row, which multiplies its quantity with it in applyTo.
     */
    private float multiplier = 1;
    /**
     * Strict by default: one bad field fails the whole file.
     */
    private boolean strict = true;

    /** The path of the file to read. */
    public void setFile(String file) {
        this.file = file;
    }

    /** The factor every quantity read is multiplied with. */
    public void setMultiplier(float multiplier) {
        this.multiplier = multiplier;
    }

    /** Strict reading fails the file on an unknown field or a field that cannot be read; else they are skipped. */
    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    /**
     * The order rows of the file, one per line after the header; null when the file cannot be read
     * (the user is told in the window).
     */
    public ArrayList<ContextBase> read(TradeWindow window) {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Blank lines are skipped and are neither header nor rows.
                if (line.trim().length() > 0) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            StringUtils.showError(window, "Cannot read " + file + ": " + e.getMessage());
            return null;
        }
        // An empty file, or one of only blank lines, fails.
        if (lines.isEmpty()) {
            StringUtils.showError(window, "No fields in " + file);
            return null;
        }
        List<String> header = splitLine(lines.get(0));
        // Indexed like the header. Plain fields and, when not strict, unknown fields stay null.
        Attribute[] attributes = new Attribute[header.size()];
        for (int i = 0; i < header.size(); i++) {
            String name = header.get(i).trim();
            if (!isPlainField(name)) {
                attributes[i] = attributeFor(name);
                if (attributes[i] == null) {
                    if (strict) {
                        StringUtils.showError(window, "Unknown field " + name + " in " + file);
                        return null;
                    }
                    // When not strict, the column is ignored in every row.
                    StringUtils.warning("basket field skipped: " + name);
                }
            }
        }
        ArrayList<ContextBase> rows = new ArrayList<ContextBase>();
        for (int n = 1; n < lines.size(); n++) {
            List<String> values = splitLine(lines.get(n));
            // The order type is read first, so the row knows its type while the attributes write
            // into it.
            String typeText = valueOf(header, values, ORDER_TYPE);
            OrderType type = typeText == null ? null : OrderType.fromOrderCreatorString(typeText);
            ContextBase context = new ContextBase(new Attributes(), type, false);
            context.setMultiplier(multiplier);
            // A short line leaves its later fields unset. Values beyond the header are ignored.
            for (int i = 0; i < header.size() && i < values.size(); i++) {
                String name = header.get(i).trim();
                String value = values.get(i);
                if (isPlainField(name)) {
                    // Kept untrimmed; getField trims.
                    context.setField(name, value);
                } else if (attributes[i] != null && value.trim().length() > 0) {
                    try {
                        // The attribute reads the text itself and writes into the row.
                        attributes[i].writeValue(new TagValue(name, value.trim()), this, context);
                    } catch (ParseException2 e) {
                        if (strict) {
                            StringUtils.showError(window, "Line " + (n + 1) + " of " + file + ": " + e.getMessage());
                            return null;
                        }
                        StringUtils.warning("basket field skipped: " + e.getMessage());
                    }
                }
            }
            rows.add(context);
        }
        return rows;
    }

    static boolean isPlainField(String name) {
        for (String field : PLAIN_FIELDS) {
            if (field.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** The order attribute a field names, by the attribute's class's simple name; null for none. */
    static Attribute attributeFor(String name) {
        Attribute[][] groups = {Attributes.ORDER_ATTRIBUTES, Attributes.ACCOUNT_ATTRIBUTES, Attributes.OTHER_ATTRIBUTES};
        for (Attribute[] group : groups) {
            for (Attribute attribute : group) {
                // Names match ignoring case. The first match wins, searching order, then account,
                // then other attributes.
                if (fieldName(attribute).equalsIgnoreCase(name)) {
                    return attribute;
                }
            }
        }
        return null;
    }

    /** The field a basket file names the attribute with. */
    static String fieldName(Attribute attribute) {
        // Renaming an attribute class renames its field, so files that name the old class no
        // longer match it.
        return attribute.getClass().getSimpleName();
    }

    private static String valueOf(List<String> header, List<String> values, String field) {
        for (int i = 0; i < header.size() && i < values.size(); i++) {
            // The first column of that name with a non-blank value; blank ones are passed over.
            if (field.equalsIgnoreCase(header.get(i).trim()) && values.get(i).trim().length() > 0) {
                return values.get(i).trim();
            }
        }
        return null;
    }

    /** The values of a line; a value in double quotes may hold commas, and "" stands for one quote. */
    static List<String> splitLine(String line) {
        List<String> values = new ArrayList<String>();
        StringBuilder value = new StringBuilder();
        // True between an opening and a closing quote, where commas do not split.
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                // Inside quotes, "" gives one quote, so "d""e" reads as d"e.
                if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    value.append('"');
                    i++;
                } else if (c == '"') {
                    quoted = false;
                } else {
                    value.append(c);
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == ',') {
                // Values are not trimmed; " a" keeps its space.
                values.add(value.toString());
                value.setLength(0);
            } else {
                value.append(c);
            }
        }
        // The last value is always added: "" gives one empty value, and "a," gives a and an empty
        // value.
        values.add(value.toString());
        return values;
    }

    /** The line of the values, quoting those that hold a comma or a quote. */
    static String joinLine(List<String> values) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            // Null is written as an empty value.
            String value = values.get(i) == null ? "" : values.get(i);
            if (i > 0) {
                line.append(',');
            }
            // A comma or quote is quoted and its quotes doubled, e.g. a"b becomes "a""b".
            // splitLine reads it back unchanged.
            if (value.indexOf(',') >= 0 || value.indexOf('"') >= 0) {
                line.append('"').append(value.replace("\"", "\"\"")).append('"');
            } else {
                line.append(value);
            }
        }
        return line.toString();
    }
}
