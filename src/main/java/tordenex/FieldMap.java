package tordenex;

/**
 * The fields of a basket file, by tag, that the rows are read with.
 */
public class FieldMap {
}
