/*
 * Test class that inherits everything from BarImpl and adds the ISpringBar interface.
 */
package com.jalnovia.sc.apps.xframe.impl;

import com.jalnovia.sc.apps.xframe.ISpringBar;

public class SpringBarImpl extends BarImpl implements ISpringBar {
}
