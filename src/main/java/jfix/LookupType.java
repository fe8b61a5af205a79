package jfix;

/**
 * What a security definition lookup searches by.
 */
public enum LookupType {
    CUSIP
}
