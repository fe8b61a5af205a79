package jclient.selectmenu;

import elrelin.ContractList;
import elrelin.RegistrationDelegate;

import jclient.AppContext;
import jclient.Contract2;
import jclient.LookupSource;
import jclient.RequestInfo;

import jfix.FixMessage;
import jfix.LookupType;
import jfix.SecDefRequest;
import jfix.SecurityType;
import jfix.TradingService;

import jutils.StringUtils;

/**
 * Looks a contract up by a security id (such as a CUSIP) with a security definition request. The
 * definition the server answers with goes to the delegate; a refused lookup, or one that could
 * not be sent, runs the rejection notifier.
 */
public final class SecDefLookup {

    private SecDefLookup() { }

    /**
     * Builds the request from the id and type and sends it like any other lookup.
     */
    public static void request(String securityId, LookupType type, LookupSource source,
            RegistrationDelegate delegate, Runnable rejectionNotifier) {
        send(SecDefRequest.forSecurityId(securityId, type), delegate, rejectionNotifier);
    }

    /**
     * Sends the request; its answer goes to the delegate on the event thread, or, when it is
     * refused or cannot be sent, the rejection notifier runs.
     */
    static void send(final SecDefRequest request, final RegistrationDelegate delegate,
            final Runnable rejectionNotifier) {
        // The service is null when there is no session; the submit check below then runs the
        // rejection notifier.
        final TradingService service = AppContext.getFixSession();
        TradingService.Listener listener = new TradingService.Listener() {
            @Override
            public void onMessage(FixMessage message) {
                // The listener is removed on the first message for the id, whether it is a refusal
                // or a definition.
                service.removeListener(request.getRequestId());
                // Either of these two values in field 323 counts as a refusal; any other message
                // is read as a definition.
                final boolean rejected = "5".equals(message.getField(323)) || "6".equals(message.getField(323));
                final ContractList definitions = new ContractList();
                if (!rejected) {
                    definitions.add(toContract(message));
                }
                // The contract is built on the thread that delivered the message, while the
                // delegate and the notifier run on the event thread.
                StringUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        if (rejected) {
                            rejectionNotifier.run();
                        } else {
                            delegate.dispatch(null, definitions, new RequestInfo());
                        }
                    }
                });
            }
        };
        // A missing session or a failed submit also counts as a refusal. The listener registered
        // under the id is removed only when there is a service to remove it from.
        if (service == null || !service.submit(request, request.getRequestId(), listener)) {
            if (service != null) {
                service.removeListener(request.getRequestId());
            }
            // Here the notifier runs on the calling thread, unlike a refusal from the server,
            // which runs on the event thread.
            rejectionNotifier.run();
        }
    }

    /** The contract a security definition (FIX "d") describes. */
    public static Contract2 toContract(FixMessage message) {
        Contract2 contract = new Contract2();
        contract.setConid(message.getInt(6008));
        contract.setSymbol(message.getField(55));
        describe(contract, message);
        // MaturityMonthYear: the expiry of a future or option.
        contract.setExpiry(message.getField(200));
        return contract;
    }

    /** Sets the contract's type, exchange, currency and description from a definition's fields. */
    public static void describe(Contract2 contract, FixMessage message) {
        // Each setter takes its field as read, with no check here for an absent field.
        contract.setSecType(SecurityType.fromCode(message.getField(167)));
        contract.setExchange(message.getField(207));
        contract.setCurrency(message.getField(15));
        contract.setDescription(message.getField(107));
    }
}
