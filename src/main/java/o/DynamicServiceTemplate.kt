package o

import android.content.Context
import android.view.View
import app.FormFieldValue
import app.InputFieldType
import app.TextInputField
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import com.dalvifen.festivalcommunity.features.tickets.model.ServiceTemplate
import common.LoadableField
import common.ValidatableInput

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
                InputFieldType.TextInputLayout -> TextInputField(template, position)
                InputFieldType.TextArea -> TextAreaField(template)
                InputFieldType.RadioGroup -> RadioGroupField(template)
                InputFieldType.CheckBox -> CheckBoxField(template)
                InputFieldType.Spinner -> TemplateField(template)
                InputFieldType.UploadButton -> UploadButtonField(template, position)
                InputFieldType.EvaluationEmoji -> EmojiField(template)
            }
        }
    }

    abstract fun createView(context: Context, app: DynamicFieldHost): View

    /** Clears the field's view (the one createView made). */
    open fun bind(viewModel: Any) = when (viewModel) {
        is DynamicViewHandler -> viewModel.setValue(null)
        is MyAutoCompleteTextView -> viewModel.setSelection(null)
        else -> (viewModel as MyTextInputLayout).setText(null)
    }

    /** The field's answer as the request sends it, read from its view (the one createView made). */
    @Throws(NoSuchFieldException::class)
    fun parse(viewModel: Any): FormFieldValue = toFieldValue(input(viewModel))

    /** The template (the form fields' name for it). */
    val serviceTemplate: ServiceTemplate get() = template

    /** What the field's view holds: its own value, a drop-down's picked item, or the typed text. */
    fun input(view: Any): Any? = when (view) {
        is DynamicViewHandler -> view.getValue()
        is LoadableField -> view.fieldValue()
        else -> (view as ValidatableInput).currentText()
    }

    /** The message for an answer that fails the field's own rules; null when it passes. */
    open fun validate(input: Any?): ResourceText? = null

    /** The answer (what input read) as the request sends it. */
    @Throws(NoSuchFieldException::class)
    abstract fun toFieldValue(input: Any?): FormFieldValue
}
