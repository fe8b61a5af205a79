package scanner.similarproducts;

import feature.company.fundamentals.FundamentalSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the similar products scans and tells listeners of them.
 */
public class SimilarProductsManager implements SimilarProductsService {
	private final List<ScanListener> listeners = new ArrayList<>();
	private SimilarProductsScanList scans = new SimilarProductsScanList();

	public void addListener(ScanListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void removeListener(ScanListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public SimilarProductsScanList getScans() {
		return scans;
	}

	/** Replaces the scans; every listener hears each of them. */
	public void setScans(SimilarProductsScanList scans) {
		// A null list becomes an empty one, so getScans and findBySection never meet null.
		this.scans = scans != null ? scans : new SimilarProductsScanList();
		List<ScanListener> snapshot;
		synchronized (listeners) {
			// Copied under the lock, so listeners can be added or removed while others are being
			// told.
			snapshot = new ArrayList<>(listeners);
		}
		for (SimilarProductsScan scan : this.scans) {
			for (ScanListener listener : snapshot) {
				listener.onScan(scan);
			}
		}
	}

	public void scanFor(FundamentalSection section, ScanListener callback) {
		// A section without a scan gets SimilarProductsScan.NONE, never null.
		callback.onScan(scans.findBySection(section.id()));
	}

	/** The same as scanFor; the fundamentals manager asks under this name. */
	public void requestScan(FundamentalSection section, ScanListener callback) {
		scanFor(section, callback);
	}

	/** Hands the scan list to the listener. */
	public void requestScanList(SimilarProductsListener listener) {
		listener.onScanList(scans);
	}
}
