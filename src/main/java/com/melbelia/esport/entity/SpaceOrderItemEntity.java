/*
 * Holds one ordered item: the SkuId, SiteArea and OrderDate, all filled by the constructor and
 * changeable afterwards through the setters.
 */
package com.melbelia.esport.entity;

/**
 * SiteArea	场地大小
 * SkuId	场地Id
 * OrderDate	预订时间
 */
public class SpaceOrderItemEntity {

    public  void  setSiteArea(int  SiteArea){
        this.SiteArea=SiteArea;
    }
    public  void  setSkuId( String  SkuId){
        this.SkuId=SkuId;
    }
    public  void  setOrderDate( String  OrderDate){
        this.OrderDate=OrderDate;
    }

    private int SiteArea;
    private  String SkuId;
    private  String OrderDate;
    public int getSiteArea(){
        return  SiteArea;
    }
    public  String getSkuId(){
        return  SkuId;
    }
    public  String getOrderDate(){
        return  OrderDate;
    }

    /**
     * Takes skuId first and siteArea second, which differs from the field order. It is the only
     * constructor, so no no-argument form exists.
     */
    public SpaceOrderItemEntity(String skuId, int siteArea, String orderDate ) {
        this.SiteArea = siteArea;
        this.SkuId = skuId;
        this.OrderDate = orderDate;
    }
}
