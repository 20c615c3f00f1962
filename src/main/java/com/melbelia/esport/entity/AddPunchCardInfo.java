/*
 * Carries the id, title, type and sport of a punch card entry as strings. Being Serializable, it
 * can be put whole into an Intent or Bundle and passed between screens.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;

public class AddPunchCardInfo implements Serializable {
    private String Id;
    private String SignTitle;
    /**
     * Sign type and sport type are free strings, not the int codes used elsewhere, so comparisons
     * must be by text.
     */
    private String SignType;
    private String SportType;


    public void setId(String Id) {
        this.Id = Id;
    }

    public void setSignTitle(String SignTitle) {
        this.SignTitle = SignTitle;
    }

    public void setSignType(String SignType) {
        this.SignType = SignType;
    }

    public void setSportType(String SportType) {
        this.SportType = SportType;
    }

    public String getId() {
        return Id;
    }

    public String getSignTitle() {
        return SignTitle;
    }

    public String getSignType() {
        return SignType;
    }

    public String getSportType() {
        return SportType;
    }

    /**
     * Each value is quoted, so an empty title prints as '' and an unset one as 'null'.
     */
    @Override
    public String toString() {
        return "AddPunchCardInfo{" +
                "Id='" + Id + '\'' +
                ", SignTitle='" + SignTitle + '\'' +
                ", SignType='" + SignType + '\'' +
                ", SportType='" + SportType + '\'' +
                '}';
    }
}
