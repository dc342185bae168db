package o

import java.io.Serializable

/** A content page of the drawer (about us): its title and the content type the server keeps it under. */
abstract class GmsVersion : Serializable {
    abstract val titleRes: Int
    abstract val type: Int
}
