/*
 * Holds one order's id, user id, creation time and status, each stored and returned unchanged by
 * its setter and getter. Status is a primitive int, so it reads 0 until set and can never be null.
 */
package com.melbelia.esport.entity;

/**
 * Id	订单编号
 * UserId	用户ID
 * CreateAt	创建时间
 * Status	状态
 */
public class SpaceOrderEntity {
    public  void  setId( String  Id){
        this.Id=Id;
    }
    public  void  setUserId( String UserId){
        this.UserId=UserId;
    }

    public  void  setCreateAt( String CreateAt){
        this.CreateAt=CreateAt;
    }

    public  void setStatus( int  Status){
        this.Status=Status;
    }



    private String Id;
    private  String  UserId;
    private  String CreateAt;
    private int Status;

    public  String getId(){
        return Id;
    }
    public  String  getUserId(){
        return  UserId;
    }

    public  String getCreateAt(){
        return  CreateAt;
    }

    public int getStatus(){
        return  Status;
    }
}
