package belvalio;

/**
 * The RSS news suppliers that come predefined, read from the suppliers file.
 */
public class ArPredefinedLinkPattern extends ArLinkPattern {
}
