package trader.permticket.flowline;

/**
 * A column shown in the flow line of the order ticket, drawn with the decoration it names.
 */
public interface FlowLineColumn {

    /**
     * Never meant to be null: the decoration has its own NONE value for no mark.
     */
    IFlowLineOrderColumn$FlowLineDecoration getFlowLineDecoration();
}
