package talrenex.calc;

/**
 * Something that may carry a remark to show with a profit and loss value.
 */
public interface RemarkSource {
    boolean hasRemark();

    Object getRemark();
}
