/*
 * A package-private holder for one sport type entry, with four string fields read and written
 * through plain getters and setters; SportTypeResponse keeps a list of these as its Data.
 */
package com.melbelia.esport.http.response;

class SportInfo {
    private String SportTypeName;
    private String SportTypeId;
    /**
     * Sort is a String, so comparing two values orders them as text, putting "10" before "9".
     */
    private String Sort;
    private String Status;

    public String getSportTypeName() {
        return SportTypeName;
    }

    public void setSportTypeName(String sportTypeName) {
        SportTypeName = sportTypeName;
    }

    public String getSportTypeId() {
        return SportTypeId;
    }

    public void setSportTypeId(String sportTypeId) {
        SportTypeId = sportTypeId;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
