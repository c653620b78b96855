/*
 * A JDK dynamic-proxy handler that forwards every call to the wrapped object. For proxies that
 * implement ILogSupport, each call is recorded as an invoke record built from the action's bean
 * path and name. The order is fixed: insert the record, notify beforeInvoke, call beginMethod, run
 * the method, then send either afterInvoke and endMethod or the exception notice.
 */
package com.jalnovia.sc.apps.xframe.util;

import com.jalnovia.sc.apps.log.ILogRecord;
import com.jalnovia.sc.apps.log.ILogSupport;
import com.jalnovia.sc.apps.log.handler.LogHandlerFactory;
import com.jalnovia.sc.apps.log.model.xframe.XFrameInvokeRecord;
import com.jalnovia.sc.apps.log.model.xframe.XFrameLogRecord;
import com.jalnovia.sc.apps.log.processor.LogProcessor;
import com.jalnovia.sc.apps.xframe.XFrameAction;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogInvocationHandler implements InvocationHandler {
    
    protected static final Log log = LogFactory.getLog(LogInvocationHandler.class);
    
    /**
     * Supplies the bean path and name written into each invoke record.
     */
    private XFrameAction action;
    
    /**
     * The real object that receives every forwarded call.
     */
    private Object proxyed;
    
    public LogInvocationHandler(XFrameAction action,Object obj){
        this.action=action;
        this.proxyed=obj;
    }
    
    @Override
    public Object invoke(Object object, Method method, Object[] arguments)
            throws Throwable {
        Class targetClass = method.getDeclaringClass();
        // Methods declared by Object go straight to the wrapped object with no logging.
        if (targetClass.equals(Object.class)) {
            return method.invoke(proxyed, arguments);
        }
        // Fetched before the call, so the same record is used for both the before and after
        // notifications.
        ILogRecord currentRecord=LogProcessor.getLogRecord();
        // beginMethod and endMethod are excluded because calling them on the proxy would route
        // back here and log them again.
        boolean logged=object instanceof ILogSupport&&!method.getName().equals("beginMethod")&&!method.getName().equals("endMethod");
        if(logged){
            XFrameInvokeRecord invoke=new XFrameInvokeRecord();
            invoke.setInvokePath(this.action.getBeanPath());
            invoke.setInvokeClass(this.action.getBeanName());
            invoke.setInvokeMethod(method.getName());
            invoke.setArguments(arguments);
            // The invoke record is inserted before beforeInvoke, so the handler can already see it
            // as current.
            LogProcessor.insertInvokeRecord(invoke);
            LogHandlerFactory.getInvokeHandler().beforeInvoke(currentRecord, invoke);
            ((ILogSupport) object).beginMethod(currentRecord);
        }
        Object result=null;
        try{
            // Reflection wraps anything the target throws in InvocationTargetException.
            result=method.invoke(proxyed, arguments);
        }catch(Throwable e){
            // Unwrapping means callers and the exception handler see the target's own exception
            // rather than the reflection wrapper.
            if(e instanceof InvocationTargetException) e=((InvocationTargetException) e).getTargetException();
            // Like afterInvoke, this runs only for logged calls, whose invoke record was pushed above;
            // the current record must be an XFrameLogRecord. The target's own exception is rethrown.
            if(logged){
                XFrameLogRecord xframeRecord=(XFrameLogRecord) currentRecord;
                LogHandlerFactory.getInvokeHandler().excpetionHappen(xframeRecord, xframeRecord.currentUserOperate(), e);
            }
            throw e;
        }
        if(logged){
            // The cast requires the current record to be an XFrameLogRecord; any other record type
            // fails here after the target method has already run.
            XFrameLogRecord xframeRecord=(XFrameLogRecord) currentRecord;
            LogHandlerFactory.getInvokeHandler().afterInvoke(xframeRecord, xframeRecord.currentUserOperate());
            ((ILogSupport) object).endMethod();    
        }
        return result;
    }



}
