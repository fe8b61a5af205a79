package belvalio;

import mivalia.DontObfuscate;

/**
 * The colors that show how fresh RSS news items are.
 */
public class RSSFreshnessColors implements DontObfuscate {
}
