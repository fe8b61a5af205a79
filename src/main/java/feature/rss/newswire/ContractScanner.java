/*
 * Runs one bulk scan over all instruments for a set of starting contracts, capped at 1,000 items,
 * and reports through ScannerCallback to a PointList handler. The constructor wires the scan
 * content, contracts listener, callback and task together and starts the task at once. start then
 * records whether that task has already completed. scannedIds keeps the ids the scan began from,
 * so the callback can drop results that match them.
 */
package feature.rss.newswire;

import java.util.Collection;
import java.util.HashSet;

import jclient.AppContext;
import jclient.Contract2;

import scanner.ContractsListener;
import scanner.Instrument;
import scanner.ScanType;
import scanner.ScannerListener;
import scanner.ScannerTask;

public class ContractScanner {

    final BulkRelatedContractsHandler$BulkScannerContent content;
    final ContractsListener scanListener;
    private final ScannerListener callback;
    final ScannerTask scanner;
    final PointList handler;
    final Collection scannedIds;
    private final Collection contracts;
    private static final int BATCH_SIZE = 1_000;

    boolean finished;

    static AppContext getManager() {
		return AppContext.getInstance();
	}

    public static void start(Collection contracts, PointList handler) {
		new ContractScanner(contracts, handler).checkFinished();
	}

    /** The ids of the contracts the scan started from (underlying ids for derivatives). */
    static Collection<Integer> getIds(ContractScanner scanner) {
        return scanner.scannedIds;
    }

    /**
     * Called right after construction and again from the callback's completion handler, so
     * finished mirrors the task's own completion state.
     */
    void checkFinished() {
        this.finished = this.scanner.isComplete();
    }

    /**
     * The content is built first because the task receives it. Ids are collected and the batch
     * size is set before start, since results may be checked against scannedIds.
     */
    private ContractScanner(Collection contracts, PointList handler) {
        this.content = new BulkRelatedContractsHandler$BulkScannerContent(this);
        this.scanListener = new ScanContractsListener(this);
        this.callback = new ScannerCallback(this);
        this.scanner = new BulkScannerTask(this, this.content, this.callback);
        this.scannedIds = new HashSet();

        this.content.setBulk(true);
        this.content.setInstrument(Instrument.ALL);
        this.content.setParameter(ScanType.BULK);

        this.handler = handler;
        this.contracts = contracts;

        // Every element must be a Contract2; anything else fails the cast here, before the scan
        // starts.
        for (Object contract : contracts) {
			this.scannedIds.add(idOf((Contract2)contract));
		}

        this.content.setMaxItems(BATCH_SIZE);
        this.scanner.start();
	}

    private int idOf(Contract2 c) {
		// For a derivative with underlying id 1234 and own id 5678 this gives 1234. A zero
		// underlying id falls back to the contract's own id.
		return c.getUnderlyingConid() != 0 ? c.getUnderlyingConid() : c.getConid();
	}
}
