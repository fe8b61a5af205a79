package jclient;

public class DeltaNeutralOrderCreator {
}
