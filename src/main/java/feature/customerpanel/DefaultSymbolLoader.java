package feature.customerpanel;

import feature.permission.PermissionAware;

import jclient.AppContext;
import jclient.Contract2;
import jclient.LogHandle;
import jclient.SecDefListener;
import jclient.SecDefRequest;
import jclient.TradeRecord;

import jfix.ConidExchangePair;
import jfix.ContractSpec;
import jfix.RequestMessage;

import elrelin.ComponentRequest;
import elrelin.SecDefinition;

import jutils.StringUtils;

import trader.common.data.ContractCallback;

/**
 * 
 * Resolves a default symbol for the customer panel, either from a basic contract spec or from a security definition, and hands the
 * resolved {@link Contract2} to the panel once it has loaded. Each request uses its own short-lived instance.
 * 
 */
public class DefaultSymbolLoader implements ContractCallback, SecDefListener, PermissionAware, Runnable, LogHandle {

    /**
     * Get the local application context
     * 
     * @return current app
     */
    private AppContext getApp() {
        return AppContext.getInstance();
    }

    /** callback */
    private final FormattedValueColumn callback;

    /** basic contract spec */
    private ContractSpec contractSpec;

    /** security definition */
    private SecDefinition secDef;

    /** fully specified instance */
    private Contract2 item;

    /**
     * Selects how the loaded contract is handed to the callback.
     */
    private final boolean removeOnFinish;

    /**
     * @param secDef
     * @param callback
     * @param removeOnFinish
     */
    private DefaultSymbolLoader(SecDefinition secDef, FormattedValueColumn callback, boolean removeOnFinish) {
        this.secDef = secDef;
        this.callback = callback;
        this.removeOnFinish = removeOnFinish;
    }

    private DefaultSymbolLoader(ContractSpec contractSpec, FormattedValueColumn callback, boolean removeOnFinish) {
        this.contractSpec = contractSpec;
        this.callback = callback;
        this.removeOnFinish = removeOnFinish;
    }

    /**
     * Request the security definition for a contract spec.
     * 
     * @param contractSpec
     *            - basic references
     * @param callback
     *            - receives the result (when available)
     */
    public static void subscribe(ContractSpec contractSpec, FormattedValueColumn callback) {
        // The false flag makes run() insert the contract through insertContracts with a null
        // anchor rather than addContracts.
        new DefaultSymbolLoader(contractSpec, callback, false).requestMarketData();
    }

    /**
     * Request the security definition for a contract spec.
     * 
     * @param contractSpec
     *            - basic references
     * @param callback
     *            - receives the result (when available)
     * @param removeOnFinish
     *            - selects how the result is handed to the callback
     */
    public static void subscribe(ContractSpec contractSpec, FormattedValueColumn callback, boolean removeOnFinish) {
        new DefaultSymbolLoader(contractSpec, callback, removeOnFinish).requestMarketData();
    }

    /**
     * Send the security definition request for the contract spec.
     */
    private void requestMarketData() {
        // The trailing 0 is passed as given; only symbol, exchange and security type come from the
        // spec.
        SecDefRequest q = new SecDefRequest(
            contractSpec.getSymbol(),
            contractSpec.getExchange(),
            contractSpec.getSecType(),
            0);
        getApp().getSecDefService().request((RequestMessage) q, (SecDefListener) this);
    }

    /**
     * Request the contract for a security definition.
     * 
     * @param secDef
     *            - for the Default Symbols
     * @param callback
     *            - for the DefaultSymbolLoader
     */
    public static void subscribeDefault(SecDefinition secDef, FormattedValueColumn callback) {
        new DefaultSymbolLoader(secDef, callback, false).subscribeSecDef();
    }

    /**
     * Request the contract for a security definition.
     * 
     * @param secDef
     *            - for the Default Symbols
     * @param callback
     *            - for the DefaultSymbolLoader
     * @param removeOnFinish
     *            - selects how the result is handed to the callback
     */
    public static void subscribeDefault(SecDefinition secDef, FormattedValueColumn callback, boolean removeOnFinish) {
        new DefaultSymbolLoader(secDef, callback, removeOnFinish).subscribeSecDef();
    }

