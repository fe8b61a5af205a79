package jfix;

/**
 * The origin of an option order as the cross order tables show and edit it; the same codes and
 * texts as CharCode.
 */
public final class OptionTraderOrderKind extends CharCode {
    /**
     * There are no instances; CharCode's static members are used through this name.
     */
    private OptionTraderOrderKind() { }
}
