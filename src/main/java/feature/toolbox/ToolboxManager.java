package feature.toolbox;

import trader.common.factory.ResolvedValue;

/**
 * Implements trader.common.factory.ResolvedValue, not the feature.values or feature.welcome type
 * of that name.
 */
public class ToolboxManager implements ResolvedValue {
}
