package zentalix;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

import zentalix.PscanTransporterITF.PscanServerType;

/**
 * Told of the answers of the price-scan servers. An observer takes the events it wants; the
 * others do nothing.
 */
public interface PscanTransporterObserverITF {

    /** The server refused the user's credentials. */
    default void onUnanthorizedPscanConnerction() {
    }

    /** The server rejected a conid of a subscription; told on as onTPSRejected. */
    default void onPscanTPSResponseReject(PscanServerType type, String sid, ContractID cid, String reason) {
        // An observer that overrides this method no longer reaches onTPSRejected unless its
        // override calls it.
        onTPSRejected(type, sid, cid, reason);
    }

    /** Price sets arrived for the subscription id; told on as onTPSReady. */
    default void onPscanTPSResponse(PscanServerType type, String sid, List<InstrumentTPSResponse> priceSets) {
        // The typed list is passed on as the raw list that onTPSReady takes.
        onTPSReady(type, sid, priceSets);
    }

    /** Closing volatilities arrived, by conid; told on as onClosingVolReady. */
    default void onPscanVolReady(PscanServerType type, Map<ContractID, VolatilityParams> volumes) {
        // Like the other forwards, this one is skipped when an observer overrides it.
        onClosingVolReady(type, volumes);
    }

    /** Price sets are ready for the named source. */
    default void onTPSReady(PscanServerType type, String sourceName, List priceSets) {
    }

    /** The price set of the conid was rejected for the named source. */
    default void onTPSRejected(PscanServerType type, String sourceName, ContractID conid, String rejectReason) {
    }

    /** Closing volatilities are ready, by conid. */
    default void onClosingVolReady(PscanServerType type, Map volumes) {
    }
}
