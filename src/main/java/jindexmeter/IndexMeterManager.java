package jindexmeter;

import trader.common.factory.ResolvedValue;

/**
 * Keeps the index meter windows among the components of the application factory.
 */
public class IndexMeterManager implements ResolvedValue {
}
