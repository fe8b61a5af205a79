/*
 * Scanner content of the bulk-related type that wraps a contract scanner and renders the scanner's
 * ids as one comma-separated string.
 */
package feature.rss.newswire;

import belvalio.ScannerContent;

import scanner.ScannerType;

public final class BulkRelatedContractsHandler$BulkScannerContent extends ScannerContent {

    final ContractScanner contractScanner;

    public BulkRelatedContractsHandler$BulkScannerContent( ContractScanner contractScanner) {
        this.contractScanner = contractScanner;
    }

    @Override
    public ScannerType getScannerType() {
        return ScannerType.BULK_RELATED;
    }
    
 
    public String joinIds() {
        StringBuilder b = new StringBuilder();
        for (Integer conid : ContractScanner.getIds( contractScanner)) {
            // A comma goes before every id except the first. For example, ids 7 and 9 give "7,9",
            // and no ids give an empty string.
            if (b.length() > 0)
                b.append( ",");
            b.append( conid);
        }
        return b.toString();
    }
    
}
