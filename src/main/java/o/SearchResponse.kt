package o

/**
 * The data of IdentityApi's department and user searches. No caller in package o reads it yet; the
 * search work adds the fields its screens read.
 */
class SearchResponse
