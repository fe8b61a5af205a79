package jalrorio;

import java.util.ArrayList;
import java.util.List;

import elrelin.SecurityRecord;

/**
 * The security records a combo search found.
 */
public class SearchContext {
    private final List<SecurityRecord> records = new ArrayList<SecurityRecord>();

    public int size() {
        return records.size();
    }

    public SecurityRecord getRecord(int i) {
        return records.get(i);
    }

    public void addRecord(SecurityRecord record) {
        records.add(record);
    }

    public void clear() {
        records.clear();
    }
}
