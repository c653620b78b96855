/*
 * IBar subtype that the tests resolve to a bean supplied through a Spring container mapping.
 */
package com.jalnovia.sc.apps.xframe;

public interface ISpringBar extends IBar {
}
