/*
 * Builds a hash key for a position from its contract id plus its normalized account name. A
 * position with no account spec falls back to the default account's name. Equality and hashing use
 * both fields, and the static accessors give other classes in the package read access to them.
 */
package app.brabeto;

import jalrotor.def.AccountSpec;

import jutils.StringUtils;

class AccountKey
{
    private final int conId;
    private final String account;
    
    public AccountKey(final FxPosition fxPosition) {
        this(fxPosition.getConid(), (fxPosition.getAccountSpec() != null) ? fxPosition.getAccountSpec().getName() : AccountSpec.DEFAULT.getName());
    }
    
    public AccountKey(final int conId, final String name) {
        this.conId = conId;
        // Normalizing here means equals, hashCode and toString all work on the normalized form of
        // the name, never the raw one.
        this.account = StringUtils.normalize(name);
    }
    
    @Override
    public int hashCode() {
        return this.account.hashCode() ^ this.conId;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof AccountKey)) {
            return false;
        }
        final AccountKey accountKey = (AccountKey)o;
        return this.conId == accountKey.conId && StringUtils.areEqual(this.account, accountKey.account);
    }
    
    @Override
    public String toString() {
        return this.account + "/" + this.conId;
    }
    
    static int getConId(final AccountKey key) {
        return key.conId;
    }
    
    static String getAccount(final AccountKey key) {
        return key.account;
    }
}
