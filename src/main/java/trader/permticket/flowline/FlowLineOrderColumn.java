package trader.permticket.flowline;

import trader.common.tag.ActionTag;

/**
 * An order column shown in the flow line of the order ticket: it names its field by a tag and
 * says how the flow line decorates it.
 */
public interface FlowLineOrderColumn {

    ActionTag getTagType();

    /**
     * The tag names the order field; the decoration says how its cell is drawn.
     */
    IFlowLineOrderColumn$FlowLineDecoration getFlowLineDecoration();
}
