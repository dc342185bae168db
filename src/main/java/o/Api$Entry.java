package o;

/**
 * Entry held in the first and second fields of an ApiPair.
 */
public class Api$Entry {
}