    /**
     * Create the contract from the security definition and subscribe to it.
     */
    private void subscribeSecDef() {

        // The contract is created directly from the definition, so no lookup round trip happens
        // and onContractFound is never reached on this path.
        item = getApp().getContractManager().createContract(secDef);

        // The listener must be attached before subscribing so the loaded or failed notification
        // for this pair is not missed.
        item.addListener((LogHandle) this);
        getApp().getMarketDataManager().getSubscriptions().subscribe(item, item.getConidExchangePair(), this);
    }

    /**
     * Error condition handler.
     * 
     * @param reason
     */
    private void reportFailure(String reason) {
        // Only one warning is logged: a definition, when set, takes precedence over the spec in
        // the message.
        if (secDef != null) {
            StringUtils.warning("Unable to add default symbol:" + secDef.getSymbol() + " reason:" + reason);
            unsubscribe();
            return;
        }
        if (contractSpec != null) {
            StringUtils.warning("Unable to add default symbol:" + contractSpec.getSymbol()
              + " secType:" + contractSpec.getSecType()
              + " reason:" + reason);
        }
        unsubscribe();
    }

    /**
     * Stop listening to the contract if one is present.
     */
    private void unsubscribe() {
    	
    	// Failures can arrive before any contract exists, for example when no definition matched,
    	// so there may be nothing to detach.
    	if( item == null )
    		return;
        item.removeListener((LogHandle) this);
    }

    /**
     * Takes the first matching security definition and looks up its contract.
     * 
     * @param secDefList
     *            - matching security definitions
     * @param subscriptionSource
     * @param reqNotificationList
     */
    @Override
    public void process(ComponentRequest secDefList, AppContext subscriptionSource, TradeRecord reqNotificationList) {

        // Only the first match is used; any further definitions in the result are ignored.
        if (secDefList.getSecDefs().size() > 0) {
            secDef = (SecDefinition) secDefList.getSecDefs().get(0);
            // The definition is stored before the lookup so a later failure report names its
            // symbol.
            getApp().getContractManager().lookupContract(secDef.getConid(), secDef.getExchange(), "TraderDashboardDefault", this);
            return;
        }

        // no results
        reportFailure("no matching secdef found");
    }

    /*
     * The contract was found; listen to it and subscribe to it.
     */
    @Override
    public void onContractFound(Contract2 item) {

        this.item = item;
        this.item.addListener((LogHandle) this);

        getApp().getMarketDataManager().getSubscriptions().subscribe(item, this.item.getConidExchangePair(), this);
    }

    /*
     * The lookup failed with a message.
     */
    @Override
    public void onLookupFailed(String reason) {
        reportFailure(reason);
    }

    /*
     * The contract has loaded; hand it to the callback later.
     */
    @Override
    public void onContractLoaded(ConidExchangePair cep) {

        // The listener may hear about other contracts; only events for this instance's conid and
        // exchange pair are acted on.
        if (!item.getConidExchangePair().equals(cep))
            return;

        // The hand-off is deferred through runLater, so run() executes later rather than inside
        // this notification.
        StringUtils.runLater(this);
    }

    /*
     * Loading the contract failed.
     */
    @Override
    public void onContractFailed(ConidExchangePair cep, String s, boolean failure) {

        // Failures for other contracts are ignored, as with the loaded event.
        if (!item.getConidExchangePair().equals(cep))
            return;

        reportFailure(s);
    }

    @Override
    public void run() {
        // Callbacks take arrays, so the single contract is wrapped in a one-element array.
        Contract2[] list = new Contract2[] { item };
        // The flag only chooses between addContracts and insertContracts with a null anchor;
        // either way the listener is removed afterwards.
        if (removeOnFinish)
            callback.addContracts(list);
        else
            callback.insertContracts(list, (Contract2) null);
        // always stop listening afterwards
        unsubscribe();
    }
}
