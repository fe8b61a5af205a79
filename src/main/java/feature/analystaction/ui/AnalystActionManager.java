package feature.analystaction.ui;

import trader.common.factory.ResolvedValue;

public class AnalystActionManager implements ResolvedValue {
}
