package feature.spread.options;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListModel;

import jalrorio.ComboContext;
import jalrorio.ComboField;

import elrelin.FieldInfo;

/**
 * The stored form of a filter: one entry per field, "id:title:value,value", entries separated by
 * ";". The tag is the XML element the filter is written in.
 */
public class XmlFilter {
    public static boolean stopFlag;

    /**
     * These also act as regex patterns in split; a title or value holding one of them does not
     * read back as written.
     */
    private static final String ENTRY_SEPARATOR = ";";
    private static final String PART_SEPARATOR = ":";
    private static final String VALUE_SEPARATOR = ",";

    private final String tag;
    private final List<String> entries = new ArrayList<String>();

    /** Called with each field id and its stored values. */
    public interface ValueVisitor {
        void visit(int fieldId, List<String> values);
    }

    public XmlFilter(String tag) {
        this.tag = tag;
    }

    /** A filter read back from the text writeXml gave. */
    public XmlFilter(String tag, String text) {
        this(tag);
        if (text != null) {
            // Entries are trimmed and blank ones dropped, so "1:a:x; ;2:b:y" gives two entries.
            for (String entry : text.trim().split(ENTRY_SEPARATOR)) {
                if (entry.trim().length() > 0) {
                    entries.add(entry.trim());
                }
            }
        }
    }

    public String getTag() {
        return tag;
    }

    /**
     * Kept as given; the form is not checked.
     */
    public void add(String entry) {
        entries.add(entry);
    }

    /** Adds the filter value as an entry, in the form the entries are stored. */
    public void add(FilterValue value) {
        entries.add(entryOf(value));
    }

    public int size() {
        return entries.size();
    }

    /** The number of entries, as size gives it. */
    public int getCount() {
        return size();
    }

    /** The entry at the index, read as a filter value. */
    public FilterValue get(int index) {
        String entry = entries.get(index);
        // Limit 3 keeps the values, commas and all, in the third part; a missing title reads as
        // "".
        String[] parts = entry.split(PART_SEPARATOR, 3);
        // The values are copied because valuesOf can give a fixed-size Arrays.asList, which the
        // caller could not grow.
        return new FilterValue(idOf(entry), parts.length > 1 ? parts[1] : "", new ArrayList<String>(valuesOf(entry)));
    }

    /** The entry of the column id, read as a filter value; null when there is none. */
    public FilterValue findValue(int columnId) {
        // When ids repeat, the first entry with the id wins.
        for (int i = 0; i < entries.size(); i++) {
            if (idOf(entries.get(i)) == columnId) {
                return get(i);
            }
        }
        return null;
    }

    public boolean contains(ComboField field) {
        for (String entry : entries) {
            if (idOf(entry) == field.getId().colId()) {
                return true;
            }
        }
        return false;
    }

    public XmlFilter copy() {
        // Entries are strings, so the copy shares no list with this filter.
        XmlFilter copy = new XmlFilter(tag);
        copy.entries.addAll(entries);
        return copy;
    }

    /** Removes every entry. */
    public void clear() {
        entries.clear();
    }

    /** Adds the entries of the other filter after these. */
    public void addAll(XmlFilter other) {
        entries.addAll(other.entries);
    }

    /** Hands each entry to the updater as a filter value and stores the values it leaves. */
    public void forEachValue(ValueUpdater updater) {
        // Every entry is rewritten from its value, changed or not, so each comes back in the
        // id:title:values form.
        for (int i = 0; i < entries.size(); i++) {
            FilterValue value = get(i);
            updater.update(value);
            entries.set(i, entryOf(value));
        }
    }

    /**
     * Both separators are always written: id 7, title T, values a and b give "7:T:a,b"; no values
     * give "7:T:".
     */
    private static String entryOf(FilterValue value) {
        StringBuilder entry = new StringBuilder();
        entry.append(value.getId()).append(PART_SEPARATOR).append(value.getName()).append(PART_SEPARATOR);
        for (int j = 0; j < value.getValues().size(); j++) {
            if (j > 0) {
                entry.append(VALUE_SEPARATOR);
            }
            entry.append(value.getValues().get(j));
        }
        return entry.toString();
    }

    public void forEachValue(ValueVisitor visitor) {
        for (String entry : entries) {
            // When it holds values, the list the visitor gets is fixed in size.
            visitor.visit(idOf(entry), valuesOf(entry));
        }
    }

    /** Selects the stored values in the context's fields of the same ids. */
    public void applyTo(ComboContext context) {
        for (String entry : entries) {
            // Entries whose field is missing or is not a combo field are passed over.
            FieldInfo field = context.getFields().findById(idOf(entry));
            if (field instanceof ComboField) {
                select((ComboField) field, valuesOf(entry));
            }
        }
    }

    /** Writes the entries; without meta data the titles are left out. */
    public void writeXml(StringBuffer xml, boolean skipMetaData) {
        for (int i = 0; i < entries.size(); i++) {
            String entry = entries.get(i);
            if (i > 0) {
                xml.append(ENTRY_SEPARATOR);
            }
            // Without meta data "7:T:a,b" is written "7::a,b"; both separators stay, so the string
            // constructor reads it back.
            if (skipMetaData) {
                String[] parts = entry.split(PART_SEPARATOR, 3);
                xml.append(parts[0]).append(PART_SEPARATOR).append(PART_SEPARATOR)
                    .append(parts.length > 2 ? parts[2] : "");
            } else {
                xml.append(entry);
            }
        }
    }

    /** Selects, in the field's list, the values whose text is one of the given ones. */
    static void select(ComboField field, List<String> values) {
        JList list = field.getList();
        ListModel model = list.getModel();
        List<Integer> rows = new ArrayList<Integer>();
        for (int i = 0; i < model.getSize(); i++) {
            // Rows are matched by their element's text, since stored values are text.
            if (values.contains(String.valueOf(model.getElementAt(i)))) {
                rows.add(i);
            }
        }
        int[] indices = new int[rows.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = rows.get(i);
        }
        // The selection is replaced: unmatched rows end up unselected, and no match clears it.
        list.setSelectedIndices(indices);
    }

    /**
     * An entry without a number before the first ':' gets Integer.MIN_VALUE instead of an
     * exception.
     */
    private static int idOf(String entry) {
        try {
            return Integer.parseInt(entry.split(PART_SEPARATOR, 2)[0].trim());
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    private static List<String> valuesOf(String entry) {
        String[] parts = entry.split(PART_SEPARATOR, 3);
        // No third part or an empty one means no values: "7:T:" and "7" both give an empty list.
        if (parts.length < 3 || parts[2].length() == 0) {
            return new ArrayList<String>();
        }
        // Values are not trimmed; "a, b" gives "a" and " b".
        return Arrays.asList(parts[2].split(VALUE_SEPARATOR));
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        writeXml(sb, false);
        // A tag "f" with two entries reads, e.g., "f=1:A:x;2:B:y,z".
        return tag + "=" + sb;
    }
}
