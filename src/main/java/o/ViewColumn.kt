package o

/**
 * The column a LoadingView is bound to; the views here do not read it yet.
 */
class ViewColumn
