package talrenex;

import java.io.Serializable;

/**
 * The key of a party or order row (a name and a number); two keys are equal when both parts are.
 * Kept in the serialized ticket rows.
 */
public class RowDetails implements Serializable {
    /**
     * Kept fixed so that saved ticket rows still read back. Changing the fields breaks older
     * saves.
     */
    private static final long serialVersionUID = 1L;

    private final String name;
    private final int id;

    public RowDetails(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RowDetails)) return false;
        RowDetails other = (RowDetails) o;
        // Two null names count as equal.
        return id == other.id && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null name adds 0.
        return 31 * id + (name == null ? 0 : name.hashCode());
    }

    @Override
    public String toString() {
        return name + "#" + id;
    }
}
