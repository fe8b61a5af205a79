package mivalia;

/**
 * A value written to XML as the text toKeyString returns, and read back through the class's
 * static findByKey(String).
 */
public interface INative {
    /**
     * Must be the key that the class's static findByKey maps back to this value.
     */
    String toKeyString();
}
