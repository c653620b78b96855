/*
 * Holds one layerSpan rule from the code-check configuration: a name, the layer the rule starts
 * from and its target layers, each stored and returned exactly as set, with no copying or checks.
 */
package com.jalnovia.sc.apps.codecheck.pojo;

import java.util.List;

public class LayerSpan {
    private String name;
    private String fromLayer;
    private List<String> toLayerList;

    public String getFromLayer() {
        return fromLayer;
    }

    public void setFromLayer(String fromLayer) {
        this.fromLayer = fromLayer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getToLayerList() {
        return toLayerList;
    }

    public void setToLayerList(List<String> toLayerList) {
        this.toLayerList = toLayerList;
    }
}
