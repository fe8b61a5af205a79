package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * The values of one account in one currency (or the BASE currency row), as the account updates
 * report them.
 */
public class PortfolioPosition {

    private final AccountSpec accountSpec;
    private final String accountName;
    private final String currency;
    private double value;
    private boolean primary;
    private boolean active = true;
    private int id = Integer.MAX_VALUE;
    private long lastUpdate;

    public PortfolioPosition(AccountSpec accountSpec, String accountName, String currency) {
        this.accountSpec = accountSpec;
        this.accountName = accountName;
        this.currency = currency;
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public String getAccountName() {
        return accountName;
    }

    /** The currency of the row, or "BASE" for the base currency row. */
    public String getCurrency() {
        return currency;
    }

    public double getValue() {
        return value;
    }

    /** The amount of the row, in its currency: its value. */
    public double getAmount() {
        return value;
    }

    /** Sets the value, as reported at the given time (milliseconds). */
    public void setValue(double value, long time) {
        this.value = value;
        this.lastUpdate = time;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    /** True for the row of the account's primary (base) currency. */
    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The row id in the tables that show it; Integer.MAX_VALUE marks a row to drop. */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
