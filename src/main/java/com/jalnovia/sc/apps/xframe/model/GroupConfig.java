/*
 * Groups container configs under a name and a route with an on flag; the container list starts
 * empty and is kept in the order it is built.
 */
package com.jalnovia.sc.apps.xframe.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of containers, or a single container under its own name.
 */
public class GroupConfig {
	private String name;
	private String route;
	/**
	 * Starts true, so a group is on unless it is set off.
	 */
	private boolean on = true;
	private List<ContainerConfig> containers = new ArrayList<ContainerConfig>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean on) {
		this.on = on;
	}

	public List<ContainerConfig> getContainers() {
		return containers;
	}

	/**
	 * Replaces the list with the caller's own list, not a copy; passing null makes later
	 * getContainers callers receive null.
	 */
	public void setContainers(List<ContainerConfig> containers) {
		this.containers = containers;
	}

	/**
	 * Prints the name followed by each container's own toString, e.g.
	 * "g1:[db:main,on:true,properties:{}]".
	 */
	public String toString() {
		return name + ":" + containers;
	}
}
