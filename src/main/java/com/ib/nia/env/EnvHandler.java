package com.ib.nia.env;

/**
 * The handler the host program registers with the environment settings.
 */
public interface EnvHandler {
}
