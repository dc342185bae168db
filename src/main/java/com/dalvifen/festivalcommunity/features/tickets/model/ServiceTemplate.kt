/*
 * Describes one form field of a ticket service as read from JSON by Gson, with SerializedName
 * mapping wire keys such as fieldId and evaluationEmojiImages onto the properties. Every parameter
 * has a default, so Kotlin also emits a no-argument constructor on the JVM. The class is
 * Serializable so it can be passed whole. equals and hashCode are written out by hand over the
 * same eight properties, which keeps equal templates hashing alike.
 */
package com.dalvifen.festivalcommunity.features.tickets.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import shared.FieldOption
import app.InputFieldType as FieldType
import shared.FieldValueType
import o.NamedImage
import o.ValidationRule

data class ServiceTemplate(@SerializedName("fieldId") val fieldID: Int = 0,
						   @SerializedName("fieldTypeId") val fieldTypeID: FieldType? = null,
						   @SerializedName("fieldValueTypeId") val fieldValueTypeID: FieldValueType? = null,
						   @SerializedName("isRequired") val isRequired: Boolean = false,
						   @SerializedName("fieldName") val fieldName: String? = null,
						   @SerializedName("options") val options: List<FieldOption>? = null,
						   @SerializedName("evaluationEmojiImages") val emotesOptions: List<NamedImage>? = null,
						   @SerializedName("validations") val validations: List<ValidationRule> = emptyList()) :
	Serializable {
	/**
	 * Compares the properties in declaration order and returns at the first that differs. Lists
	 * compare element by element in order, so the same options in a different order make two
	 * templates unequal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ServiceTemplate) return false

		if (fieldID != other.fieldID) return false
		if (fieldTypeID != other.fieldTypeID) return false
		if (fieldValueTypeID != other.fieldValueTypeID) return false
		if (isRequired != other.isRequired) return false
		if (fieldName != other.fieldName) return false
		if (options != other.options) return false
		if (emotesOptions != other.emotesOptions) return false
		return validations == other.validations
	}

	/**
	 * Each step multiplies the running value by 31 and adds the next property's hash, with 0 for a
	 * null and 1 or 0 for isRequired. For example, fieldID 7 with a null fieldTypeID gives 7, then
	 * 7 * 31 + 0 = 217.
	 */
	override fun hashCode(): Int {
		var result = fieldID.hashCode()
		result = 31 * result + (fieldTypeID?.hashCode() ?: 0)
		result = 31 * result + (fieldValueTypeID?.hashCode() ?: 0)
		result = 31 * result + (if (isRequired) 1 else 0)
		result = 31 * result + (fieldName?.hashCode() ?: 0)
		result = 31 * result + (options?.hashCode() ?: 0)
		result = 31 * result + (emotesOptions?.hashCode() ?: 0)
		result = 31 * result + (validations?.hashCode() ?: 0)
		return result
	}
}
