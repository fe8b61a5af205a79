package com.ib.nia.omed.model.control;

/**
 * A control the host program adds to the editor.
 */
public interface ControlRequest {
}
