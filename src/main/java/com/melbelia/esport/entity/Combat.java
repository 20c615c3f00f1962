/*
 * Describes one challenge between two clubs. Each side has an id, name, portrait and creator id,
 * and the record also holds a Status string and a member list per side. Both lists use the same
 * nested ChallengedClubtMember type, so a member's side is known only from which list holds it,
 * not from its own fields. Two further strings hold each side's member card text. Accessors store
 * and return values unchanged, and toString prints the club fields, status and both lists but
 * leaves out the two card strings.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 战斗基本信息
 */
public class Combat implements Serializable {

    private String IdentityInClubAccpter;//接收方成员电子名片

    public String getIdentityInClubAccpter() {
        return IdentityInClubAccpter;
    }

    public void setIdentityInClubAccpter(String identityInClubAccpter) {
        IdentityInClubAccpter = identityInClubAccpter;
    }

    public String getIdentityInClubSender() {
        return IdentityInClubSender;
    }

    public void setIdentityInClubSender(String identityInClubSender) {
        IdentityInClubSender = identityInClubSender;
    }

    /**
     * Declared below its accessors, which Java allows, so the placement does not matter.
     */
    private String IdentityInClubSender;//发送方成员电子名片

    private String ChallengeClubId;
    private String ChallengeClubName;
    private String ChallengeClubPortrait;
    private String ChallengeClubCreaorId;
    private String ChallengedClubId;
    private String ChallengedClubName;
    private String ChallengedClubCreaorId;
    private String ChallengedClubPortrait;
    /**
     * Free text with no codes defined in this class. Nothing here changes it when the members or
     * clubs change.
     */
    private String Status;
    /**
     * Uses the same element type as ChallengedClubtMembers below, so the two lists differ only by
     * field name.
     */
    private List<ChallengedClubtMember> ChallengeClubtMembers;
    private List<ChallengedClubtMember> ChallengedClubtMembers;

    public String getChallengeClubId() {
        return ChallengeClubId;
    }

    public void setChallengeClubId(String challengeClubId) {
        ChallengeClubId = challengeClubId;
    }

    public String getChallengeClubName() {
        return ChallengeClubName;
    }

    public void setChallengeClubName(String challengeClubName) {
        ChallengeClubName = challengeClubName;
    }

    public String getChallengeClubPortrait() {
        return ChallengeClubPortrait;
    }

    public void setChallengeClubPortrait(String challengeClubPortrait) {
        ChallengeClubPortrait = challengeClubPortrait;
    }

    public String getChallengeClubCreaorId() {
        return ChallengeClubCreaorId;
    }

    public void setChallengeClubCreaorId(String challengeClubCreaorId) {
        ChallengeClubCreaorId = challengeClubCreaorId;
    }

    public String getChallengedClubId() {
        return ChallengedClubId;
    }

    public void setChallengedClubId(String challengedClubId) {
        ChallengedClubId = challengedClubId;
    }

    public String getChallengedClubName() {
        return ChallengedClubName;
    }

    public void setChallengedClubName(String challengedClubName) {
        ChallengedClubName = challengedClubName;
    }

    public String getChallengedClubCreaorId() {
        return ChallengedClubCreaorId;
    }

    public void setChallengedClubCreaorId(String challengedClubCreaorId) {
        ChallengedClubCreaorId = challengedClubCreaorId;
    }

    public String getChallengedClubPortrait() {
        return ChallengedClubPortrait;
    }

