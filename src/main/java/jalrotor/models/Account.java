package jalrotor.models;

/**
 * An account a user name is known under.
 */
public class Account {
    private final String code;

    public Account(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Returns the code itself, null included.
        return code;
    }
}
