package scanner;

/**
 * The filter a configured scan runs with, as given in the scanner parameters.
 */
public class Filter {
}
