/*
 * Converts a user payload decoded with kotlinx.serialization into the domain UserEntity. Every
 * field is nullable, so decoding never fails on a missing key, and all validation happens in
 * toEntity. toEntity first checks the required fields, then converts string codes and flags into
 * typed values. It throws DataIntegrityException when a required field is missing or the account
 * type code is unknown; a bad birthday only gets logged.
 */
package fr.alrimex.edito.data.user.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.user.entity.UserEntity
import app.helpers.nullIfBlank
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.logging.LogFacade
import app.time.parseLocalDate

/**
 * Keys are bound through SerialName, mostly snake_case, but subscription data is read from the
 * camelCase key subscriptionsData.
 */
@Serializable
data class UserDTO(
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("user_token")
    val userToken: String? = null,
    @SerialName("subscriber_id")
    val subscriberId: String? = null,
    @SerialName("editor_id")
    val editorId: String? = null,
    @SerialName("pseudo")
    val pseudo: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
    @SerialName("email")
    val email: String? = null,
    @SerialName("email_validation_status")
    val emailValidationStatus: String? = null,
    @SerialName("insee_code")
    val inseeCode: String? = null,
    @SerialName("postal_code")
    val postalCode: String? = null,
    @SerialName("city")
    val city: String? = null,
    @SerialName("birthday")
    val birthday: String? = null,
    @SerialName("avatar")
    val avatar: AvatarDTO? = null,
    @SerialName("status")
    val status: String? = null,
    @SerialName("actif")
    val actif: String? = null,
    @SerialName("category")
    val category: String? = null,
    @SerialName("category_analytics")
    val categoryAnalytics: String? = null,
    @SerialName("category_label")
    val categoryLabel: String? = null,
    @SerialName("type")
    val type: String? = null,
    @SerialName("subscriptionsData")
    val subscriptionsData: SubscriptionsDataDTO? = null,
    @SerialName("optin_newsletters")
    val optinNewsletters: List<String>? = null,
    @SerialName("pa")
    val pa: Map<String, JsonElement?>? = null
) {
    // Either returns a complete entity or throws; callers must be ready for DataIntegrityException
    // from the required-field check or the type mapping.
    fun toEntity(): UserEntity {
        // These fields are mandatory to build a valid user entity
        if (userId != null &&
            userToken != null &&
            email != null &&
            status != null &&
            category != null &&
            categoryLabel != null &&
            type != null &&
            subscriptionsData != null
        ) {
            // A birthday that fails to parse does not reject the user: the error is logged and
            // birthday becomes null, while an absent birthday is null with no log.
            val birthdayDate = try {
                birthday?.parseLocalDate()
            } catch (e: Exception) {
                LogFacade.error("Fail to parse birthday", e)
                null
            }
            // actif becomes true only for the exact string "1", so null or "0" gives inactive;
            // type "2" gives PROFESSIONAL, while "4" throws with message "Unknown account type:
            // 4".
            return UserEntity(
                id = userId,
                userToken = userToken,
                subscriberId = subscriberId,
                editorId = editorId,
                pseudo = pseudo,
                title = title,
                firstName = firstName,
                lastName = lastName,
                email = email,
                emailValidationStatus = emailValidationStatus,
                inseeCode = inseeCode,
                postalCode = postalCode,
                city = city,
                birthday = birthdayDate,
                avatar = avatar?.toEntity(),
                active = actif == "1",
                categoryLabel = categoryLabel ?: "",
                categoryAnalytics = categoryAnalytics.nullIfBlank(),
                type = when (type) {
                    "1" -> UserEntity.Type.PRIVATE
                    "2" -> UserEntity.Type.PROFESSIONAL
                    "3" -> UserEntity.Type.ADMIN
                    else -> throw DataIntegrityException("Unknown account type: $type")
                },
                subscriptionStatus = when {
                    // Premium is checked first, so a payload with both isPremium and isSubscriber
                    // true maps to SUBSCRIBED_PREMIUM; any value other than true counts as not
                    // set.
                    subscriptionsData?.isPremium == true -> UserEntity.SubscriptionStatus.SUBSCRIBED_PREMIUM
                    subscriptionsData?.isSubscriber == true -> UserEntity.SubscriptionStatus.SUBSCRIBED_EJOURNAL
                    else -> UserEntity.SubscriptionStatus.NOT_SUBSCRIBED
                },
                membersClub = subscriptionsData?.membersClub == true,
                optinNewsletters = optinNewsletters,
                _analyticsData = pa
            )
        } else {
            // Reached when any required field is null; the exception gets the whole DTO rather
            // than the name of the missing field.
            throw DataIntegrityException(this)
        }
    }
}
