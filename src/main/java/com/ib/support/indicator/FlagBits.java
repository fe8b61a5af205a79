package com.ib.support.indicator;

import java.awt.Color;

/**
 * The common controls of the indicator dialog that a settings panel turns on or off.
 */
public interface FlagBits {

    /**
     * Each setter turns one common dialog control on or off.
     */
    void setLengthEnabled(boolean enabled);

    void setSourceEnabled(boolean enabled);

    void setOffsetEnabled(boolean enabled);

    void setColor(Color color);
}
