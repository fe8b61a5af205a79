/*
 * Validates contracts for a ContractEntryPage before submission, choosing a path by the first
 * contract's security type. A BAG list goes to a BagProcessor with a PendingItem, and a MULTILEG
 * list goes to a MultiLegProcessor with an IdSet. Anything else goes straight to
 * ContractEntryPage.submit.
 */
package jclient.page;

import java.awt.Window;

import jclient.ContractRequest;
import jclient.RequestCallback;

import jalrorio.BagProcessor;
import jalrorio.MultiLegProcessor;

import jfix.SecurityType;

import elrelin.ContractList;
import elrelin.RegistrationDelegate;

class ValidationCallback implements RegistrationDelegate {

    final ContractEntryPage owner;

    ValidationCallback(ContractEntryPage owner) {
        this.owner = owner;
    }

    @Override
    public Window getOwnerWindow() {
        // Returns the parent window of the owning page's host.
        return ContractEntryPage.getHost(this.owner).getParentWindow();
    }

    @Override
    public void onValidate(ContractRequest request, ContractList contracts, RequestCallback callback) {

        int count = contracts.size();

        // Only the first contract is inspected; an empty list skips both processors and is
        // submitted directly.
        if ((count > 0) && (contracts.getContract( 0 ).getSecType() == SecurityType.BAG)) {

            BagProcessor validator = new BagProcessor( contracts, new PendingItem(this, request, callback) );
            validator.start();
            return;
        }

        if ((count > 0) && (contracts.getContract( 0 ).getSecType() == SecurityType.MULTILEG)) {

            MultiLegProcessor validator = new MultiLegProcessor( contracts, new IdSet(this, request, callback) );
            validator.start();
            return;
        }

        ContractEntryPage.submit( this.owner, request, contracts, null, callback );
    }
}
