package zenlavan;

/**
 * Transport state shared by the risk-measure readers: the flow counter that ResponseMessage
 * advances when AppFlags.advanceFlowState is set and that the XDR decoders read.
 */
public class RiskTransporter {

    /**
     * One counter for the whole process, so every reader sees the same value.
     */
    public static int flowState;
}
