package jclient;

/**
 * Returned by {@link Contract2#getCellStyle()}.
 */
public class CellStyle {
}
