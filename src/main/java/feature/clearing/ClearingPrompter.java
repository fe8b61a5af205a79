package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * Told the clearing and account that an allocation profile's defaults came to.
 */
public interface ClearingPrompter {

    /**
     * Clearing and account arrive in one call, so they can be applied together.
     */
    void apply(Clearing clearing, AccountSpec account);
}
