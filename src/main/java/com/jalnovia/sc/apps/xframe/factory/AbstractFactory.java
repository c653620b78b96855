/*
 * A base for bean factories that supplies a no-op startup and a helper that builds the per-request
 * action handed to commands.
 */
package com.jalnovia.sc.apps.xframe.factory;

import com.jalnovia.sc.apps.xframe.XFrameAction;
import com.jalnovia.sc.apps.xframe.XFrameFactory;

/**
 * <p>XFrame抽象工厂类,主要是提供一些基础的服务接口提供给所有的具体工厂实现类</p>
 * 
 */
public abstract class AbstractFactory implements XFrameFactory {

    /*
     * (非 Javadoc) 初始话
     * @see com.jalnovia.sc.apps.xframe.XFrameFactory#startup()
     */
    public void startup() {
        /** DO NOTING */
    }

    /**
     * <p>根据beanName返回XFrameAction</P>
     * @param beanName
     * @return
     */
    protected XFrameAction buildXFrameAction(String beanName) {
        // Each call returns a new action linked back to this factory, so commands can reach the
        // factory that started the request.
        XFrameAction action = new XFrameAction();
        action.setBeanName(beanName);
        action.setFactory(this);
        return action;
    }

}
