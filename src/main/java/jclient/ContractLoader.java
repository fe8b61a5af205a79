package jclient;

import java.util.HashMap;
import java.util.Map;

import jfix.ConidExchangePair;
import jfix.SecurityType;

import elrelin.ComponentRequest;
import elrelin.ContractList;
import elrelin.SecurityDefinition;

import jutils.StringUtils;

/**
 * Returned by {@link AppContext#getContractLoader()}: turns security definitions into contracts
 * and finds the contracts the session knows by conid.
 */
public class ContractLoader {
    /**
     * Locked on itself by load and find; loading a conid again replaces its contract.
     */
    private final Map<Integer, Contract2> loaded = new HashMap<Integer, Contract2>();

    /**
     * The contract that the definition describes; it is kept, so that a later request for its
     * conid is answered with it.
     */
    public Contract2 load(SecurityDefinition definition) {
        // Always a new contract, so earlier callers keep the previous object for that conid.
        Contract2 contract = new Contract2();
        contract.setConid(definition.getConid());
        contract.setSymbol(definition.getSymbol());
        contract.setFullSymbol(definition.getFullSymbol());
        contract.setCurrency(definition.getCurrency());
        contract.setExchange(definition.getExchange());
        contract.setDescription(definition.getDescription());
        // Every loaded contract is typed CASH, whatever the definition is.
        contract.setSecType(SecurityType.CASH);
        synchronized (loaded) {
            loaded.put(definition.getConid(), contract);
        }
        return contract;
    }

    /**
     * Answers the processor with the contract of the pair when the session knows it: loaded here
     * or traded in one of its orders. The server is not asked for definitions, so an unknown
     * contract gets no answer.
     *
     * @param requester who asks, for the log
     */
    public void request(ConidExchangePair pair, AppContext session, String requester, ComponentProcessor processor) {
        // Only the conid counts; the pair's exchange does not change which contract answers.
        Contract2 contract = find(pair.getConid(), session);
        // An unknown contract is only logged: the processor is never called, so a caller must not
        // wait for it.
        if (contract == null) {
            StringUtils.logWarning(requester + ": contract " + pair.getConid() + " is not known");
            return;
        }
        ContractList contracts = new ContractList();
        contracts.add(contract);
        ComponentRequest answer = new ComponentRequest();
        answer.setContracts(contracts);
        // The processor runs on the caller's thread, with null as its third argument.
        processor.process(answer, session, null);
    }

    private Contract2 find(int conid, AppContext session) {
        // A loaded contract wins over one found in the orders.
        synchronized (loaded) {
            Contract2 contract = loaded.get(conid);
            if (contract != null) {
                return contract;
            }
        }
        // Without a session only loaded contracts are found. The first order of the conid answers,
        // and a null contract from it reads as unknown.
        if (session != null) {
            for (Order order : session.getOrders().getAll()) {
                if (order.getConid() == conid) {
                    return order.getContract();
                }
            }
        }
        return null;
    }
}
