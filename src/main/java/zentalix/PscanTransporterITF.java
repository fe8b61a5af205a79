package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.Map;
import java.util.Set;

/**
 * The transport to the price-scan servers: requests of theoretical price sets and closing
 * volatilities, whose answers reach the registered observers.
 */
public interface PscanTransporterITF {

    /** The servers: the closing-scenario server and the dynamic (live) one. */
    enum PscanServerType {
        /**
         * Each server fixes the base price type of its answers: CLS gives CLOSE, DYNAMIC gives
         * LIVE.
         */
        CLS(InstrumentTPSResponse.BasePriceType.CLOSE),
        DYNAMIC(InstrumentTPSResponse.BasePriceType.LIVE);

        private final InstrumentTPSResponse.BasePriceType basePriceType;

        PscanServerType(InstrumentTPSResponse.BasePriceType basePriceType) {
            this.basePriceType = basePriceType;
        }

        /** The prices the server's price sets are based on: closing ones for CLS. */
        public InstrumentTPSResponse.BasePriceType getBasePriceType() {
            return basePriceType;
        }

        /** The form field that names this server in an http request, before "query=". */
        public String command() {
            // Built from the constant's name, so DYNAMIC gives "type=DYNAMIC&"; renaming a
            // constant changes the request.
            return "type=" + name() + "&";
        }
    }

    /**
     * The overloads take parameters per conid, a set of conids sharing expiry and underlying
     * price, or only conids with a base date.
     */
    void requestTps(PscanServerType type, String baseDate, Expiry expiry, Double undPrice,
            Map<ContractID, DynPscanParams> conids);

    void requestTps(PscanServerType type, String baseDate, Expiry expiry, Double undPrice, Set<ContractID> conidSet);

    void requestTps(PscanServerType type, String baseDate, Set<ContractID> conidSet);

    void requestClosingVols(PscanServerType type, Set<ContractID> conidSet);

    void addPscanTransporterObserver(PscanTransporterObserverITF observer);

    void removePscanTransporterObserver(PscanTransporterObserverITF observer);
}
