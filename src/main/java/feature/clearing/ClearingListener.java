package feature.clearing;

import jalrotor.def.AccountSpec;

import jclient.Contract2;

import norrivio.attribs.Clearing;

/**
 * Told when the clearing state of a contract changes, and when the account an order form is set
 * to changes.
 */
public interface ClearingListener {
    void onStateChanged(Contract2 contract, String key);

    /**
     * The Clearing arrives as account and the AccountSpec as profile.
     */
    void onAccountChanged(Clearing account, String fsid, AccountSpec profile, String market, String key,
            boolean external);
}
