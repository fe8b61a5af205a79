package jclient;

public class ContractCellState {
}
