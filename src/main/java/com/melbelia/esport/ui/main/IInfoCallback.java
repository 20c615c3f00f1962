/*
 * Lets a fragment hand its host a result string and an integer type.
 */
package com.melbelia.esport.ui.main;

public interface IInfoCallback {
    void info(String info,int type);
}
