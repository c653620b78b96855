/*
 * An exception type that carries a string error code alongside its message. The static map turns
 * known codes into fixed texts, and any code not in the map gets the generic unknown-error text.
 * When the exception wraps a cause, the message is taken from that cause. toString prints the code
 * and message from the fields, not from the superclass message.
 */
package com.jalnovia.sc.apps.xframe.exception;

import java.util.HashMap;
import java.util.Map;

public class XFrameException extends RuntimeException {

    private final static Map<String, String> ERROR_MESSAGE = new HashMap<String, String>();

    public final static String UNKNOW_ERROR_CODE = "-1";

    public final static String UNKNOW_ERROR_STR = "Unknow error.";

    public final static String CONFIG_PARSE_ERROR_CODE = "10001";

    private final static String CONFIG_PARSE_ERROR_STR = "Config parse failed.";

    static
    {
        ERROR_MESSAGE.put(CONFIG_PARSE_ERROR_CODE, CONFIG_PARSE_ERROR_STR);
    }

    /**
     * Code and message both stay null here, so toString prints "XFramenull:null".
     */
    public XFrameException()
    {
        super();
    }

    /**
     * 
     * @param t
     */
    public XFrameException(Throwable t)
    {
        // t must be non-null, because t.getMessage() is called on the next lines; that message may
        // itself be null.
        super(t);
        this.code = UNKNOW_ERROR_CODE;
        this.message = t.getMessage();
    }
    
    /**
     * 
     * @param t
     * @param code
     */
    public XFrameException(Throwable t,String code)
    {
        super(t);
        this.code = code;
        this.message = t.getMessage();
    }

    /**
     * 
     * @param code
     */
    public XFrameException(String code)
    {
        // The lookup runs once for the superclass message and again for the field. Code "10001"
        // gives "Config parse failed.", and any other code, including null, gives "Unknow error.".
        super(ERROR_MESSAGE.get(code) == null ? UNKNOW_ERROR_STR : ERROR_MESSAGE
                .get(code));
        this.code = code;
        this.message = ERROR_MESSAGE.get(code) == null ? UNKNOW_ERROR_STR
                : ERROR_MESSAGE.get(code);
    }

    protected String message;

    protected String code;
    
    public String toString(){
        StringBuilder buf=new StringBuilder();
        buf.append("XFrame");
        buf.append(this.code);
        buf.append(":");
        buf.append(this.message);
        return buf.toString();
    }
}
