package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * One value of an account summary (such as NetLiquidation), in one currency, as the server sent
 * it, with the level of warning it carries.
 */
public class ChildRegistry {
    private final AccountSpec accountSpec;
    private final String key;
    private String value;
    private final String currency;
    private final int level;
    /**
     * The id starts at 0 until it is set.
     */
    private int id;
    private long lastUpdate;

    /**
     * The account, key, currency and level stay fixed; the value, id and time can change.
     */
    public ChildRegistry(AccountSpec accountSpec, String key, String value, String currency, int level) {
        this.accountSpec = accountSpec;
        this.key = key;
        this.value = value;
        this.currency = currency;
        this.level = level;
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    /** The name of the value, e.g. "NetLiquidation". */
    public String getKey() {
        return key;
    }

    /** The value as text; numbers are parsed by the reader. */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // The last update time does not change here; setLastUpdate is separate.
        this.value = value;
    }

    /** The row id the value is shown under; MAX_VALUE marks a value to replace whole. */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** When the value was last updated (ms). */
    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getCurrency() {
        return currency;
    }

    /** How serious the value is: 0 for a plain value, higher for warnings. */
    public int getLevel() {
        return level;
    }
}
