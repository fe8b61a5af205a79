package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * The clearing and account a clearing choice is made for.
 */
public interface ClearingContext {

    Clearing getClearing();

    AccountSpec getAccountSpec();
}
