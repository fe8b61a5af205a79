package rallero;

import java.util.ArrayList;

import mivalia.DontObfuscate;

/**
 * The service entries of esignal.xml, as read from the file.
 */
class ArServices extends ArrayList implements DontObfuscate {
    /**
     * Gives no element class, unlike the other entry lists.
     */
    private static final long serialVersionUID = 1L;
}
