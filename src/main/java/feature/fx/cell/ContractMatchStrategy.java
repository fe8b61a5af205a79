package feature.fx.cell;

import jclient.Contract2;

/** Picks a cell that already shows the given contract. */
class ContractMatchStrategy implements CellStrategy {
	final CellTransferHandler owner;
	final Contract2 contract;

	ContractMatchStrategy(CellTransferHandler handler, Contract2 contract) {
		owner = handler;
		this.contract = contract;
	}

	public boolean matches(CellView cell) {
		CellData data = cell.getData();
		// Matches on conid alone. Cells with no data or no contract never match, and the
		// strategy's contract must be non-null.
		return data != null && data.getContract() != null
				&& data.getContract().getConid() == contract.getConid();
	}
}
