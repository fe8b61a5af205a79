package trader.common;

import java.util.ArrayList;

import jclient.Contract2;

/**
 * The contracts collected from a selection.
 */
public class ContractList extends ArrayList<Contract2> {
}
