package com.jalnovia.sc.tools.web.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;
import org.codehaus.xfire.client.Client;

public class WSUtil {
	
	/**
	 * 接口调用超时时间,单位:毫秒
	 */
	public static int TIMEOUT=100000;
	
	/**
	 * 调用axis1生成WebService客户端
	 * @param url WebService地址，末尾的?wsdl会被去掉
	 * @param method 调用方法名称
	 * @param args 参数
	 * @return 调用结果
	 * @throws RemoteException
	 * @throws MalformedURLException
	 * @throws ServiceException
	 */
	public static Object invokeAxisWebService(String url, String method, Object[] args) throws RemoteException, MalformedURLException, ServiceException { 

		if(url.lastIndexOf("?wsdl")>0){
			url=url.substring(0, url.length()-5);
		}
		Service service = new Service(); 
		Call call = (Call) service.createCall(); 
		// 设置要调用哪个webservice地址
		call.setTargetEndpointAddress(new URL(url)); 
		//参数1：参数的名称<br>
		//参数2：参数的类型,XSD字符串类型<br>
		//参数3：参数的模式<br> 
		call.addParameter("RequestInfo", Constants.XSD_STRING,ParameterMode.IN); 
		call.setReturnType(Constants.XSD_STRING); 
		//设置要调用方法
		call.setOperationName(method); 
		//调用有参数的方法
		return call.invoke(args);
	}
	
	/**
	 * 调用axis2生成WebService客户端
	 * @param url wsdl全路径
	 * @param nameSpace WSDL文件的命名空间
	 * @param method 调用方法名称
	 * @param args 参数
	 * @param returnTypes  返回类型
	 * @return 调用结果
	 * @throws AxisFault
	 */
	public static Object[] invokeAxis2WebService(String url,String nameSpace,String method,Object[] args,Class[] returnTypes) throws AxisFault {
		if(url.lastIndexOf("?wsdl")==-1){
			url=url+"?wsdl";
		}
		RPCServiceClient serviceClient;
		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR = new EndpointReference(url);
		options.setTo(targetEPR);
		options.setTimeOutInMilliSeconds(TIMEOUT);
		QName opName = new QName(nameSpace,method);
		try {
			return serviceClient.invokeBlocking(opName, args, returnTypes);
		} finally {
			// releases the HTTP connection of this call
			serviceClient.cleanupTransport();
		}
	}
	
	/**
	 * 调用xfire生成WebService客户端
	 * @param webServiceUrl WebService地址
	 * @param methodName WebService方法名称
	 * @param args 参数
	 * @return 调用结果的第一个值
	 * @throws MalformedURLException
	 * @throws Exception 
	 */
	public static Object invokeXfireWebService(String webServiceUrl,String methodName,Object[] args) throws MalformedURLException, Exception {
		if(webServiceUrl.lastIndexOf("?wsdl")==-1){
			webServiceUrl=webServiceUrl+"?wsdl";
		}
		//Set up client
		Client client = new Client(new URL(webServiceUrl));
		try {
			Object[] results = client.invoke(methodName, args);
			return results[0];
		} finally {
			client.close();
		}
	}
	
	/**
	 * 调用xfire生成文档样式的WebService客户端
	 * @param webServiceUrl WebService地址
	 * @param methodName WebService方法名称
	 * @param args 参数
	 * @return 调用结果的第一个值
	 * @throws MalformedURLException
	 * @throws Exception 
	 */
	public static Object invokeXfireWebService2(String webServiceUrl,String methodName,Object[] args) throws MalformedURLException, Exception {
		if(webServiceUrl.lastIndexOf("?wsdl")==-1){
			webServiceUrl=webServiceUrl+"?wsdl";
		}
		//Set up client
		Client client = new Client(new URL(webServiceUrl));
		client.setProperty("objectServiceFactory.style", "document");
		client.setProperty("objectServiceFactory.use", "literal");
		try {
			Object[] results = client.invoke(methodName, args);
			return results[0];
		} finally {
			client.close();
		}
	}
	
}
