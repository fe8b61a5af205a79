package jalrotor;

/**
 * An account the user can pick, known by its id.
 */
public class AccountInfo {
    private final String id;

    public AccountInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        // Lists show the id.
        return id;
    }
}
