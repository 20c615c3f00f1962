/*
 * Groups one Match with its related lists of Watcher, BravoMoment, Player, Club and Venue objects
 * plus a Combat, each behind a getter and setter. toString prints them all by calling each
 * object's own toString.
 */
package com.melbelia.esport.entity;

import java.util.List;

public class MatchDetail {

	/**
	 * The Match held here and the Combat field below are set independently, so this Combat need
	 * not be the same object as getCompetition().getCombat().
	 */
	private Match Competition;
	/**
	 * 围观人员
	 */
	private List<Watcher> Watchers;
	//精彩瞬间
	private List<BravoMoment> BravoMoments;
	//参赛人员
	private List<Player> PlayerList;
	//参赛俱乐部
	private List<Club> ClubList;
	/**
	 * 约战信息
	 */
	private Combat Combat;

	public Combat getCombat() {
		return Combat;
	}

	public void setCombat(Combat combat) {
		Combat = combat;
	}

	public Match getCompetition() {
		return Competition;
	}

	public List<Venue> getVunueList() {
		return VunueList;
	}

	public void setVunueList(List<Venue> vunueList) {
		VunueList = vunueList;
	}

	// 场地列表
	private List<Venue> VunueList;

	public void setCompetition(Match competition) {
        Competition = competition;
    }

	public List<Watcher> getWatchers() {
		return Watchers;
	}

	public void setWatchers(List<Watcher> watchers) {
		Watchers = watchers;
	}

	public List<BravoMoment> getBravoMoments() {
		return BravoMoments;
	}

	public void setBravoMoments(List<BravoMoment> bravoMoments) {
		BravoMoments = bravoMoments;
	}

	public List<Player> getPlayerList() {
		return PlayerList;
	}

	public void setPlayerList(List<Player> playerList) {
		PlayerList = playerList;
	}

	public List<Club> getClubList() {
		return ClubList;
	}

	public void setClubList(List<Club> clubList) {
		ClubList = clubList;
	}

	@Override
	public String toString() {
		// Nested printing means a MatchDetail string includes the full Match text, and a null list
		// or Competition prints as null.
		return "MatchDetail{" +
				"Competition=" + Competition +
				", Watchers=" + Watchers +
				", BravoMoments=" + BravoMoments +
				", PlayerList=" + PlayerList +
				", ClubList=" + ClubList +
				", Combat=" + Combat +
				", VunueList=" + VunueList +
				'}';
	}
}
