package jfix;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * The contracts one company search returned.
 */
public class ContractBatch extends ArrayList<ContractDescription> {
    /**
     * The kinds of contract the batch holds, each once, in the order first met: every type of
     * every contract's type list, special types with the contract's qualifier.
     */
    public SpreadDescriptionKind[] getTypes() {
        // The LinkedHashSet keeps kinds in first-met order and drops repeats, as far as
        // SpreadDescriptionKind's equals treats two kinds as equal.
        Set<SpreadDescriptionKind> kinds = new LinkedHashSet<SpreadDescriptionKind>();
        for (ContractDescription contract : this) {
            String list = contract.getTypeList();
            if (list == null) {
                continue;
            }
            // StringTokenizer skips empty tokens, so ";;" or a trailing ";" yields no empty code.
            StringTokenizer t = new StringTokenizer(list, ";");
            while (t.hasMoreTokens()) {
                SecurityType type = SecurityType.fromCode(t.nextToken());
                if (type != SecurityType.UNKNOWN) {
                    // Only special types carry the qualifier, so a plain type gives one kind
                    // whatever contract lists it.
                    kinds.add(new SpreadDescriptionKind(type, type.isSpecial() ? contract.getQualifier() : null));
                }
            }
        }
        return kinds.toArray(new SpreadDescriptionKind[kinds.size()]);
    }
}
