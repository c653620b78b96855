/*
 * Builds beans by passing one action through a fixed chain of commands, where each command can
 * replace or change the object made so far. startup must run before getBean, or the chain is empty
 * and getBean returns null. Calling startup twice appends the three commands again.
 */
package com.jalnovia.sc.apps.xframe.factory;

import com.jalnovia.sc.apps.xframe.XFrameAction;
import com.jalnovia.sc.apps.xframe.command.BeanFactoryCommand;
import com.jalnovia.sc.apps.xframe.command.LogSupportCommand;
import com.jalnovia.sc.apps.xframe.command.PropertyCommand;
import com.jalnovia.sc.apps.xframe.command.XFrameBuilderCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>XFrame默认工厂实现,依次执行命令链构建对象</p>
 * 
 */
public final class DefaultXFrameFactory extends AbstractFactory {

    /** 工厂的命令容器,这里使用List哦 */
	private List<BeanFactoryCommand> commands=new ArrayList<BeanFactoryCommand>();
    
	/*
	 * (非 Javadoc)
	 * @see com.jalnovia.sc.apps.xframe.factory.AbstractFactory#startup()
	 */
	public void startup(){
		commands.add(new XFrameBuilderCommand());//基础XFrame的BeanBuilder命令,用于构建默认XFrame的对象
		commands.add(new PropertyCommand());//属性设置的命令
		commands.add(new LogSupportCommand());
	}
	
	
	/**
	 * <p>这里执行命令链返回对象</p>
	 * @param beanName
	 * @return Object
	 */
	public Object getBean(String beanName){
		XFrameAction action=buildXFrameAction(beanName);
		Object obj=null;
		// The first command gets null, and each later one gets the previous command's result, so
		// the order in startup decides the build order.
		for(BeanFactoryCommand cmd:commands){
			obj=cmd.handleObject(action,obj);
		}
		return obj;
	}
	
}
