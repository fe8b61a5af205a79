package jclient;

public abstract class DragTransferHandler {
}
