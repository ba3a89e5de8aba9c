/*
 * Groups opt-ins under an optional name; isVisible checks only the section's own userType, not its
 * opt-ins' visibility.
 */
package fr.alrimex.edito.logic.configuration.entity

import app.types.AudienceType
import app.helpers.VisibilityChecker
import kotlinx.serialization.Serializable

@Serializable
data class NewsletterOptinSectionEntity(
    val name: String?,
    val userType: AudienceType,
    val optins: List<NewsletterOptInEntity>,
) : java.io.Serializable {
    fun isVisible() = VisibilityChecker.isVisibleTo(userType)
}
