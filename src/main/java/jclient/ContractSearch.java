package jclient;

import java.awt.Component;

import elrelin.ComponentRequest;
import elrelin.ContractList;

import jfix.FixMessage;
import jfix.SecDefRequest;
import jfix.SecurityType;
import jfix.TradingService;

import jclient.selectmenu.SecDefLookup;

import jutils.StringUtils;

/**
 * Returned by {@link AppContext#getContractSearch()}: searches the contracts of a symbol with a
 * security definition request and hands what the server answers, as one list, to the processor
 * on the event thread. A refused search, or one that can't be sent, answers an empty list.
 */
public class ContractSearch {

    /** The contracts of the symbol in the currency (any currency when null). */
    public void search(String symbol, String currency, Component owner, ComponentProcessor processor) {
        // Symbol only: type, exchange and conid are left open.
        send(SecDefRequest.create(symbol, null, null, 0), currency, processor);
    }

    /**
     * The news topics related to the contracts, handed to the callback on the event thread. No
     * topics service is reached from here (stand-in): the answer is always an empty list.
     */
    public void fetchTopics(jfix.ArConidExchangePair conids, String purpose, java.util.function.Consumer<java.util.List> callback) {
        if (callback != null) {
            // The empty list arrives later, on the event thread, never inside this call; a null
            // callback gets nothing.
            javax.swing.SwingUtilities.invokeLater(() -> callback.accept(new java.util.ArrayList()));
        }
    }

    /** The futures of the symbol in the currency (any currency when null), the legs of a spread on it. */
    public void searchLegs(String symbol, String currency, Component owner, ComponentProcessor processor) {
        send(SecDefRequest.create(symbol, SecurityType.FUTURE, null, 0), currency, processor);
    }

    private void send(final SecDefRequest request, final String currency, final ComponentProcessor processor) {
        final TradingService service = AppContext.getFixSession();
        // One list collects the definitions from every fragment of the answer.
        final ContractList found = new ContractList();
        TradingService.Listener listener = new TradingService.Listener() {
            @Override
            public void onMessage(FixMessage message) {
                String responseType = message.getField(323);
                // Response types "5" and "6" count as a refusal: nothing of the message is kept,
                // and the search ends.
                boolean rejected = "5".equals(responseType) || "6".equals(responseType);
                if (!rejected) {
                    Contract2 contract = SecDefLookup.toContract(message);
                    // Definitions in other currencies are dropped, but the message is still
                    // checked for LastFragment.
                    if (currency == null || currency.equals(contract.getCurrency())) {
                        found.add(contract);
                    }
                }
                // The last definition of the answer says so in LastFragment; an answer without it
                // is a single message.
                if (rejected || !"N".equals(message.getField(893))) {
                    // The listener goes before answering, so later messages under this id cannot
                    // answer a second time.
                    service.removeListener(request.getRequestId());
                    answer(found, processor);
                }
            }
        };
        // No session or a refused submit answers the empty list at once, so the processor is never
        // left waiting.
        if (service == null || !service.submit(request, request.getRequestId(), listener)) {
            if (service != null) {
                // Drops whatever the failed submit may have registered under the id.
                service.removeListener(request.getRequestId());
            }
            answer(found, processor);
        }
    }

    private static void answer(ContractList contracts, final ComponentProcessor processor) {
        final ComponentRequest request = new ComponentRequest();
        request.setContracts(contracts);
        // The processor always runs on the event thread, whichever thread delivered the answer.
        StringUtils.invokeLater(new Runnable() {
            @Override
            public void run() {
                processor.process(request, AppContext.getInstance(), null);
            }
        });
    }

    /** Sends the request; the contracts of the answer go to the processor as one list. */
    public void request(SecDefRequest request, ComponentProcessor processor) {
        send(request, null, processor);
    }
}
