/*
 * Runtime-visible parameter annotation marking a boolean flag, with an optional attribute.
 */
package o;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a parameter as a boolean flag.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface FlagArg {
    /**
     * Defaults to false when omitted.
     */
    boolean optional() default false;
}
