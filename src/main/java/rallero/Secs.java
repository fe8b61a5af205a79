package rallero;

import java.util.ArrayList;

import mivalia.DontObfuscate;

/**
 * The security types an eSignal exchange entry of esignal.xml lists, in the order given there.
 */
class Secs extends ArrayList implements DontObfuscate {
    /**
     * This is a raw list, so element types are not checked and readers must cast.
     */
    private static final long serialVersionUID = 1L;
}
