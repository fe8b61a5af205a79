package jfix;

/**
 * An item known by a key, as filters are matched against the one currently chosen.
 */
public interface FixItem {
    String getKey();
}
