package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * Hands a chosen clearing on to the listener of a clearing-aware object.
 */
class AwareAllocationListener implements AllocationListener {
    /**
     * Not final, since setSource may rebind this to another object or to null.
     */
    private ClearingAware source;

    AwareAllocationListener(ClearingAware source) {
        this.source = source;
    }

    void setSource(ClearingAware source) {
        this.source = source;
    }

    public void applyClearing(Clearing clearing, String source, AccountSpec spec, String preference,
            String identifier, boolean persist) {
        // The parameter named source shadows the field, so this.source is the clearing-aware
        // object. A null source or listener drops the call.
        AllocationListener listener = this.source == null ? null : this.source.getListener();
        if (listener != null) {
            listener.applyClearing(clearing, source, spec, preference, identifier, persist);
        }
    }
}
