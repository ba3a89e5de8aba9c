/*
 * Converts a deserialized user opt-ins configuration into its domain entity, rejecting it when
 * required sections are missing. UserOptInsDTO.toEntity first checks that six sections are
 * present, then converts each one. Failing entries in the opt-in and auto-login lists are logged
 * and dropped, while a failure in management, contacts or external URLs aborts the whole
 * conversion. The nested newsletter section DTO passes its raw userType string down to each of its
 * opt-ins.
 */
package fr.alrimex.edito.data.configuration.dto

import app.helpers.nullIfBlank
import app.logging.LogFacade
import app.types.AudienceType
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.ManagementEntity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptinSectionEntity
import fr.alrimex.edito.logic.configuration.entity.UserOptInsEntity
import kotlinx.serialization.Serializable

@Serializable
data class UserOptInsDTO(
    private val topicOptins: List<TopicOptInDTO>? = null,
    private val newsletterOptins: List<NewsletterOptinSectionDTO>? = null,
    private val pushOptins: List<PushOptInDTO>? = null,
    private val management: ManagementDTO? = null,
    private val contacts: ContactsDTO? = null,
    private val externalUrls: ExternalUrlsDTO? = null,
    private val defaultCity: CityDTO? = null,
    private val autoLogins: List<AutoLoginDTO>? = null
) {

    @Throws(DataIntegrityException::class)
    fun toEntity(): UserOptInsEntity {
        // Only defaultCity and autoLogins may be absent; any other null section rejects the whole
        // DTO.
        if (
            topicOptins == null ||
            newsletterOptins == null ||
            pushOptins == null ||
            management == null ||
            contacts == null ||
            externalUrls == null
        ) {
            throw DataIntegrityException(this)
        }

        // A failing entry is logged and skipped rather than propagated, so three topics whose
        // second throws yield a two-element list.
        val topics = topicOptins.mapNotNull {
            try {
                it.toEntity()
            } catch (e: Exception) {
                LogFacade.instance.warn("Fail to parse topic optin", e)
                null
            }
        }

        val newsletters = newsletterOptins.mapNotNull {
            try {
                it.toEntity()
            } catch (e: Exception) {
                LogFacade.instance.warn("Fail to parse newsletter optin", e)
                null
            }
        }

        val pushoptins = pushOptins.mapNotNull {
            try {
                it.toEntity()
            } catch (e: Exception) {
                LogFacade.instance.warn("Fail to parse push optin", e)
                null
            }
        }

        // This call is not wrapped in try, so a DataIntegrityException from ManagementDTO escapes
        // this method.
        val management = management.toEntity()

        val contacts = contacts.toEntity()

        val externalUrls = externalUrls.toEntity()

        val defaultCity = defaultCity?.toEntity()

        // A missing autoLogins list becomes an empty list, unlike defaultCity, which stays null.
        val autologins =
            this.autoLogins?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogFacade.instance.warn("Fail to parse autologins", e)
                    null
                }
            } ?: emptyList()



        return UserOptInsEntity(
            topics,
            newsletters,
            pushoptins,
            management,
            contacts,
            externalUrls,
            defaultCity,
            autologins
        )
    }

    @Serializable
    data class ManagementDTO(
        val text: String? = null,
        val phone: String? = null,
        val marketingContactFormTitle: String? = null,
        val marketingContactFormUrl: String? = null
    ) {
        @Throws(DataIntegrityException::class)
        fun toEntity(): ManagementEntity {
            // Phone is the only required field here, and a whitespace-only phone also fails; the
            // other blank fields are mapped to null.
            if (phone.isNullOrBlank()) throw DataIntegrityException(this)

            return ManagementEntity(
                text?.nullIfBlank(),
                phone,
                marketingContactFormTitle?.nullIfBlank(),
                marketingContactFormUrl?.nullIfBlank()
            )
        }
    }

    @Serializable
    data class NewsletterOptinSectionDTO(
        val name: String? = null,
        val userType: String? = null,
        val sections: List<NewsletterOptInDTO>? = null
    ) {
        fun toEntity(): NewsletterOptinSectionEntity {
            // The name is passed through as-is and may be null.
            return NewsletterOptinSectionEntity(
                name = name,
                userType = AudienceType.fromLabel(userType),
                optins = sections?.mapNotNull {
                    try {
                        // Each opt-in receives the unparsed userType string, not the AudienceType
                        // derived from it above.
                        it.toEntity(userType)
                    } catch (e: Exception) {
                        LogFacade.instance.warn("Fail to parse newsletter section", e)
                        null
                    }

                } ?: emptyList()
            )
        }
    }

}
