package feature.optionhedger.write;

import java.util.ArrayList;
import java.util.List;

import jclient.ContractSpec;

/**
 * The hedge sheet of one contract of an account: what the writers wrote, its sorted rows, and the
 * phase of the run it went through (start, header, body, footer, then prepared, calculated,
 * validated and finished).
 */
public class WriteSheet extends OptionHedgeWriter {
    /**
     * The phase is 0 until afterStart; the numbers rise in the order of the run.
     */
    public static final int STARTED = 1, HEADER = 2, BODY = 3, FOOTER = 4, PREPARED = 5, CALCULATED = 6, VALIDATED = 7,
            FINISHED = 8;

    private final FlagBits kind;
    private final FlagBits sides;
    private List rows = new ArrayList();
    private final List entries = new ArrayList();
    private int phase;

    public WriteSheet(ContractSpec spec, String scope, FlagBits kind, FlagBits sides) {
        super(spec, scope);
        this.kind = kind;
        this.sides = sides;
    }

    public FlagBits getKind() {
        return kind;
    }

    public FlagBits getSides() {
        return sides;
    }

    public synchronized void setRows(List rows) {
        // Copied in and out, so callers cannot change the sheet's rows through their own list.
        this.rows = new ArrayList(rows);
    }

    public synchronized List getRows() {
        return new ArrayList(rows);
    }

    /** Takes an entry the sheet is written for, with its contract. */
    public synchronized void start(Object contract, Object entry) {
        // Only the entry is kept; the contract is not stored.
        entries.add(entry);
    }

    /** The entries the sheet was started with. */
    public synchronized List getEntries() {
        return new ArrayList(entries);
    }

    public synchronized int getPhase() {
        return phase;
    }

    /**
     * Synchronized, so getPhase sees the phase last set from another thread.
     */
    private synchronized void reach(int p) {
        // No order is enforced: any phase may be set at any time, and a late call can move the
        // phase back.
        phase = p;
    }

    public void afterStart() {
        reach(STARTED);
    }

    public void afterHeader() {
        reach(HEADER);
    }

    public void afterBody() {
        reach(BODY);
    }

    public void afterFooter() {
        reach(FOOTER);
    }

    public void prepare() {
        reach(PREPARED);
    }

    public void calculate() {
        reach(CALCULATED);
    }

    public void validate() {
        reach(VALIDATED);
    }

    public void finish() {
        reach(FINISHED);
    }
}
