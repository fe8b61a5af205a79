package com.ib.nia.service;

/**
 * The data service of the model navigator, as the service container hands it out.
 */
public interface DataService {
}
