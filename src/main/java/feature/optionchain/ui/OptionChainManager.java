package feature.optionchain.ui;

import trader.common.factory.ResolvedValue;

/**
 * Declares no members of its own beyond those of ResolvedValue.
 */
public class OptionChainManager implements ResolvedValue {
}
