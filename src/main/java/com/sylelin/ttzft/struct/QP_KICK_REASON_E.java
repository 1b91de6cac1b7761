/*
 * Three kick reasons whose ordinals 0 to 2 follow the order they are declared in.
 */
package com.sylelin.ttzft.struct;

public enum QP_KICK_REASON_E {

    KICK_REASON_STOP_SERVICE, 
    KICK_REASON_BY_PLAYER,
    KICK_REASON_RELOGIN, 
}
