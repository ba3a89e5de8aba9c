package fr.alrimex.edito.logic.user.entity

import kotlinx.serialization.Serializable

/** Entity class that stands for a user avatar or profile picture */

@Serializable
data class AvatarEntity(
    val path: String,
    val source: Source
) : java.io.Serializable {

    /**
     * Tells where the avatar path comes from; only these two sources exist.
     */
    enum class Source {
        FACEBOOK, SDV
    }

}
