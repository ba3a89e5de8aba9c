/*
 * Holds four optional rule and contact-form URL strings, each defaulting to null.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * Defaults let kotlinx decode input missing these fields as null.
 */
@Serializable
data class ExternalUrlsEntity(val privacyRules:String ?= null,
                              val legalRules:String ?= null,
                              val marketingRules:String ?= null,
                              val marketingContactForm:String ?= null):java.io.Serializable
{
}
