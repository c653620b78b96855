/*
 * Empty abstract base for the bean factory commands; adds no members.
 */
package com.jalnovia.sc.apps.xframe.command;

public abstract class AbstractFactoryCommand implements BeanFactoryCommand {
}
