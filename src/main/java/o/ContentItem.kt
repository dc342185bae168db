package o

/**
 * The data of ContentApi.getContentByType (a content page such as about us). No caller reads it yet;
 * the about-us work adds the fields its screen reads.
 */
class ContentItem
