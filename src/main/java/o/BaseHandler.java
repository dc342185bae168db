package o;

/**
 * Default handler class of ConfigParams.handlerClass.
 */
public class BaseHandler {
}
