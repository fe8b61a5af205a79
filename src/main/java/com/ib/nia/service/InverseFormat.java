package com.ib.nia.service;

/**
 * The model-navigator service, as the service container hands it out.
 */
public interface InverseFormat {
}
