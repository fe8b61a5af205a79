package jalrotor;

import trader.common.factory.ResolvedValue;

public class AccountWindowManager implements ResolvedValue {
}
