/*
 * Holds the settings of one object forbid rule as plain bean properties: its name, the layer it
 * applies from, exception entries, and lists of classes and strings. The list fields start null
 * and are stored exactly as they are passed in, so the object shares each list with the caller.
 */
package com.jalnovia.sc.apps.codecheck.pojo;

import java.util.List;

public class ObjectForbid {
    private String name;
    private String fromLayer;
    /**
     * All three lists stay null until a setter runs, so callers must guard against null before
     * iterating.
     */
    private List<String> exceptList;
    private List<String> toClassList;
    private List<String> toStringList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFromLayer() {
        return fromLayer;
    }

    public void setFromLayer(String fromLayer) {
        this.fromLayer = fromLayer;
    }

    public List<String> getExceptList() {
        return exceptList;
    }

    /**
     * Stores the caller's own list, so later changes made to it are visible through this rule.
     */
    public void setExceptList(List<String> exceptList) {
        this.exceptList = exceptList;
    }

    public List<String> getToClassList() {
        return toClassList;
    }

    public void setToClassList(List<String> toClassList) {
        this.toClassList = toClassList;
    }

    public List<String> getToStringList() {
        return toStringList;
    }

    public void setToStringList(List<String> toStringList) {
        this.toStringList = toStringList;
    }
}
