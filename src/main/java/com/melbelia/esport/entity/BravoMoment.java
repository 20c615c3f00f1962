/*
 * Holds one image moment tied to a competition, with its own id and the time it was taken.
 */
package com.melbelia.esport.entity;

public class BravoMoment {
    private String MomentId;
    private String CompetitionId;
    private String Image;
    private String MomentTime;

    public String getMomentId() {
        return MomentId;
    }

    public void setMomentId(String momentId) {
        MomentId = momentId;
    }

    public String getCompetitionId() {
        return CompetitionId;
    }

    public void setCompetitionId(String competitionId) {
        CompetitionId = competitionId;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getMomentTime() {
        return MomentTime;
    }

    public void setMomentTime(String momentTime) {
        MomentTime = momentTime;
    }

    /**
     * Returns only the image value, so logs and anything that prints this object show that alone;
     * it is null when no image was set.
     */
    @Override
    public String toString() {
        return Image;
    }
}
