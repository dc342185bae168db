/*
 * Predicate that decides whether a single stack trace element matches.
 */
package app;

public interface StackTraceElementMatcher {

   boolean matches(StackTraceElement element);
}
