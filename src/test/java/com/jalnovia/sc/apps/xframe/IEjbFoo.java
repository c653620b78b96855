/*
 * Remote greeting contract that the EJB test exports through an RMI registry and then obtains
 * through the framework's JNDI-backed container.
 */
package com.jalnovia.sc.apps.xframe;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IEjbFoo extends Remote {
	String hello(String who) throws RemoteException;
}
