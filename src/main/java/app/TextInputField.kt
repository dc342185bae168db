/*
 * Builds a text input for one service template field, checks typed text against that template, and
 * turns the text into a form value keyed by the field's IDs. Date fields get an end icon that
 * passes this field's index to the listener for removal.
 */
package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.tickets.model.ServiceTemplate
import app.FormFieldValue as FieldValue
import app.InputFieldType.Companion as FieldTypes
import o.DynamicFieldHost as FieldActionListener
import o.DynamicServiceTemplate as TemplateField
import o.RemoveClickListener
import o.ResourceText as TextResource
import o.applyTo
import shared.FieldValueType

class TextInputField(
    template: ServiceTemplate,
    private val index: Int,
) :
    TemplateField(template) {

    override fun createView(
        context: Context,
        listener: FieldActionListener,
    ): View {
        // text input field layout
        val view = LayoutInflater.from(context).inflate(2131492993, null)
        val layout = view as MyTextInputLayout

        layout.setHint(template.fieldName)
        template.fieldValueTypeID.applyTo(layout)
        layout.setIsRequired(template.isRequired)

        if (template.fieldValueTypeID == FieldValueType.Date) {
            layout.endIconView?.setOnClickListener(
                RemoveClickListener(
                    listener,
                    index
                )
            )
        }
        return layout
    }

    override fun validate(input: Any?): TextResource? {
        // Any input that is not a String, null included, throws here, and the same holds in
        // toFieldValue.
        val value = input as String

        // Optional fields always pass. A required field with validations must fully match every
        // pattern and returns the first failing message. A required field without validations is
        // checked only for blank text.
        if (template.isRequired) {
            if (template.validations.size > 0)
                for (validation in template.validations) {
                    if (!Regex(validation.pattern).matches(value))
                        return TextResource(validation.message)
                }
            else {
                if (value.isBlank()) {
                    return TextResource(R.string.required)
                }
            }
        }
        return null
    }

    override fun toFieldValue(input: Any?): FieldValue {
        val value = input as String
        // Blank text yields an empty value list, and anything else yields a one-item list holding
        // the raw text.
        return if (value.isBlank()) FieldValue(
            template.fieldID,
            FieldTypes.toTypeId(template.fieldTypeID),
            emptyList()
        )
        else FieldValue(
            template.fieldID,
            FieldTypes.toTypeId(template.fieldTypeID),
            listOf(value)
        )
    }
}
