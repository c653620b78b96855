package com.jalnovia.sc.apps.codecheck.pojo;

/**
 * Warnings one object forbid rule found in one file.
 */
public class ObjectForbidLog extends CodeCheckLog<ObjectForbidLog.ObjectForbidMsg> {

    public class ObjectForbidMsg extends CodeCheckLog.CodeCheckMsg {
    }
}
