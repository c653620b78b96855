/*
 * Converts between interface names and default implementation class names by naming convention.
 * For example, the interface com.x.IFoo maps to com.x.impl.FooImpl, and the reverse method maps
 * that name back.
 */
package com.jalnovia.sc.apps.xframe.util;

import com.jalnovia.sc.commons.reflect.ReflectUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class XFrameUtils {
    private final static Log log = LogFactory.getLog(XFrameUtils.class);

    private XFrameUtils()
    {
    }

    /**
     * <p>这个方法会按照约定编写的服务接口,转换为接口的实现类.</P>
     * <p>规则：所有的接口,类似IServiceTypeManager,获取接口的默认实现会找到这个实现的object</P>
     * <p>apps.serviceprocess.impl.ServiceTypeManagerImpl</P>
     * @param clazz
     * @return
     */
    public static String convertBeanName(Class clazz) {
        String fullName=clazz.getName();
        // The package prefix ends just before the simple name, so it keeps its trailing dot: for
        // "com.x.IFoo", indexOf("IFoo") is 6 and the prefix is "com.x.".
        String packagePath=fullName.substring(0,fullName.indexOf(clazz.getSimpleName()));
        // Drops the first character, which is assumed to be the "I" prefix: "IFoo" becomes "Foo",
        // giving "com.x.impl.FooImpl".
        String implClass=clazz.getSimpleName().substring(1,clazz.getSimpleName().length());
        StringBuffer result=new StringBuffer();
        result.append(packagePath);
        result.append("impl.");
        result.append(implClass);
        result.append("Impl");
        if(log.isDebugEnabled()){
            log.debug(new StringBuilder().append("get class default implement type:")
                    .append(result.toString()).toString());
        }
        return result.toString();
    }
    
    
    /**
     * <p>convertBeanName的逆向转换：由xxx.impl.ServiceTypeManagerImpl得到接口xxx.IServiceTypeManager</P>
     * @param beanName
     * @return
     */
    public static Class convertBeanClass(String beanName){
        // Cuts the 4 characters before the last dot, which removes the "impl" segment: in
        // "com.x.impl.FooImpl" the last dot is at 10, so substring(0,6) gives "com.x.".
        String interfacePath=beanName.substring(0,beanName.lastIndexOf(".")-4);
        // Takes the part after the last dot minus its 4-character "Impl" suffix: here
        // substring(11,14) gives "Foo", so the result is "com.x.IFoo".
        String className=beanName.substring(beanName.lastIndexOf(".")+1,beanName.length()-4);
    	try{
        	String result=new StringBuilder(interfacePath).append("I").append(className).toString();
    		return ReflectUtils.forName(result);
    	}catch(ClassNotFoundException e){
    		// A missing class is reported as a NullPointerException whose message names the bean.
    		throw new NullPointerException(new StringBuilder("can't find ...").append(beanName).toString());
    	}
    }
}
