/*
 * Builds CGLIB subclass proxies whose calls pass through intercept. When the proxy implements
 * ILogSupport, each call is wrapped in beginMethod and endMethod, and the work then runs either on
 * the superclass code or on a separate target.
 */
package com.jalnovia.sc.apps.xframe.util;

import com.jalnovia.sc.apps.log.ILogSupport;
import com.jalnovia.sc.apps.log.processor.LogProcessor;

import java.lang.reflect.Method;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

public class LogCglibHandler implements MethodInterceptor {

    private Enhancer enhancer = new Enhancer();

    /**
     * The bean that the proxy's calls run on; without one they run on the proxy itself.
     */
    private Object target;

    public LogCglibHandler() {
    }

    public LogCglibHandler(Object target) {
        this.target = target;
    }

    /**
     * Reuses one enhancer and registers this handler as the callback, so every call on the
     * returned proxy reaches intercept.
     */
    public Object buildTarget(Class clazz) {
        enhancer.setSuperclass(clazz);
        enhancer.setCallback(this);
        return enhancer.create();
    }

    @Override
    public Object intercept(Object obj, Method method, Object[] args,
            MethodProxy proxy) throws Throwable {
        Class targetClass = method.getDeclaringClass();
        // Methods declared by Object skip logging and always run on the proxy's own superclass
        // code, even when a target is set.
        if (targetClass.equals(Object.class)) {
            return proxy.invokeSuper(obj, args);
        }
        // beginMethod and endMethod are excluded because calling them on the proxy re-enters
        // intercept, which would wrap them again.
        if(obj instanceof ILogSupport&&!method.getName().equals("beginMethod")&&!method.getName().equals("endMethod")){
            ((ILogSupport) obj).beginMethod(LogProcessor.getLogRecord());
        }
        Object result = target == null ? proxy.invokeSuper(obj, args) : proxy.invoke(target, args);
        // This runs only when the call returns normally, since an exception from the call
        // propagates before it.
        if(obj instanceof ILogSupport&&!method.getName().equals("beginMethod")&&!method.getName().equals("endMethod")){
            ((ILogSupport) obj).endMethod();
        }
        return result;
    }

}
