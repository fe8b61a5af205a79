// Stand-in for the on-demand report transport (outside server code, not rebuilt): no report server exists, so requests are only logged.
package odmtp;

import jutils.StringUtils;

/**
 * The session's on-demand transporter: a request reaches no server, so no observer is ever told
 * an answer.
 */
public class OdmTransporter implements OdmTransporterITF {
    /**
     * A single instance serves the whole session.
     */
    private static final OdmTransporter INSTANCE = new OdmTransporter();

    private OdmTransporter() { }

    public static OdmTransporter getInstance() {
        return INSTANCE;
    }

    /**
     * The request is only logged and nothing is sent, so no answer ever follows.
     */
    public void requestOnDemand(Object request) {
        StringUtils.log("On-demand request not sent, no report server: " + request);
    }

    /**
     * The observer is not kept, so it is never told onURLReady or onRequestRejected.
     */
    public void addOdmTransporterObserver(OdmTransporterObserverITF observer) {
    }
}
