/*
 * Defines four shared Level2 constants, each with an int code, which callers test by identity
 * through the is methods; readResolve maps any copy back to the constant with the same code.
 */
package com.ib.support.indicator;

import com.ib.support.Marker;

public class Level2 implements Marker {
    
    private static final int CODE_NONE = 0;
    private static final int CODE_ONE = 1;
    private static final int CODE_TWO = 2;
    private static final int CODE_THREE = 3;
    
    final static public Level2 NONE = new Level2( CODE_NONE);
    final static public Level2 ALL = new Level2( CODE_TWO);
    final static public Level2 LIVE = new Level2( CODE_ONE);
    final static public Level2 CUSTOM = new Level2( CODE_THREE);
    
    private int code;
    
    public boolean isNone() {
        return this == NONE;
    }
    
    public boolean isLive() {
        return this == LIVE;
    }
    
    public boolean isAll() {
        return this == ALL;
    }
    
    public boolean isCustom() {
        return this == CUSTOM;
    }
    
    @SuppressWarnings( "unused")
    private Level2() {
    }
    
    private Level2( int c) {
        code = c;
    }
    
    /**
     * Matches by code, not by field order: 0 gives NONE, 1 LIVE, 2 ALL and 3 CUSTOM; any other
     * code returns this instance unchanged.
     */
    public Object readResolve() {
        if( code == CODE_NONE) {
            return NONE;
        }
        if( code == CODE_TWO) {
            return ALL;
        }
        if( code == CODE_ONE) {
            return LIVE;
        }
        if( code == CODE_THREE) {
            return CUSTOM;
        }
        return this;
    }
}
