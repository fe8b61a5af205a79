package veldaren.table;

import jclient.Contract2;

/**
 * A table row that stands for one contract; jclient.ContractRow is the row class that the tables
 * hold.
 */
public interface ContractRow {
    Contract2 getContract();
}
