package feature.rss.newswire;

import belvalio.ScannerContent;

import scanner.ScannerListener;
import scanner.ScannerTask;

/**
 * The scan task of one contract scanner's bulk scan.
 */
class BulkScannerTask extends ScannerTask {

	final ContractScanner owner;

	BulkScannerTask(ContractScanner owner, ScannerContent content, ScannerListener listener) {
		super(content, listener);
		// Keeps the contract scanner that started this scan; the task adds no behaviour.
		this.owner = owner;
	}
}
