/*
 * Holds image address strings and an array named ReplaceList behind plain getters and setters, and
 * prints them all through toString.
 */
package com.melbelia.esport.entity;

import java.util.Arrays;

public class ImageInfo {
	private String ImageFromatUrl;
	private String FullImageFromatUrl;
	/**
	 * The getter returns this same array, not a copy, so element changes made through it affect
	 * this object.
	 */
	private String[] ReplaceList;
	private String SmallImageUrl;
	private String BigImageUser;

	public String getImageFromatUrl() {
		return ImageFromatUrl;
	}

	public void setImageFromatUrl(String imageFromatUrl) {
		ImageFromatUrl = imageFromatUrl;
	}

	public String getFullImageFromatUrl() {
		return FullImageFromatUrl;
	}

	public void setFullImageFromatUrl(String fullImageFromatUrl) {
		FullImageFromatUrl = fullImageFromatUrl;
	}

	public String[] getReplaceList() {
		return ReplaceList;
	}

	public void setReplaceList(String[] replaceList) {
		ReplaceList = replaceList;
	}

	public String getSmallImageUrl() {
		return SmallImageUrl;
	}

	public void setSmallImageUrl(String smallImageUrl) {
		SmallImageUrl = smallImageUrl;
	}

	public String getBigImageUser() {
		return BigImageUser;
	}

	public void setBigImageUser(String bigImageUser) {
		BigImageUser = bigImageUser;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the array's elements in brackets, for example [a, b], or the word
		// null when ReplaceList is unset; unset String fields print null inside the quotes.
		return "ImageInfo{" +
				"ImageFromatUrl='" + ImageFromatUrl + '\'' +
				", FullImageFromatUrl='" + FullImageFromatUrl + '\'' +
				", ReplaceList=" + Arrays.toString(ReplaceList) +
				", SmallImageUrl='" + SmallImageUrl + '\'' +
				", BigImageUser='" + BigImageUser + '\'' +
				'}';
	}
}
