package jclient.selectmenu;

import jutils.Response;

/**
 * Told the answer to a lookup made from a selection menu, or why it failed.
 */
public interface ResponseListener {
    void onSelect(Response response);

    void onFailure(Object request, String error);
}
