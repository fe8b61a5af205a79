package elrelin;

import jclient.AppContext;
import jclient.DefinitionCallback;
import jclient.TradeRecord;

/**
 * Resolves the components of a basket: asks for the definition of each valid component and, once
 * every answer is in, hands the contracts found to a SecDefResolver, which attaches them to the
 * components.
 */
class BasketContractTask implements Runnable {
    final BasketRequest request;
    private final ContractList found = new ContractList();
    private int pending;
    private SecDefResolver resolver;

    BasketContractTask(BasketComponentList components, Contract2 basket) {
        this.request = new BasketRequest(basket, components);
    }

    public void run() {
        // The resolver is made here, so no answer may arrive before run has started.
        resolver = new SecDefResolver(this);
        BasketComponentList components = request.getComponents();
        // All valid components are counted before any request goes out, so an early answer cannot
        // bring pending to zero while requests are still being sent.
        synchronized (this) {
            for (int index = 0; index < components.size(); index++) {
                if (components.get(index).isValid()) {
                    pending++;
                }
            }
        }
        // With no valid component the resolver gets the empty list at once.
        if (pending == 0) {
            resolver.resolveSecDefs(found);
            return;
        }
        for (int index = 0; index < components.size(); index++) {
            BasketComponent component = components.get(index);
            if (component.isValid()) {
                // Each request must end in exactly one process or onFailure call; an answer that
                // never comes leaves resolveSecDefs uncalled.
                component.requestDefinition(new DefinitionCallback() {
                    public void process(ComponentRequest answer, AppContext context, TradeRecord record) {
                        answered(answer.getContracts(), null);
                    }

                    public void onFailure(AppContext context, String reason) {
                        answered(null, reason);
                    }
                });
            }
        }
    }

    /** One component's answer; the last one hands everything found to the resolver. */
    private void answered(ContractList contracts, String reason) {
        // Decided inside the lock so exactly one answer sees pending reach zero.
        boolean last;
        synchronized (this) {
            if (contracts != null) {
                found.addAll(contracts);
            }
            last = --pending == 0;
        }
        // In the last answer the rejection is reported before the contracts are resolved.
        if (reason != null) {
            resolver.onRejected(reason);
        }
        if (last) {
            // Failed answers add nothing, so found may hold fewer contracts than there are
            // components.
            resolver.resolveSecDefs(found);
        }
    }
}
