package trader.common.chart;

import trader.common.tag.ActionTag;

/**
 * A tool the user works on a chart with, known by the action tag that selects it.
 */
public interface ChartTool {

    /**
     * The action tag whose action selects this tool on a chart.
     */
    ActionTag getTag();
}
