package jclient;

/** A toolbar shown in the classic theme. */
public interface ClassicToolbar {
}
