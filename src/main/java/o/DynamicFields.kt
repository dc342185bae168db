package o

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.FormFieldValue
import app.InputFieldType
import com.dalvifen.festivalcommunity.features.tickets.model.ServiceTemplate
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import common.EmoteSelectorView
import common.InputTitleView
import shared.FieldValueType

/** A text field of the dynamic form; its value is its text. */
class TextFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MyTextInputLayout(context, attrs), DynamicViewHandler {
    override fun getValue(): Any? = text()

    override fun setValue(value: Any?) = setText(value?.toString())
}

/** A field view of the dynamic form whose value its field kind reads and shows. */
class DynamicFieldLayout(context: Context, private val read: () -> Any?, private val show: (Any?) -> Unit) :
    FrameLayout(context), DynamicViewHandler {
    override fun getValue(): Any? = read()

    override fun setValue(value: Any?) = show(value)
}

/** The template's type code as the server numbers it. */
@Throws(NoSuchFieldException::class)
private fun ServiceTemplate.typeCode(): Int = InputFieldType.serializedValue(fieldTypeID!!)

/** The value the server takes for a field: typed text, picked option ids or attached file names. */
@Throws(NoSuchFieldException::class)
private fun ServiceTemplate.valueOf(text: List<String>? = null, ids: List<Int> = emptyList(), files: List<String> = emptyList()) =
    FormFieldValue(fieldID, typeCode(), text, ids, files)

/** The field under its title, which marks a required field with " *" as the text fields' titles do. */
private fun titled(context: Context, template: ServiceTemplate, field: View): View = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    addView(InputTitleView(context, null).apply { setRequired(template.isRequired); text = template.fieldName })
    addView(field)
}

/** A date field opens its picker (wired by TextInputField) instead of a keyboard. */
fun FieldValueType?.applyTo(layout: MyTextInputLayout) {
    if (this == FieldValueType.Date) layout.editText.isFocusable = false
}

/** A multi-line text field. */
class TextAreaField(template: ServiceTemplate) : DynamicServiceTemplate(template) {
    override fun createView(context: Context, app: DynamicFieldHost): View = TextFieldView(context).apply {
        setHint(template.fieldName)
        setIsRequired(template.isRequired)
        setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    }

    override fun toFieldValue(input: Any?): FormFieldValue =
        template.valueOf(text = listOf(input?.toString().orEmpty()))
}

/** One choice among the template's options; its value is the chosen option's id, or null. */
class RadioGroupField(template: ServiceTemplate) : DynamicServiceTemplate(template) {
    override fun createView(context: Context, app: DynamicFieldHost): View {
        val options = template.options.orEmpty()
        val group = RadioGroup(context)
        options.forEach { option -> group.addView(RadioButton(context).apply { id = View.generateViewId(); text = option.name; tag = option.id }) }
        fun checked(): Int? = group.findViewById<View>(group.checkedRadioButtonId)?.tag as? Int
        return DynamicFieldLayout(context, ::checked) { value ->
            group.clearCheck()
            (0 until group.childCount).map { group.getChildAt(it) }.firstOrNull { it.tag == value }?.let { group.check(it.id) }
        }.apply { addView(titled(context, template, group)) }
    }

    override fun toFieldValue(input: Any?): FormFieldValue =
        template.valueOf(ids = listOfNotNull(input as? Int))
}

/** Any number of the template's options; its value is the list of checked option ids. */
class CheckBoxField(template: ServiceTemplate) : DynamicServiceTemplate(template) {
    override fun createView(context: Context, app: DynamicFieldHost): View {
        val boxes = template.options.orEmpty().map { option -> CheckBox(context).apply { text = option.name; tag = option.id } }
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; boxes.forEach { addView(it) } }
        return DynamicFieldLayout(context, { boxes.filter { it.isChecked }.map { it.tag as Int } }) { value ->
            boxes.forEach { it.isChecked = (value as? List<*>)?.contains(it.tag) == true }
        }.apply { addView(titled(context, template, column)) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun toFieldValue(input: Any?): FormFieldValue =
        template.valueOf(ids = input as List<Int>)
}

/** Attachments: image and file buttons that ask the host to pick for this position, and the attached files listed; its value is the attached files. */
class UploadButtonField(template: ServiceTemplate, private val position: Int) : DynamicServiceTemplate(template) {
    override fun createView(context: Context, app: DynamicFieldHost): View = UploadingButtonsDynamic(context).apply {
        orientation = LinearLayout.VERTICAL
        val buttons = LayoutButtonUploadBinding.inflate(LayoutInflater.from(context), this)
        buttons.title.text = template.fieldName
        buttons.uploadImage.setOnClickListener { app.pickImage(position) }
        buttons.uploadFile.setOnClickListener { app.pickFiles(position) }
        buttons.attachedFiles.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        buttons.attachedFiles.adapter = attachedFiles
    }

    @Suppress("UNCHECKED_CAST")
    override fun toFieldValue(input: Any?): FormFieldValue =
        template.valueOf(files = (input as List<Attachment>).map { it.customName ?: it.file.name })
}

/** The evaluation row of emojis; its value is the picked emoji's id, or null. */
class EmojiField(template: ServiceTemplate) : DynamicServiceTemplate(template) {
    override fun createView(context: Context, app: DynamicFieldHost): View {
        val emotes = EmoteSelectorView(context, template.isRequired)
        emotes.titleTextView.text = template.fieldName
        emotes.setEmotesList(template.emotesOptions.orEmpty())
        return DynamicFieldLayout(context, { (emotes.getData() as? NamedImage)?.id }) { }.apply { addView(emotes) }
    }

    override fun toFieldValue(input: Any?): FormFieldValue =
        template.valueOf(ids = listOfNotNull(input as? Int))
}
