package trader.common;

/** The hierarchy listener that LayoutUtil adds to a single component. */
class NetPriceKind extends LevelIIKind {
    /**
     * Being a LevelIIKind, it is also removed by OptTraderKind's reset.
     */
    NetPriceKind(ActivityMonitorOrdersKind callback) {
        super(callback);
    }
}
