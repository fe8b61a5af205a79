package feature.rss.details;

import trader.common.factory.ResolvedValue;

/**
 * Adds nothing to what ResolvedValue declares.
 */
public class NewsDetailsManager implements ResolvedValue {
}
