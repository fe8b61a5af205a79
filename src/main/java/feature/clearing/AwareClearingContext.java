package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * The clearing context of a clearing-aware object: its clearing, for the default account.
 */
class AwareClearingContext implements ClearingContext {
    private ClearingAware source;

    AwareClearingContext(ClearingAware source) {
        this.source = source;
    }

    void setSource(ClearingAware source) {
        this.source = source;
    }

    public Clearing getClearing() {
        // Without a source this gives NONE, not null.
        return source == null ? Clearing.NONE : source.getClearing();
    }

    public AccountSpec getAccountSpec() {
        // Always the default account, whatever the source is.
        return AccountSpec.DEFAULT;
    }
}
