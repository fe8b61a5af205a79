/*
 * Defines three shared Mode constants with int codes, tested by identity; readResolve returns the
 * shared constant matching a copy's code, so those identity checks still hold.
 */
package com.ib.support.indicator;

import com.ib.support.Marker;

public class Mode implements Marker {
    
    private static final int CODE_NONE = 0;
    private static final int CODE_ONE = 1;
    private static final int CODE_TWO = 2;
    
    final static public Mode OFF = new Mode( CODE_NONE);
    final static public Mode ALL = new Mode( CODE_TWO);
    final static public Mode LIVE = new Mode( CODE_ONE);
    
    private int code;
    
    public boolean isLive() {
        return this == LIVE;
    }
    
    /**
     * True for LIVE, ALL and any instance that is not the OFF constant itself.
     */
    public boolean isEnabled() {
        return this != OFF;
    }
    
    public boolean isOff() {
        return this == OFF;
    }
    
    @SuppressWarnings( "unused")
    private Mode() {
    }
    
    private Mode( int c) {
        code = c;
    }
    
    /**
     * Code 0 gives OFF, 1 LIVE and 2 ALL; other codes return this.
     */
    public Object readResolve() {
        if( code == CODE_NONE) {
            return OFF;
        }
        if( code == CODE_ONE) {
            return LIVE;
        }
        if( code == CODE_TWO) {
            return ALL;
        }
        return this;
    }
}
