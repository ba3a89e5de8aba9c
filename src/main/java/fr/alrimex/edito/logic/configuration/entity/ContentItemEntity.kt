/*
 * Holds one name/value string pair for kotlinx or Java serialization.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class ContentItemEntity(val name:String,val value:String):java.io.Serializable
{
}
