package mivalia;

import java.util.ArrayList;

/**
 * A list of execution reports read from XML.
 */
public class ListOfExecutionReport extends ArrayList<ExecutionReport> implements ListOfXmlables {
    private static final long serialVersionUID = 1L;

    /**
     * Items without a class attribute are read as ExecutionReport objects.
     */
    public Class getElementClass() {
        return ExecutionReport.class;
    }
}
