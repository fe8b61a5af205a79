package feature.mt.shared.reuters;

/**
 * The parameters of a request for the top, earlier or next headlines of a group.
 */
public class ChartOrder extends RequestOrder {
}
