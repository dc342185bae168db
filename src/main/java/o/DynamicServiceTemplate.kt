package o

import android.content.Context
import android.view.View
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
            // This when has no else branch, so every FieldTypeID value needs a branch here.
            return when (template.fieldTypeID) {
                // Only the text and upload fields receive the position.
                FieldTypeID.TextInputLayout -> TextField(template, position)
                FieldTypeID.TextArea -> TextAreaField(template)
                FieldTypeID.RadioGroup -> RadioGroupField(template)
                FieldTypeID.CheckBox -> CheckBoxField(template)
                FieldTypeID.Spinner -> SpinnerField(template)
                FieldTypeID.UploadButton -> UploadButtonField(template, position)
                FieldTypeID.EvaluationEmoji -> EmojiField(template)
            }
        }
    }

    abstract fun createView(context: Context, app: AppExecutors): View

    abstract fun bind(viewModel: Any): BindResult

    @Throws(NoSuchFieldException::class)
    abstract fun parse(viewModel: Any): ParseResult
}
