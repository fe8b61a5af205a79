package trader.common.data;

import java.awt.datatransfer.DataFlavor;

import jclient.ActionContract;

/**
 * The flavors under which arrays of action contracts are transferred: as objects within this
 * process, or serialized.
 */
public final class ActionContractFlavors {
    public static final DataFlavor LOCAL_FLAVOR = localFlavor();
    /**
     * Serialized flavor: the contracts are copied by serialization, which also works across
     * processes.
     */
    public static final DataFlavor SERIAL_FLAVOR = new DataFlavor(ActionContract[].class, "Contracts");

    private ActionContractFlavors() {
    }

    private static DataFlavor localFlavor() {
        try {
            // The JVM-local type hands the array over by reference within this JVM; the class
            // parameter is the array's binary name.
            return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType
                + ";class=\"" + ActionContract[].class.getName() + "\"");
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so the constant can be a static final field; this fails class
            // initialisation.
            throw new IllegalStateException(e);
        }
    }
}
