package jclient;

import java.util.ArrayList;

/** The client models of a layout context, in registration order. */
public class ModelList extends ArrayList<ClientModel> {
}
