package jclient;

/**
 * Returned by {@link Contract2#getComboData()}.
 */
public class ComboData {
}
