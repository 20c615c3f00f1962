/*
 * Holds one venue's listing data, including its identity, contact and opening details, sport type,
 * distance and images, each with a plain getter and setter. Images holds a single String while
 * ImageList holds an array. The two are set independently, so setting one never updates the other.
 * Every unset field reads null.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;

public class Stadium implements Serializable {

    private String  StadiumId;
    private String  StadiumName;
    private String  Address;
    private String  Logo;
    private String  ContactTel;
    private String  BusinessHour;
    private String  Tyep;
    private String  Images;
    private String  SportType;
    /**
     * Distance is text, so sorting stadiums by it compares characters: "12" comes before "9"
     * unless the value is parsed first.
     */
    private String  Distance;

    /**
     * setImageList stores the caller's array and getImageList returns that same array. Changing an
     * element after either call therefore changes what this object holds.
     */
    private String[] ImageList;
    public String[] getImageList() {
        return ImageList;
    }

    public void setImageList(String[] imageList) {
        ImageList = imageList;
    }

    public String getStadiumId() {
        return StadiumId;
    }

    public void setStadiumId(String stadiumId) {
        StadiumId = stadiumId;
    }

    public String getStadiumName() {
        return StadiumName;
    }

    public void setStadiumName(String stadiumName) {
        StadiumName = stadiumName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String contactTel) {
        ContactTel = contactTel;
    }

    public String getBusinessHour() {
        return BusinessHour;
    }

    public void setBusinessHour(String businessHour) {
        BusinessHour = businessHour;
    }

    public String getTyep() {
        return Tyep;
    }

    public void setTyep(String tyep) {
        Tyep = tyep;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public String getSportType() {
        return SportType;
    }

    public void setSportType(String sportType) {
        SportType = sportType;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }
}
