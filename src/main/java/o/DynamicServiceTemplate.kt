package o

import android.content.Context
import android.view.View
import app.FormFieldValue
import app.InputFieldType
import com.dalvifen.festivalcommunity.features.tickets.model.ServiceTemplate

/**
 * Equality and hash use only template.fieldID. Two fields of the same concrete class with one
 * fieldID are equal even if the rest of the template differs.
 */
abstract class DynamicServiceTemplate(val template: ServiceTemplate) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Different subclasses are never equal, even with the same fieldID.
        if (javaClass != other?.javaClass) return false
        other as DynamicServiceTemplate
        return template.fieldID == other.template.fieldID
    }

    override fun hashCode(): Int {
        return template.fieldID.hashCode()
    }


    companion object {
        fun create(template: ServiceTemplate, position: Int): DynamicServiceTemplate {
            // This when has no else branch, so every InputFieldType value needs a branch here; a
            // template without a type throws.
            return when (template.fieldTypeID!!) {
                // Only the text and upload fields receive the position.
                InputFieldType.TextInputLayout -> TextField(template, position)
                InputFieldType.TextArea -> TextAreaField(template)
                InputFieldType.RadioGroup -> RadioGroupField(template)
                InputFieldType.CheckBox -> CheckBoxField(template)
                InputFieldType.Spinner -> SpinnerField(template)
                InputFieldType.UploadButton -> UploadButtonField(template, position)
                InputFieldType.EvaluationEmoji -> EmojiField(template)
            }
        }
    }

    abstract fun createView(context: Context, app: DynamicFieldHost): View

    /** Clears the field's view (the one createView made). */
    abstract fun bind(viewModel: Any)

    @Throws(NoSuchFieldException::class)
    abstract fun parse(viewModel: Any): FormFieldValue
}
