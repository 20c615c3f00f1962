/*
 * Package-private holder of four String values, each declared private.
 */
package com.melbelia.esport.http.response;

class JoinOrQuitPunchCard {
    private String JoinSign;
    private String StillCount;
    
    private String SignId;
    
    private String UserId;
    
}
