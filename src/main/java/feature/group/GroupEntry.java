package feature.group;

/**
 * The Time and Sales view opened for a time of a chart: a chart range a chart panel hands out.
 */
public interface GroupEntry extends ChartRange {
}
