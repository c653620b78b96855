/*
 * Plain holder for one tree node's name, id, parent id and type, all strings that start null. The
 * getters use the capitalized forms TName and TId.
 */
package com.jalnovia.sc.apps.jdbc.annotation;

/**
 * One node of a tree read by DataAccessDao.queryForTree.
 */
public class TreeObject {
    private String tName;
    private String tId;
    /**
     * Stored as given; nothing here checks that it matches another node's id.
     */
    private String parentId;
    private String type;

    public String getTName() {
        return tName;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
