package mivalia;

import java.util.ArrayList;

/**
 * A list of file names kept in the settings XML.
 */
public class ListOfFileInfos extends ArrayList<FileInfo> implements ListOfXmlables {
    private static final long serialVersionUID = 1L;

    /**
     * Items without a class attribute are read as FileInfo objects.
     */
    public Class getElementClass() {
        return FileInfo.class;
    }
}
