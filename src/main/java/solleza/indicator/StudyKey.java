package solleza.indicator;

/**
 * Names a study (indicator) to add to a chart, by the key of its descriptor.
 */
public final class StudyKey {

    private final String key;

    public StudyKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        // Two keys are equal by their string, and hashCode follows the same string, so separate
        // instances naming one study match as map keys.
        return o instanceof StudyKey && ((StudyKey) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
