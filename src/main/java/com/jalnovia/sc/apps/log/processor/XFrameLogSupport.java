/*
 * Base for logging components that work on the calling thread's record through LogProcessor. A
 * subclass calls beginMethod to bind a record and endMethod to get it back; endMethod does not
 * unbind it. getBean looks up objects through the XFrameClient singleton.
 */
package com.jalnovia.sc.apps.log.processor;

import com.jalnovia.sc.apps.log.ILogRecord;
import com.jalnovia.sc.apps.log.ILogSupport;
import com.jalnovia.sc.apps.xframe.XFrameClient;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Description: logging component. After this class , all thread will add the
 * log to the Recorder
 * 
 */
public abstract class XFrameLogSupport implements ILogSupport {

	protected static final Log log = LogFactory.getLog(XFrameLogSupport.class);
	   
	protected final Object getBean(String name){
		return XFrameClient.getInstance().getBean(name);
	}	
	
	protected final Object getBean(Class clazz){
		return XFrameClient.getInstance().getBean(clazz);
	}

	/**
	 * Replaces any record already bound to this thread.
	 */
	public final void beginMethod(ILogRecord logRecord) {
		LogProcessor.initialize(logRecord);
	}

	/**
	 * Returns the bound record, or a new default one if none is bound; the record stays bound
	 * afterwards.
	 */
	public final ILogRecord endMethod() {
		return LogProcessor.getLogRecord();
	}
}
