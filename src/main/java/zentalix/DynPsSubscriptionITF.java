package zentalix;

import java.util.List;

import zentalix.PscanTransporterITF.PscanServerType;

/**
 * A subscription sent to a price-scan server: the command text, its subscription id, the conids
 * it asks for and the server it goes to.
 */
public interface DynPsSubscriptionITF {

    String getCommand();

    String getSid();

    /**
     * A raw list, so its element type is not fixed here.
     */
    List getConids();

    PscanServerType getType();
}
