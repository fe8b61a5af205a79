package jfa.groups;

import java.util.ArrayList;

/**
 * A list of account codes.
 */
public class ListOfAccts extends ArrayList<String> {
}
