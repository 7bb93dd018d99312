package madison.handler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import madison.mpi.Context;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides a default, logging implementation of a handler
 *
 */
public abstract class HandlerExtBase extends HandlerBase {
    /**
     * One logger, keyed on HandlerExtBase rather than the subclass, is shared by every handler.
     * All handler output lands under this one category, and the getName() in each message is what
     * tells handlers apart.
     */
    private static final Log log = LogFactory.getLog(HandlerExtBase.class);
    /**
     * Default implementation, logs the initialization
     */
    public void init(Context cntx, String initCtx){
    	info("INIT handler [" + getName() + "]");
    }
    /**
     * Provides logging of callback start, calls the appropriate type handler, and logs callback end
     */
    public void invoke(CallbackType cbType, IService s) throws CallbackHandlerException {
    	// The START and END messages are built only when debug is on, so callbacks skip the string
    	// concatenation otherwise.
    	if (isDebugEnabled()) {
    		debug("START handler [" + getName() + "] for callback type [" + cbType + "]");
    	}
    	// If handle throws, the exception propagates and the END line is never logged.
    	handle(cbType, s);
    	if (isDebugEnabled()) {
    		debug("END handler [" + getName() + "] for callback type [" + cbType + "]");
    	}
    }
    /**
     * Default implementation, logs the shutdown
     */
    public void shutdown(){
    	info("SHUTDOWN handler [" + getName() + "]");
    }
    /**
     * Default no-op with logging
     */
    protected void preIxn(IService s) throws CallbackHandlerException {
    	info("DEFAULT preIxn [" + getName() + "]");
    }
    /**
     * Default no-op with logging
     */
    protected void postIxn(IService s) throws CallbackHandlerException {
    	info("DEFAULT postIxn [" + getName() + "]");
    }
    /**
     * Default no-op with logging
     */
    protected void entMng(IService s) throws CallbackHandlerException {
    	info("DEFAULT entMng [" + getName() + "]");
    }
    /**
     * Inject a map collection of string name value pairs for args passed used in handler. For each string arg received, 
     * call setPropertyName if exists.
     * @param argsMap a map of configured name value pairs 
     */
    protected void injectArgs(Map argsMap){
    	// A null map is ignored. Entries whose key or value is not a String are skipped without
    	// any log line.
    	if (argsMap != null){
	    	for (Iterator i=argsMap.entrySet().iterator();i.hasNext();){
	    		Map.Entry entry = (Map.Entry)i.next();
	    		if ((entry.getKey() instanceof String) && (entry.getValue() instanceof String)){
		    		String key = (String)entry.getKey();
		    		String value = (String)entry.getValue();
		    		// Empty keys are skipped because substring(0, 1) needs at least one character.
		    		if ((key != null) && (key.length() > 0)){
		    			// Only the first character is upper-cased and the rest is kept as is. For
		    			// example, "userName" becomes "setUserName" and "user_name" becomes
		    			// "setUser_name".
		    			String methodName = "set"+key.substring(0, 1).toUpperCase()+key.substring(1);
		    			try {
							// getMethod finds only public methods, inherited ones included, that
							// take exactly one String. A setter taking another type, or one that
							// is not public, is never called.
							Method method = this.getClass().getMethod(methodName, new Class[]{String.class});
							method.invoke(this, new Object[]{value});
							if (isDebugEnabled()){
								debug("Injected value '"+value+"' for property '"+key+"'");
							}
						} catch (InvocationTargetException e) {
							error("Setter for property '"+key+"' failed", e.getCause());
						} catch (Exception e) {
							if (isDebugEnabled()){
								debug("No matching setter for property '"+key+"'");
							}
						}
		    		}
	    		}
	    	}
    	}
    }

	/**
	 * Provide a logging default to the specified level. Default implementation 
	 * of the logging methods: trace, debug, info, warn, error and fatal
	 * @param msg the message to log
	 */
	protected void trace(String msg){
		// These level helpers all delegate to the shared logger, so a subclass can override them
		// to send its output elsewhere.
		log.trace(msg);
	 }
	
