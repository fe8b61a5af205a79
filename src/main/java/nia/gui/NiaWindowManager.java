package nia.gui;

import trader.common.factory.ResolvedValue;

/**
 * Has no members of its own; all it adds is the ResolvedValue type.
 */
public class NiaWindowManager implements ResolvedValue {
}
