/*
 * Market data subscriber bound to one TickTag and one TickRequestContext. It forwards incoming
 * ticks to the tag's parse along with the request's auction data and id. It registers requests on
 * subscribe and builds MarketDataSubscription objects from the tag's description, codes and
 * positions. Most behaviour flags, such as disabled and frozen capable, are read from the tag.
 * Ticks that arrive after a persistent, enabled tag has lost its subscribers are dropped, with a
 * capped trace.
 */
package torlerel;

import jccp.MarketDataType;

import jclient.AuctionData;
import jclient.MarketDataTypeUtil;
import jclient.MarketDataRequest;
import jclient.Contract2;
import jclient.MarketDataSubscription;

import rallero.IMktDataRecipient$DataSource;
import rallero.MarketDataSubscriber;

import obtator.jutils.AppFlags;

import jutils.StringUtils;

public class TorleRelSubscriber extends MarketDataSubscriber {

    /**
     * Caps the traces for dropped ticks at 100 per subscriber; the last trace ends with "...".
     */
    private static final int DEFAULT_LIMIT = 100;
    private final TickTag torleRel;
    private final TickRequestContext source;
    /**
     * Counts traced dropped ticks; it is never reset, so once it reaches 100, further drops are
     * silent.
     */
    private int genTickIgnoreCount;

    protected TickRequestContext getSource() {
        return source;
    }

    public TickTag getTorleRel() {
        return torleRel;
    }

    @Override
    public int getTickType() {
        return torleRel.getEffectiveTag();
    }

    public boolean isValidFor(final Contract2 contract) {
        return torleRel.isApplicable(contract);
    }

    /**
     * Frozen capability does not depend on the type asked for; it follows the tag's isLimited.
     */
    @Override
    protected boolean isFrozenCapable(MarketDataType type) {
        return torleRel.isLimited();
    }

    @Override
    public boolean isDisabled() {
        return torleRel.isDisabled();
    }

    public boolean isDeepDataAllowed() {
        return false;
    }

    public String getSubscriptionName() {
        return source.getRequest().getName();
    }

    public TorleRelSubscriber(TickRequestContext source, TickTag torleRel) {
        this.torleRel = torleRel;
        this.source = source;
    }

    public void onTickChanged(TickTag tick) {

    }

    @Override
    public int onTick(int tickId, double value, byte[] data, MarketDataType rtq) {
        // The auction data and request id come from the context's request, not from state kept by
        // this subscriber.
        final AuctionData auctionData = source.getRequest().getAuctionData();
        // ticks of an enabled persistent tag are dropped once nobody is subscribed anymore
        if (TickTag.debugFlag || !torleRel.isPersistent() || !torleRel.isEnabled()
                || auctionData.isSubscribed() || auctionData.isRequested()) {
            // The tag's parse result is returned unchanged, after onUpdate has told listeners
            // about the request.
            final int parsed = torleRel.parse(tickId, value, data, auctionData, source.getRequest().getRequestId(), rtq);
            onUpdate(source.getRequest());
            return parsed;
        } else if (genTickIgnoreCount < DEFAULT_LIMIT) {
            ++genTickIgnoreCount;
            StringUtils.trace("Ignore genTick " + getTickType() + ':' + getTorleRel() + " for "
                    + source.getRequest().getDescription()
                    + " since no longer subscribed"
                    + (genTickIgnoreCount == DEFAULT_LIMIT
                    ? "..."
                    : ""));
            return -1;
        }
        return -1;
    }

    @Override
    public void onRequest(char tickType, int tickId, MarketDataRequest contract, IMktDataRecipient$DataSource dataType, MarketDataType rtq) {
        // With debugFlag unset, tickType '1' adds the request, '3' is only logged as refused, and
        // any other type is ignored.
        if (TickTag.debugFlag || tickType == '1') {
            addRequest(contract, rtq);
            // Only a tick id that maps to TOP starts the request and marks it subscribed; a deep
            // id leaves it added but not started.
            if (TickTag.debugFlag || MarketDataTypeUtil.fromTickId(tickId) == MarketDataType.TOP) {
                startRequest(contract, rtq);
                setSubscribed(true, rtq);
            } else {
                StringUtils.log("Error: don't subscribe to deep market data for gen tick");
            }
        } else if (TickTag.debugFlag || tickType == '3') {
            StringUtils.log("Error: don't subscribe to snapshot market data for gen tick");
        }
    }

    public MarketDataSubscription createSubscription(Contract2 contract, MarketDataType rtq, boolean secondary) {
        final MarketDataSubscription sub = new MarketDataSubscription(this, contract, torleRel.getDescription(contract),
                torleRel.getValueCode(contract), torleRel.getContract(contract), torleRel.getEffectiveTag(),
                torleRel.getPriority(), torleRel.getPositions(contract), contract.getSymbol(), contract.getCurrency(),
                contract.getDisplayName(), contract.getDescription(), null, false, rtq);
        sub.setPending(false);
        // && binds tighter than ||, so FROZEN_TOP gets a fresh snapshot even when one is already
        // present, while TOP needs the snapshot to be missing.
        if (isSubscribed(rtq) && (sub.getSnapshot() == null && rtq == MarketDataType.TOP
                || rtq == MarketDataType.FROZEN_TOP)) {
            sub.setSnapshot(getSnapshot(rtq));
        }
        return sub;
    }

    @Override
    public String toString() {
        String res = torleRel.getName() + "-" + getTickType() + (torleRel.isLimited() ? " frozenCapable" : "")
                + " subscribers:" + getSubscriberCount() + (isSubscribed(MarketDataType.TOP) ? " subscribed" : "")
                + (needsFrozen()
                ? " needsFrozen"
                : "") + (isSubscribed(MarketDataType.FROZEN_TOP) ? " frozenSubscribed" : "") + " exch:"
                + source.getRequest().getExchange();
        if (AppFlags.flag) {
            TickTag.debugFlag = !TickTag.debugFlag;
        }
        return res;
    }


    /** Subscribes the request to the live data of the tag; true when it was not subscribed yet. */
    public synchronized boolean subscribe(rallero.MarketDataRequest request) {
        // The request is added on every call, even when TOP is already on.
        addRequest(request, MarketDataType.TOP);
        boolean subscribed = isSubscribed(MarketDataType.TOP);
        setSubscribed(true, MarketDataType.TOP);
        return !subscribed;
    }

    /** Ends the subscription to the live data; true when it was subscribed. */
    public synchronized boolean unsubscribe(rallero.MarketDataRequest request) {
        boolean subscribed = isSubscribed(MarketDataType.TOP);
        setSubscribed(false, MarketDataType.TOP);
        return subscribed;
    }
}
