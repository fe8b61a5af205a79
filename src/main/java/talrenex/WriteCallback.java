package talrenex;

import java.util.List;

import feature.optionhedger.write.FlagBits;
import feature.optionhedger.write.WriteSheet;

import jclient.Contract2;
import jclient.ContractSpec;

/**
 * Makes a hedge sheet for each entry whose contract the owner accepts, with the entry's rows
 * sorted into it.
 */
class WriteCallback implements TabGroup {
    final AccountPositions owner;
    final HedgeOwner filter;
    final char role;
    final FlagBits kind;
    final FlagBits sides;
    final List sheets;

    WriteCallback(AccountPositions owner, HedgeOwner filter, char role, FlagBits kind, FlagBits sides, List sheets) {
        this.owner = owner;
        this.filter = filter;
        this.role = role;
        this.kind = kind;
        this.sides = sides;
        this.sheets = sheets;
    }

    public void accept(Contract2 contract, Position2 entry) {
        if (!HedgeOwner.accepts(filter, contract, filter.scope)) return;
        ContractSpec spec = new ContractSpec();
        spec.setConId(contract.getConid());
        WriteSheet sheet = new WriteSheet(spec, filter.scope, kind, sides);
        AccountPositions.sortWriteOf(owner, entry, sheet);
        sheets.add(sheet);
    }
}
