/*
 * Holds the user's opt-in configuration: topic, newsletter and push opt-ins, plus management,
 * contacts, external URLs, auto-logins and a default city.
 */
package fr.alrimex.edito.logic.configuration.entity

import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import kotlinx.serialization.Serializable

/**
 * defaultCity is the only nullable field and has no default value, so callers must pass it
 * explicitly.
 */
@Serializable
data class UserOptInsEntity(
    val topicOptins: List<TopicOptInEntity>,
    val newsletterOptins: List<NewsletterOptinSectionEntity>,
    val pushOptins: List<PushOptInEntity>,
    val management: ManagementEntity,
    val contacts: ContactsEntity,
    val externalUrls: ExternalUrlsEntity,
    val defaultCity: CustomizationCityEntity?,
    val autoLogins: List<AutoLoginEntity>,
) : java.io.Serializable