	/**
	 * Provide a logging default to the specified level. Default implementation 
	 * of the logging methods: trace, debug, info, warn, error and fatal
	 * @param msg the message to log
	 * @param t a throwable to log
	 */
	protected void trace(String msg, Throwable t){
		log.trace(msg, t);
	 }
	
	/**
	 * Provide a logging default to the specified level. Default implementation 
	 * of the logging methods: trace, debug, info, warn, error and fatal
	 * @param msg the message to log
	 */
	protected void debug(String msg){
		log.debug(msg);
	 }
	
	/**
	 * Provide a logging default to the specified level. Default implementation 
	 * of the logging methods: trace, debug, info, warn, error and fatal
	 * @param msg the message to log
	 * @param t a throwable to log
	 */
	protected void debug(String msg, Throwable t){
		log.debug(msg, t);
	 }
	
	/**
	 * Provide a logging default to the specified level. Default implementation 
	 * of the logging methods: trace, debug, info, warn, error and fatal
	 * @param msg the message to log
	 */
	protected void info(String msg){
		log.info(msg);
	}
	
	/**
	 * Provide a logging default to the specified level. Default implementation 
	 * of the logging methods: trace, debug, info, warn, error and fatal
	 * @param msg the message to log
	 * @param t a throwable to log
	 */
	protected void info(String msg, Throwable t){
		log.info(msg, t);
	 }
	
	/**
	 * Provide a logging default to the specified level. Default implementation 
	 * of the logging methods: trace, debug, info, warn, error and fatal
	 * @param msg the message to log
	 */
	protected void warn(String msg){
		log.warn(msg);
	 }
	
	/**
	 * Provide a logging default to the specified level. Default implementation 
	 * of the logging methods: trace, debug, info, warn, error and fatal
	 * @param msg the message to log
	 * @param t a throwable to log
	 */
	protected void warn(String msg, Throwable t){
		log.warn(msg, t);
	 }
	
	/**
	 * Provide a logging default to the specified level. Default implementation 
	 * of the logging methods: trace, debug, info, warn, error and fatal
	 * @param msg the message to log
	 */
	protected void error(String msg){
		log.error(msg);
	 }
	
	/**
	 * Provide a logging default to the specified level. Default implementation 
	 * of the logging methods: trace, debug, info, warn, error and fatal
	 * @param msg the message to log
	 * @param t a throwable to log
	 */
	protected void error(String msg, Throwable t){
		log.error(msg, t);
	 }
	
	/**
	 * Provide a logging default to the specified level. Default implementation 
	 * of the logging methods: trace, debug, info, warn, error and fatal
	 * @param msg the message to log
	 */
	protected void fatal(String msg){
		log.fatal(msg);
	 }
	
	/**
	 * Provide a logging default to the specified level. Default implementation 
	 * of the logging methods: trace, debug, info, warn, error and fatal
	 * @param msg the message to log
	 * @param t a throwable to log
	 */
	protected void fatal(String msg, Throwable t){
		log.fatal(msg, t);
	 }
	/**
	 * Check if the trace level is enabled
	 * @return true if the trace level is enabled, false otherwise
	 */
	protected boolean isTraceEnabled(){
		// The level checks let callers skip building costly messages, as invoke does around its
		// START and END lines.
		return log.isTraceEnabled();
	}
	/**
	 * Check if the debug level is enabled
	 * @return true if the debug level is enabled, false otherwise
	 */
	protected boolean isDebugEnabled(){
		return log.isDebugEnabled();
	}
	/**
	 * Check if the info level is enabled
	 * @return true if the info level is enabled, false otherwise
	 */
	protected boolean isInfoEnabled(){
		return log.isInfoEnabled();
	}
	
	/**
	 * Check if the warn level is enabled
	 * @return true if the warn level is enabled, false otherwise
	 */
	protected boolean isWarnEnabled(){
		return log.isWarnEnabled();
	}
	
	/**
	 * Check if the error level is enabled
	 * @return true if the error level is enabled, false otherwise
	 */
	protected boolean isErrorEnabled(){
		return log.isErrorEnabled();
	}
	
	/**
	 * Check if the fatal level is enabled
	 * @return true if the fatal level is enabled, false otherwise
	 */
	protected boolean isFatalEnabled(){
		return log.isFatalEnabled();
	}

}
