/*
 * A base for JUnit tests that fetches beans through the shared client.
 */
package com.jalnovia.sc.apps.xframe.test;

import com.jalnovia.sc.apps.log.processor.LogProcessor;
import com.jalnovia.sc.apps.xframe.XFrameClient;

import junit.framework.TestCase;

public abstract class XFrameTester extends TestCase {

    static{
        // Runs once when the class loads, so logging is set up before any test calls getBean.
        LogProcessor.initialize();
    }
    
    protected Object getBean(String actionPath){
        return XFrameClient.getInstance().getBean(actionPath);
    }
    
    protected Object getBean(Class clazz){
        return XFrameClient.getInstance().getBean(clazz);
    }
    
}
