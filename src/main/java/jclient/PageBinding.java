package jclient;

/** What a page is bound to (its tab header). */
public interface PageBinding {
}
