package elrelin;

/**
 * One entry of a component reply: the key a component is known by and its numeric id.
 */
public class ComponentEntry {
    private final String key;
    private final int id;

    public ComponentEntry(String key, int id) {
        this.key = key;
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        // Prints as key=id, for example "X=5"; a null key prints as "null=5".
        return key + "=" + id;
    }
}
