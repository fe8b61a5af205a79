/*
 * Immutable record of one execution: symbol, quantity, currency, account, conid, account id, an
 * AccountSpec built from the account id, and a timestamp. It is built from a TwsMessage by numeric
 * tags, from a delimited string in the field order that toString writes, or through fixed sample
 * factories. A missing account falls back to the session's default account.
 */
package talrenex;

import jalrotor.def.AccountSpec;

import java.util.StringTokenizer;

import jclient.SessionInfo;

import jfix.AccountRef;

import jfix.TwsMessage;

import jutils.NumberParser;

import jutils.StringUtils;

public class ExecutionRecord {
    private final String symbol;
    private final double quantity;
    private final String currency;
    private final String account;
    private final int conid;
    private final String accountId;
    private final AccountSpec spec;
    private final String timestamp;

    public String getSymbol() {
        return this.symbol;
    }

    public double getQuantity() {
        return this.quantity;
    }

    public String getCurrency() {
        return this.currency;
    }

    /**
     * A null or empty account gives null rather than an AccountRef.
     */
    public AccountRef getAccountObject() {
        return StringUtils.isNotEmpty( this.account)? new AccountRef(this.account): null;
    }

    public AccountSpec getSpec() {
        return this.spec;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    /**
     * Used by the factory methods; a null account is replaced with the session default.
     */
    private ExecutionRecord(final String symbol, final double quantity, final String currency, final String account,
                            final int conid, final String accountId, final String timestamp) {
        this.symbol = symbol;
        this.quantity = quantity;
        this.currency = currency;
        this.account = accountOrDefault(account);
        this.conid = conid;
        this.accountId = accountId;
        this.spec = new AccountSpec(this.accountId);
        this.timestamp = timestamp;
    }

    /**
     * Each field is read from the message by its numeric tag, and the spec is built from the
     * account id read here.
     */
    public ExecutionRecord(final TwsMessage message) {
        this.symbol = message.getString(17);
        this.quantity = message.getDouble(119);
        this.currency = message.getString(120);
        this.account = accountOrDefault(message.getString(11));
        this.conid = message.getInt(6837);
        this.accountId = message.getString(1);
        this.spec = new AccountSpec(this.accountId);
        this.timestamp = message.getString(52);
    }

    /**
     * Tokens split on tab, comma or space, in the same order toString writes. Runs of delimiters
     * collapse, so an empty field shifts the later ones. Missing trailing tokens default to null,
     * the session account, 0.0 or 0. toString output parses back only when no field contains a
     * separator, and a null field comes back as the text "null".
     */
    public ExecutionRecord(final String s) {
        final StringTokenizer tokenizer = new StringTokenizer(s, "\t, ");
        if (tokenizer.hasMoreTokens()) {
            this.symbol = tokenizer.nextToken();
        } else {
            this.symbol = null;
        }

        if (tokenizer.hasMoreTokens()) {
            this.account = tokenizer.nextToken();
        } else {
            this.account = accountOrDefault(null);
        }

        if (tokenizer.hasMoreTokens()) {
            this.quantity = NumberParser.parseDouble(tokenizer.nextToken());
        } else {
            this.quantity = 0.0D;
        }

        if (tokenizer.hasMoreTokens()) {
            this.currency = tokenizer.nextToken();
        } else {
            this.currency = null;
        }

        if (tokenizer.hasMoreTokens()) {
            this.conid = NumberParser.parseInt(tokenizer.nextToken());
        } else {
            this.conid = 0;
        }

        if (tokenizer.hasMoreTokens()) {
            this.accountId = tokenizer.nextToken();
        } else {
            this.accountId = null;
        }

        // The spec is built from the account id even when that id is null.
        this.spec = new AccountSpec(this.accountId);
        if (tokenizer.hasMoreTokens()) {
            this.timestamp = tokenizer.nextToken();
        } else {
            this.timestamp = null;
        }

    }

    private static String accountOrDefault( String account ) {
        return account != null? account: SessionInfo.getInstance().getDefaultAccount();
    }

    /**
     * The symbol is the trade's exec id with ".01.01" replaced by ".09.01", and the account is the
     * order reference id as text; the other values are fixed.
     */
    public static final ExecutionRecord fromTrade(final Trade trade) {
        final String execId = trade.getExecId().replace(".01.01", ".09.01");
        return new ExecutionRecord(execId, 123.45D, trade.getCurrency(), "" + trade.getOrderRef().getId(), 0, "DU10", "20110509-14:30:29");
    }

    /**
     * Sample records with fixed values; a null account resolves to the session default account.
     */
    public static final ExecutionRecord createSample() {
        return new ExecutionRecord("00003ea4.4dc7f302.01.01", 1002.0D, "USD", null, 1, "DU10", "20110509-14:30:29");
    }

    public static final ExecutionRecord createSecondSample() {
        return new ExecutionRecord("00003ea4.4dc7f502.01.01", 1112.0D, "USD", null, 1, "DU10", "20110510-14:30:29");
    }

    public static final ExecutionRecord createThirdSample() {
        return new ExecutionRecord("0000dc5c.4dc94686.05.01", 3332.0D, "USD", "1100568130.0", 0, "DU10", "20110510-15:16:55");
    }

    @Override
    public String toString() {
        return this.symbol + "\t" + this.account + "\t" + this.quantity + "\t" + this.currency + "\t" + this.conid + "\t" + this.accountId + "\t" + this.timestamp;
    }
}
