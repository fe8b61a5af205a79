package jclient.page;

import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractStore;
import jclient.OrderCreator;
import jclient.TablePage;

import elrelin.ComponentRequest;
import elrelin.ContractList;
import elrelin.SecurityDefinition;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

/**
 * Creates an order on a table page for the contract a symbol lookup found. With several
 * definitions the "AQS" one is taken; the order is made by the session's order manager with
 * the page's order values.
 */
public class ContractOrderHelper {

    private final AppContext context;

    public ContractOrderHelper(AppContext context) {
        this.context = context;
    }

    /** The handler of the lookup's answer for the page and order values. */
    public SecurityMatchProcessor createProcessor(TablePage table, OrderCreator orderCreator) {
        return new SecurityMatchProcessor(this, table, orderCreator);
    }

    private void createOrder(TablePage table, OrderCreator orderCreator, ComponentRequest request) {
        // request must not be null; its contract list may be null or empty.
        SecurityDefinition definition = pickDefinition(request.getContracts());
        // No match means no order, only a warning to the user.
        if (definition == null) {
            StringUtils.showWarning(AppContext.getDialogParent(), ActionTags.NO_AQS_CONTRACT.getText());
            return;
        }
        Contract2 contract = toContract(definition);
        // The contract is resolved, and possibly added to the store, before this check, so it
        // stays stored even when no order is made.
        if (context.getOrderManager() == null) {
            StringUtils.logWarning("No order manager for the order on " + contract.getSymbol());
            return;
        }
        context.getOrderManager().createOrder(contract, orderCreator);
    }

    /** The only definition, or the "AQS" one among several; null when neither exists. */
    private static SecurityDefinition pickDefinition(ContractList list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // A single entry is taken whatever its symbol, but only if it is a definition.
        if (list.size() == 1) {
            return list.get(0) instanceof SecurityDefinition ? (SecurityDefinition) list.get(0) : null;
        }
        // Among several, the first definition with symbol AQS wins; later ones are ignored.
        for (Object o : list) {
            if (o instanceof SecurityDefinition && StringUtils.isEqual("AQS", ((SecurityDefinition) o).getSymbol())) {
                return (SecurityDefinition) o;
            }
        }
        return null;
    }

    /** The session's contract of the conid, or a new one made from the definition and kept. */
    private Contract2 toContract(SecurityDefinition definition) {
        ContractStore store = context.getContractStore();
        // Without a store every call builds a new contract and nothing is kept.
        Contract2 contract = store == null ? null : store.lookup(definition.getConid());
        if (contract == null) {
            contract = new Contract2();
            // Only conid, symbol, exchange and currency are copied from the definition.
            contract.setConid(definition.getConid());
            contract.setSymbol(definition.getSymbol());
            contract.setExchange(definition.getExchange());
            contract.setCurrency(definition.getCurrency());
            if (store != null) {
                store.add(contract);
            }
        }
        return contract;
    }

    /**
     * Static entry to the private createOrder for other classes of the package.
     */
    static void createOrder(ContractOrderHelper helper, TablePage table, OrderCreator orderCreator, ComponentRequest request) {
        helper.createOrder(table, orderCreator, request);
    }

    static AppContext getContext(ContractOrderHelper helper) {
        return helper.context;
    }
}
