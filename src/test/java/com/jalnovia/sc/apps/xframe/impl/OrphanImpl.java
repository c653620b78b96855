package com.jalnovia.sc.apps.xframe.impl;

/** Has no IOrphan interface. */
public class OrphanImpl {
}
