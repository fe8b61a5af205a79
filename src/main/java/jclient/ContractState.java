package jclient;

public enum ContractState {
    NONE
}
