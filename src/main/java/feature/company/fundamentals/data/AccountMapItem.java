package feature.company.fundamentals.data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.Element;

import mivalia.Util;

/**
 * One line of the chart of accounts: its code, the statement it belongs to, its place in that
 * statement, how its values are formatted, and its title. The line items of every period that
 * use the code are gathered here.
 */
public class AccountMapItem {
    /** Orders the items of a statement by their line number. */
    public static final Comparator COMPARATOR = new Comparator() {
        @Override
        public int compare(Object a, Object b) {
            // Items whose lineID could not be read hold Integer.MAX_VALUE, so they sort after
            // every numbered line.
            return Integer.compare(((AccountMapItem) a).lineId, ((AccountMapItem) b).lineId);
        }
    };

    private final String code;
    private final StatementType statementType;
    private final int lineId;
    private final Precision formatter;
    private final String title;
    /**
     * Entries keep the order they were added in. getEntries returns this list itself, not a copy.
     */
    private final List<CoaEntry> entries = new ArrayList<>();

    public AccountMapItem(Element element) {
        this.code = Util.getAttribute(element, "coaItem");
        this.statementType = StatementType.fromCode(Util.getAttribute(element, "statementType"));
        int line;
        try {
            line = Integer.parseInt(Util.getAttribute(element, "lineID"));
        } catch (NumberFormatException e) {
            // A non-numeric lineID, such as "7a", lands here and sorts last.
            line = Integer.MAX_VALUE;
        }
        this.lineId = line;
        this.formatter = Precision.forCode(Util.getAttribute(element, "precision"));
        this.title = Util.getText(element);
    }

    public String getCode() {
        return code;
    }

    public String getCoaCode() {
        return code;
    }

    public StatementType getStatementType() {
        return statementType;
    }

    public Precision getFormatter() {
        return formatter;
    }

    public String getTitle() {
        return title;
    }

    public void addEntry(CoaEntry entry) {
        entries.add(entry);
    }

    public List<CoaEntry> getEntries() {
        return entries;
    }
}