    public void setChallengedClubPortrait(String challengedClubPortrait) {
        ChallengedClubPortrait = challengedClubPortrait;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Returns the stored list itself, so changes to it change this Combat. It is null until set.
     */
    public List<ChallengedClubtMember> getChallengeClubtMembers() {
        return ChallengeClubtMembers;
    }

    public void setChallengeClubtMembers(List<ChallengedClubtMember> challengeClubtMembers) {
        ChallengeClubtMembers = challengeClubtMembers;
    }

    public List<ChallengedClubtMember> getChallengedClubtMembers() {
        return ChallengedClubtMembers;
    }

    public void setChallengedClubtMembers(List<ChallengedClubtMember> challengedClubtMembers) {
        ChallengedClubtMembers = challengedClubtMembers;
    }

    /**
     * Each list prints through List.toString, which calls ChallengedClubtMember.toString for every
     * entry. Members therefore appear with only the six fields that method includes.
     */
    @Override
    public String toString() {
        return "Combat{" +
                "ChallengeClubId='" + ChallengeClubId + '\'' +
                ", ChallengeClubName='" + ChallengeClubName + '\'' +
                ", ChallengeClubPortrait='" + ChallengeClubPortrait + '\'' +
                ", ChallengeClubCreaorId='" + ChallengeClubCreaorId + '\'' +
                ", ChallengedClubId='" + ChallengedClubId + '\'' +
                ", ChallengedClubName='" + ChallengedClubName + '\'' +
                ", ChallengedClubCreaorId='" + ChallengedClubCreaorId + '\'' +
                ", ChallengedClubPortrait='" + ChallengedClubPortrait + '\'' +
                ", Status='" + Status + '\'' +
                ", ChallengeClubtMembers=" + ChallengeClubtMembers +
                ", ChallengedClubtMembers=" + ChallengedClubtMembers +
                '}';
    }

    /**
     * The class is static and Serializable so that serializing a Combat can also serialize the
     * entries of both member lists. Otherwise serialization would throw NotSerializableException
     * as soon as a list held an entry.
     */
    public static class ChallengedClubtMember implements Serializable {

        private String CompetitionId;//赛事id

        public String  getCompetitionId() {
            return CompetitionId;
        }

        public void setCompetitionId(String competitionId) {
            CompetitionId = competitionId;
        }

        /**
         * A String flag that is null until set. This class does not fix its allowed values.
         */
        private String IsEnabledInTeam;

        public String getIsEnabledInTeam() {
            return IsEnabledInTeam;
        }

        public void setIsEnabledInTeam(String isEnabledInTeam) {
            IsEnabledInTeam = isEnabledInTeam;
        }

        /**
         * ClubCreator and CreatorId are two independent fields, and neither is filled from the
         * other.
         */
        private String ClubCreator;
        private String ClubName;
        private String ClubPortrait;
        private String UserId;
        private String TeamId;
        private String CreatorId;
        private String Portrait;
        private String DisplayName;
        private String Sex;
        /**
         * Each member repeats a club id, and nothing checks it against the enclosing Combat's
         * ChallengeClubId or ChallengedClubId.
         */
        private String ClubId;
        /**
         * Primitive booleans default to false, so an entry built without calling setIsCreator or
         * setIsManager reads as neither creator nor manager. Club keeps the same flags as Strings,
         * which default to null instead.
         */
        private boolean IsCreator;//当前用户是否是创始人
        private boolean IsManager;//当前用户是否是管理者

        public boolean isCreator() {
            return IsCreator;
        }

        public void setIsCreator(boolean isCreator) {
            IsCreator = isCreator;
        }

        public boolean isManager() {
            return IsManager;
        }

        public void setIsManager(boolean isManager) {
            IsManager = isManager;
        }

        public String getClubCreator() {
            return ClubCreator;
        }

        public void setClubCreator(String clubCreator) {
            ClubCreator = clubCreator;
        }

        public String getClubName() {
            return ClubName;
        }

        public void setClubName(String clubName) {
            ClubName = clubName;
        }

        public String getClubPortrait() {
            return ClubPortrait;
        }

        public void setClubPortrait(String clubPortrait) {
            ClubPortrait = clubPortrait;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getTeamId() {
            return TeamId;
        }

        public void setTeamId(String teamId) {
            TeamId = teamId;
        }

        public String getCreatorId() {
            return CreatorId;
        }

        public void setCreatorId(String creatorId) {
            CreatorId = creatorId;
        }

        public String getPortrait() {
            return Portrait;
        }

        public void setPortrait(String portrait) {
            Portrait = portrait;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String displayName) {
            DisplayName = displayName;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public String getClubId() {
            return ClubId;
        }

        public void setClubId(String clubId) {
            ClubId = clubId;
        }

        /**
         * Leaves out CompetitionId, IsEnabledInTeam, ClubCreator, ClubName, ClubPortrait, UserId
         * and both boolean flags. Two entries for different users can therefore print identically
         * when their six shown fields match.
         */
        @Override
        public String toString() {
            return "ChallengedClubtMember{" +
                    "TeamId='" + TeamId + '\'' +
                    ", CreatorId='" + CreatorId + '\'' +
                    ", Portrait='" + Portrait + '\'' +
                    ", DisplayName='" + DisplayName + '\'' +
                    ", Sex='" + Sex + '\'' +
                    ", ClubId='" + ClubId + '\'' +
                    '}';
        }
    }
}
