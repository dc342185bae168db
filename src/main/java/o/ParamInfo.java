/*
 * Marks a method parameter with a required name and an optional flag that defaults to false, and
 * retains both at run time for reflection.
 */
package o;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamInfo {
    String name();

    boolean optional() default false;
}
