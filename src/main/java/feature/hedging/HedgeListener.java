/*
 * Forwards a hedge event's success or failure to the owning cache's data callback, but only when
 * setting the owner's latch to true returns true; otherwise the event is dropped.
 */
package feature.hedging;

class HedgeListener implements jutils.async.AsyncListener<HedgeEvent> {
    final HedgeOrderCache owner;

    HedgeListener(HedgeOrderCache owner) {
        this.owner = owner;
    }

    public void onSuccess(HedgeEvent contract) {
        if (!HedgeOrderCache.getLock(owner).set(true)) {
            return;
        }
        HedgeOrderCache.getDataCallback(owner).onSuccess(contract);
    }

    public void onFailure(HedgeEvent contract) {
        if (!HedgeOrderCache.getLock(owner).set(true)) {
            return;
        }
        HedgeOrderCache.getDataCallback(owner).onFailure(contract);
    }
}
