package jalrorio;

import java.util.ArrayList;
import java.util.List;

import elrelin.Contract2;
import elrelin.ContractList;

/**
 * Works through multi-leg contracts: each carries its legs in its spread rule, so the legs are
 * known without a query; the contracts go to the callback with their combos at the same index.
 * Entries that are not contracts or have no legs are left out.
 */
public class MultiLegProcessor {
	private final ContractList contracts;
	private final QuoteCallback callback;

	public MultiLegProcessor(ContractList contracts, QuoteCallback callback)
	{
		this.contracts = contracts;
		this.callback = callback;
	}

	public void start()
	{
		ContractList results = new ContractList();
		List combos = new ArrayList();
		for (Object entry : contracts)
		{
			// Entries that are not contracts are skipped without error.
			if (!(entry instanceof Contract2))
				continue;
			Contract2 contract = (Contract2) entry;
			// A contract whose spread rule is missing or has no legs is left out.
			if (contract.getSpreadRule() == null || contract.getSpreadRule().legCount() == 0)
				continue;
			results.add(contract);
			// A contract and its rule are added together, so they share an index.
			combos.add(contract.getSpreadRule());
		}
		// The callback is called even when nothing matched; with no callback, the results are
		// dropped.
		if (callback != null)
			callback.onResults(results, combos);
	}
}
