/*
 * Holds two public strings, q and a, both set by the constructor.
 */
package com.melbelia.esport.entity;

public class FaqInfo {
    public FaqInfo(String q,String a){
        this.q=q;
        this.a=a;
    }
    public String q;
    public String a;


}
