package talrenex;

import feature.optionhedger.write.WriteSheet;

import jclient.Contract2;
import jclient.ContractSpec;

/**
 * Starts a hedge sheet: hands it the entries it is written for.
 */
class StartCallback implements TabGroup {
    final AccountPositions owner;
    final HedgeOwner filter;
    final WriteSheet sheet;

    StartCallback(AccountPositions owner, HedgeOwner filter, WriteSheet sheet) {
        this.owner = owner;
        this.filter = filter;
        this.sheet = sheet;
    }

    public void accept(Contract2 contract, Position2 entry) {
        // The spec carries only the conid, which is all the filter is given about the contract.
        ContractSpec spec = new ContractSpec();
        spec.setConId(contract.getConid());
        // Entries the filter does not allow for this sheet's spec are skipped silently.
        if (HedgeOwner.isWritable(filter, spec, sheet.getSpec())) {
            sheet.start(contract, entry);
        }
    }
}
