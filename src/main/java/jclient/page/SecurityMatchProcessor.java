/*
 * Handles a contract lookup result by creating an order through ContractOrderHelper, or else by
 * warning that no AQS contract was found. A result with exactly one contract creates the order
 * directly. With several contracts, the order is created only if one of them has the symbol "AQS".
 */
package jclient.page;

import java.util.Iterator;

import jclient.AppContext;
import jclient.ContractLookupHandler;
import jclient.OrderCreator;
import jclient.TablePage;
import jclient.TradeRecord;

import elrelin.ComponentRequest;
import elrelin.ContractDetails;
import elrelin.ContractList;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

class SecurityMatchProcessor implements ContractLookupHandler {
	final TablePage table;
	final OrderCreator orderCreator;
	final ContractOrderHelper owner;

	SecurityMatchProcessor(ContractOrderHelper owner, TablePage table, OrderCreator orderCreator) {
		this.owner = owner;
		this.table = table;
		this.orderCreator = orderCreator;
	}

	public void process(final ComponentRequest r, final AppContext context, final TradeRecord record) {
		ContractList list = r.getContracts();
		if (list.size() == 1) {
			ContractOrderHelper.createOrder(owner, table, orderCreator, r);
			return;
		}
		// The whole request is passed on, not the matching contract. An empty result also reaches
		// the warning, because the loop finds nothing.
		for (Iterator iterator = r.getContracts().iterator(); iterator.hasNext();) {
			ContractDetails contract = (ContractDetails) iterator.next();
			if (StringUtils.isEqual("AQS", contract.getSymbol())) {
				ContractOrderHelper.createOrder(owner, table, orderCreator, r);
				return;
			}
		}
		StringUtils.showWarning(ContractOrderHelper.getContext(owner).getDialogParent(), ActionTags.NO_AQS_CONTRACT.getText());
	}

}
