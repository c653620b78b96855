package com.jalnovia.sc.apps.codecheck.pojo;

/**
 * Warnings one layer span rule found in one file.
 */
public class LayerSpanLog extends CodeCheckLog<LayerSpanLog.LayerSpanMsg> {

    public class LayerSpanMsg extends CodeCheckLog.CodeCheckMsg {
    }
}
