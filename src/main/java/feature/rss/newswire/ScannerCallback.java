/*
 * Receives events from the bulk scan a ContractScanner runs and turns its results into a
 * contract-details request. Both errors and results remove the scanner from the scanner manager.
 * Errors go to the owner's handler with the scan description. Results are filtered against the
 * owner's starting ids, and the rest are requested on SMART. Completion marks the task finished,
 * stops it and refreshes the owner's finished flag.
 */
package feature.rss.newswire;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import scanner.Contract;
import scanner.Contracts;
import scanner.ContractsListener;
import scanner.ScanResponse;
import scanner.ScannerListener;
import scanner.ScannerTask;

import trader.common.TraderException;

import obtator.jconnection.DisconnectReason;

final class ScannerCallback implements ScannerListener
{
    final ContractScanner owner;
    private final String label;
    private int counter;

    ScannerCallback(ContractScanner owner)
    {
        this.owner = owner;
        // Taken once at construction, so every id from this callback shares it. With label
        // SCANNER:7 and counter 2, getId gives SCANNER:7:2.
        label = "SCANNER:" + ContractScanner
				.getManager().getScannerManager().nextId();
    }

        public Contracts contractsOf(ScanResponse scanResult) {
            return scanResult.getContracts();
        }
        public void onCancel() {
        }
        public void onStarted(boolean update) {
        }
        public void onStopped() {
        }
        public void onDisconnect(DisconnectReason reason) {
        }
        public void onFinished() {
        }
        public void onError() throws TraderException {
        }
        public void onTimeout() {
        }

    public void onMessage(String msg)
    {
        ContractScanner.getManager().getScannerManager().removeScanner(owner.scanner);
        owner.handler.onError(msg + " for " + owner.content.getDescription());
    }

    public void onComplete(boolean m)
    {
        owner.scanner.getState().getFlags().setFinished(true);
        owner.scanner.stop();
        // Skips the recheck when the owner already saw the task complete; otherwise it rereads the
        // state after stopping.
        if (owner.finished) {
            return;
        }
        owner.checkFinished();
    }

    public void onContracts(Contracts contracts)
    {
        ContractScanner.getManager().getScannerManager().removeScanner(owner.scanner);

        // Null or empty results stop here, after the scanner is removed, so no details request is
        // made.
        if (contracts == null) {
            return;
        }
        if (contracts.size() == 0) {
            return;
        }

        ArConidExchangePair cids = new ArConidExchangePair();
        for (Contract c : (Iterable<Contract>) contracts) {
            // Contracts among the starting ids are left out, so only new contracts are requested.
            final boolean scanned = owner.scannedIds
					.contains(c.getConid());

            if (!scanned) {
                cids.add(new ConidExchangePair(c.getConid(), "SMART"));
            }
        }

        ContractScanner.getManager().getContractDetailsManager().requestDetails(cids, new ContractDetailsCallback(this));
    }

    public boolean isDone()
    {
        return false;
    }

    public ScannerTask getResultSink()
    {
        return owner.scanner;
    }

    public ContractsListener getContractsSink()
    {
        return owner.scanListener;
    }

    public String getId()
    {
        return getLabel() + ":" + getCount();
    }

    public String getLabel()
    {
        return label;
    }

    public int getCount()
    {
        return counter;
    }

    public boolean isActive()
    {
        return true;
    }

    public String nextId()
    {
        // Advances the counter before building the id, so the first call yields the label plus 1.
        counter += 1;
        return getId();
    }
}
