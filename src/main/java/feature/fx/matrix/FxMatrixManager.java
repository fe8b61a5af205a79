package feature.fx.matrix;

import trader.common.factory.ResolvedValue;

/**
 * Declares no members; all it offers comes from ResolvedValue.
 */
public class FxMatrixManager implements ResolvedValue {
}
