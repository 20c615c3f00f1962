/*
 * One order line: site area, site SKU id and order date, all kept as Strings.
 */
package com.melbelia.esport.entity;

/** 订单项 */
public class orderItems {
	/** 场地区域 */
	private String SiteArea;
	/** 场地SkuId */
	private String SkuId;
	/** 订单日期 */
	private String OrderDate;

	public void setSiteArea(String siteArea) {
		SiteArea = siteArea;
	}

	public void setSkuId(String skuId) {
		SkuId = skuId;
	}

	public void setOrderDate(String orderDate) {
		OrderDate = orderDate;
	}

	public String getSiteArea() {
		return SiteArea;
	}

	public String getSkuId() {
		return SkuId;
	}

	public String getOrderDate() {
		return OrderDate;
	}

	/**
	 * The parameters run skuId, siteArea, orderDate, which is not the field order, so callers must
	 * pass the SKU first; swapping the first two Strings still compiles.
	 */
	public orderItems(String skuId, String siteArea, String orderDate) {
		super();
		SiteArea = siteArea;
		SkuId = skuId;
		OrderDate = orderDate;
	}
}
