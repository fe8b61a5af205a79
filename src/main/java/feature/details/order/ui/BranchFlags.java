package feature.details.order.ui;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;

import elrelin.ContractList;
import jclient.ContractQuery;
import jclient.QueryResult;
import elrelin.RegistrationDelegate;

/**
 * Takes the contracts a contract field's search found as the field's result; a single contract
 * completes the search.
 */
class BranchFlags implements RegistrationDelegate {
    final ContractSelectField field;

    BranchFlags(ContractSelectField field) {
        this.field = field;
    }

    @Override
    public void onContractsResolved(ContractQuery query, ContractList contracts, QueryResult result) {
        List<Contract2> found = new ArrayList<Contract2>();
        if (contracts != null) {
            // Entries of other types are skipped.
            for (Object o : contracts) {
                if (o instanceof Contract2) {
                    found.add((Contract2) o);
                }
            }
        }
        // An empty result is stored as null, not as an empty array.
        ContractSelectField.setContracts(field, found.isEmpty() ? null : found.toArray(new Contract2[found.size()]));
        // The search ends whatever was found.
        ContractSelectField.setSearching(field, false);
        // Only a single match completes the search; with several the user still has to pick one.
        if (found.size() == 1) {
            ContractSelectField.fireTypeMenuCompleted(field);
        }
    }
}
