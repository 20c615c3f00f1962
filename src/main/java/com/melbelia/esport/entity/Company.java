/*
 * Read-only profile of an event company: names, logo, nature, region, event area and scale, fee,
 * cooperation intention, signature and phone, all held as strings and exposed through getters. It
 * is Serializable, so any field added later must also be serializable.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;

/**
 * 赛事公司
 */
public class Company implements Serializable {
    /** 公司名称 */
    private String CompanyName;
    /** 英文名称 */
    private String EnglishName;
    /** 公司Logo */
    private String CompanyLogo;
    /** 公司性质 */
    private String Nature;
    /** 所在地区 */
    private String Area;
    /** 赛事区域 */
    private String CompetitionArea;
    /** 赛事规模 */
    private String CompetitionScale;
    /** 费用 */
    private String Fee;
    /** 合作意向 */
    private String Intention;
    /** 公司签名 */
    private String Signature;
    /** 联系电话 */
    private String Tel;

    public String getCompanyName() {
        return CompanyName;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public String getNature() {
        return Nature;
    }

    public String getArea() {
        return Area;
    }

    public String getCompetitionArea() {
        return CompetitionArea;
    }

    public String getCompetitionScale() {
        return CompetitionScale;
    }

    public String getFee() {
        return Fee;
    }

    public String getIntention() {
        return Intention;
    }

    public String getSignature() {
        return Signature;
    }

    public String getTel() {
        // The phone number is held as text, so leading zeros and separators are kept as given.
        return Tel;
    }
}
