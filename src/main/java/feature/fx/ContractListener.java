package feature.fx;

/**
 * The quote source of an FX trader window; the window's cells subscribe their own quotes, so it
 * holds nothing yet.
 */
public class ContractListener {
}
