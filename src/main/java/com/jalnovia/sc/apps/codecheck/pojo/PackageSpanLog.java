package com.jalnovia.sc.apps.codecheck.pojo;

/**
 * Warnings one package span rule found in one file.
 */
public class PackageSpanLog extends CodeCheckLog<PackageSpanLog.PackageSpanMsg> {

    public class PackageSpanMsg extends CodeCheckLog.CodeCheckMsg {
    }
}
