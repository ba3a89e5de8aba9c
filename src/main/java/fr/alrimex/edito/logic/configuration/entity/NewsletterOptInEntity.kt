/*
 * One newsletter opt-in choice, serializable by kotlinx and Java; isVisible asks VisibilityChecker
 * about its userType.
 */
package fr.alrimex.edito.logic.configuration.entity

import app.types.AudienceType
import app.helpers.VisibilityChecker
import kotlinx.serialization.Serializable

@Serializable
data class NewsletterOptInEntity(
    val code: String,
    val userType: AudienceType,
    val label: String,
) : java.io.Serializable {
    fun isVisible() = VisibilityChecker.isVisibleTo(userType)
}
