/*
 * Holds one user's player profile: player type, position, what they are good at, and four int
 * measures, StandingHeight, RunUpHeight, ArmSapn and VerticslJump. Each field has a plain getter
 * and setter, and toString prints all nine fields. Unlike UserInfo, this class is not
 * Serializable, so Java serialization of an object that holds it fails.
 */
package com.melbelia.esport.entity;

public class UserPlayerInfo {

    private String UserId;
    private String PlayerType;
    private String PlayerPosition;
    private String GoodAt;
    /**
     * The measures are ints with no unit or range check. A value that was never set reads 0, the
     * same as a measured 0.
     */
    private int StandingHeight;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getPlayerType() {
        return PlayerType;
    }

    public void setPlayerType(String playerType) {
        PlayerType = playerType;
    }

    public String getPlayerPosition() {
        return PlayerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        PlayerPosition = playerPosition;
    }

    public String getGoodAt() {
        return GoodAt;
    }

    public void setGoodAt(String goodAt) {
        GoodAt = goodAt;
    }

    public int getStandingHeight() {
        return StandingHeight;
    }

    public void setStandingHeight(int standingHeight) {
        StandingHeight = standingHeight;
    }

    public int getRunUpHeight() {
        return RunUpHeight;
    }

    public void setRunUpHeight(int runUpHeight) {
        RunUpHeight = runUpHeight;
    }

    public int getArmSapn() {
        return ArmSapn;
    }

    public void setArmSapn(int armSapn) {
        ArmSapn = armSapn;
    }

    public int getVerticslJump() {
        return VerticslJump;
    }

    public void setVerticslJump(int verticslJump) {
        VerticslJump = verticslJump;
    }

    /**
     * These fields are declared after their accessors, but Java resolves fields regardless of
     * order, so they behave like the fields above and start at 0.
     */
    private int RunUpHeight;
    private int ArmSapn;
    private int VerticslJump;

    @Override
    public String toString() {
        return "UserPlayerInfo{" +
                "UserId='" + UserId + '\'' +
                ", PlayerType='" + PlayerType + '\'' +
                ", PlayerPosition='" + PlayerPosition + '\'' +
                ", GoodAt='" + GoodAt + '\'' +
                ", StandingHeight=" + StandingHeight +
                ", RunUpHeight=" + RunUpHeight +
                ", ArmSapn=" + ArmSapn +
                ", VerticslJump=" + VerticslJump +
                '}';
    }
}
