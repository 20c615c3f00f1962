/*
 * Holds one bookable slot of a field: its start and end, name, id, area, remaining count, half and
 * full prices, a Type value and an order date. The only constructor fills Type, StartAt, EndAt,
 * FieldName and Surplus; every other field stays null or 0 until its setter runs. Declaring that
 * constructor removes Java's implicit no-argument constructor, so code that creates instances
 * without arguments cannot build this class.
 */
package com.melbelia.esport.entity;

public class SpaceBookInfo {
    private String OrderDate;
    private String StartAt;

    private String EndAt;
    private String FieldName;
    private String SkuId;

    /**
     * SiteArea and Type are ints that default to 0, so an unset value cannot be told apart from a
     * real 0.
     */
    private int SiteArea;
    private int Type;

    public int getSiteArea() {
        return SiteArea;
    }

    public void setSiteArea(int siteArea) {
        SiteArea = siteArea;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Surplus and the two prices are plain ints. Nothing here checks their range, so negative
     * values are stored exactly as given.
     */
    private int Surplus;
    private int HalfPrice;
    private  int FullPrice;

    public void setStartAt(String  StartAt){
        this.StartAt=StartAt;
    }

    public void setEndAt(String  EndAt){
        this.EndAt=EndAt;
    }

    public void setFieldName(String  FieldName){
        this.FieldName=FieldName;
    }
    public void setSkuId(String  SkuId){
        this.SkuId=SkuId;
    }

    public void setSurplus(int  Surplus){
        this.Surplus=Surplus;
    }

    public void setHalfPrice(int  HalfPrice){
        this.HalfPrice=HalfPrice;
    }
    public void setFullPrice(int FullPrice){
        this.FullPrice=FullPrice;
    }

    public  String getStartAt(){
        return  StartAt;
    }
    public  String getEndAt(){
        return  EndAt;
    }

    public  String getFieldName(){
        return  FieldName;
    }

    public  String getSkuId(){
        return  SkuId;
    }

    public  int getSurplus(){
        return  Surplus;
    }
    public  int getHalfPrice(){
        return HalfPrice;
    }

    public  int getFullPrice(){
        return  FullPrice;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    @Override
    public String toString() {
        // Prints the slot fields but leaves out OrderDate and SiteArea, and appends Type after a
        // separate marker. For example, new SpaceBookInfo(1, "a", "b", "c", 2) prints StartAt='a',
        // EndAt='b', FieldName='c', SkuId='null', Surplus=2, HalfPrice=0, FullPrice=0 -- type=1
        // inside the braces.
        return "SpaceBookInfo{" +
                "StartAt='" + StartAt + '\'' +
                ", EndAt='" + EndAt + '\'' +
                ", FieldName='" + FieldName + '\'' +
                ", SkuId='" + SkuId + '\'' +
                ", Surplus=" + Surplus +
                ", HalfPrice=" + HalfPrice +
                ", FullPrice=" + FullPrice +
                " -- type=" + Type +
                '}';
    }

    /**
     * Arguments come in the order Type, StartAt, EndAt, FieldName, Surplus. The three middle ones
     * are all Strings, so swapping two of them still compiles and silently stores the wrong
     * values.
     */
    public SpaceBookInfo(int Type,String StartAt, String EndAt,
                         String FieldName, int Surplus ) {
        this.Type = Type;
            this.StartAt = StartAt;
            this.EndAt = EndAt;
            this.FieldName = FieldName;
            this.Surplus = Surplus;
    }
}
