package o;

/**
 * Client held by an ApiPair, which prints it by its id.
 */
public class Api$SimpleClient {
    public int id;
}
