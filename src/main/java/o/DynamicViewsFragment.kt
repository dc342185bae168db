package o

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isVisible
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.navigation.Navigator
import common.DateConverter
import common.formatDate
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.Calendar

class DynamicViewsFragment : BaseFragment<DynamicView, FragmentDynamicViewsBinding>(), DynamicFieldHost {


    override val mViewModel by viewModel<DynamicView>()
    override val layoutId: Int = R.layout.fragment_dynamic_views

    override val navigator: Navigator by inject()

    override val fragmentTag: String = "DynamicViewsFragment"

    lateinit var container: LinearLayoutCompat
    /**
     * Where pickImage stores the picked image and under which name; unset, it goes to
     * IMAGE_PICKER under a name of its own, so images picked one after another do not overwrite
     * each other.
     */
    var uploadDir: String? = null
    var uploadName: String? = null

    /** The form's fields: the screens that host the form hand their fields to it. */
    val adapter: DynamicView get() = mViewModel

    /** The texts the request form hands down for the form's heading and the line under it, shown above its fields. */
    var title: String = ""
    var subtitle: String = ""

    /** Texts the survey hands down: the hint of its message field and its send button's title. */
    var messagePlaceHolder: String = ""
    var nextTitle: String = ""

    override fun onViewCreated(view: View, image: DynamicView, bundle: Bundle?) {
        container = ViewCompat.requireViewById(view, R.id.linear_layout)
        // The heading and the line under it stand above the fields' container; a form handed no
        // heading (the survey) shows none.
        ViewCompat.requireViewById<TextView>(view, R.id.form_title).also { it.text = title; it.isVisible = title.isNotBlank() }
        ViewCompat.requireViewById<TextView>(view, R.id.form_subtitle).also { it.text = subtitle; it.isVisible = subtitle.isNotBlank() }
    }

    /** Each field's answer, read from its view; the views follow the fields' order. */
    fun collectMessages(): List<app.FormFieldValue> =
        mViewModel.values.value.orEmpty().mapIndexed { index, field -> field.parse(container.getChildAt(index)) }

    /**
     * Each field's error for its answer (answers follow the fields' order): the field's own rules
     * first, then a required field left empty fails.
     */
    fun validate(answers: List<app.FormFieldValue>): List<ResourceText?> =
        mViewModel.values.value.orEmpty().mapIndexed { index, field ->
            val answer = answers[index]
            val empty = answer.customData.orEmpty().all { it.isBlank() } && answer.selectedValueIds.isEmpty() && answer.fileNames.isEmpty()
            field.validate(field.input(container.getChildAt(index)))
                ?: if (field.template.isRequired && empty) ResourceText(R.string.field_required) else null
        }

    /**
     * The survey's send: the form's check (validate) shows its first error and sends nothing;
     * answers that pass go to the survey's view model.
     */
    fun submitMessages(answers: List<app.FormFieldValue>) {
        val error = validate(answers).firstOrNull { it != null }
        if (error != null) snackBar(error.resolve(requireContext())) else (parentFragment as EvaluationSurveyFragment).mViewModel.submit(answers)
    }

    /** The files attached to the form's upload fields, in the order their fields' answers name them. */
    fun attachedFiles(): List<File> =
        container.children.filterIsInstance<UploadingButtonsDynamic>().flatMap { field -> field.attachedFiles.items.orEmpty().map { it.file } }.toList()

    fun collectViews(): List<Any?> {
        // Every child must implement DynamicViewHandler or the cast throws. Values come back in
        // child order.
        return container.children.map { (it as DynamicViewHandler).getValue() }.toList()
    }

    fun fillViews(columns:List<ResourceText?>){
        // Columns are matched to children by position, so the list needs at least one entry per
        // child. A null entry sets the view to null.
        container.children.forEachIndexed { index, view ->
            val column = columns[index]
           (view as DynamicViewHandler).setValue(column?.resolve(requireContext()))
        }
    }

    override fun pickDate(index:Int){

        val layout = container.getChildAt(index) as MyTextInputLayout
        // An empty field opens the picker at the current time; otherwise the shown dd-MM-yyyy text
        // is parsed.
        val mills =  if (layout.text().isNullOrEmpty()){
            Calendar.getInstance().timeInMillis
        }else{
            DateConverter.parseDate(layout.text())
        }
        // The tag includes the view id so each date field gets its own dialog tag.
        showDatePickerDialog(ResourceText("Select Date"),"tag-${layout.id}",mills,-1,-1){
            layout.setText(formatDate(it, "dd-MM-yyyy"))
        }
    }


    override fun pickImage(index:Int){
        pickImage(
            onImagePicked= { file, name ->
                val attachment = Attachment(
                    file = file,
                    type = AttachmentType.Image,
                    customName = name
                )
                (container[index] as UploadingButtonsDynamic).attachedFiles.addAttachment(attachment)
            },
            fileDir =  uploadDir ?: "IMAGE_PICKER",
            fileName = uploadName ?: "image-${System.currentTimeMillis()}.jpg",
            imageQuality = 60
        )
    }

    override fun pickPdf(index:Int){
        pickFiles(
            onFilePicked = { file: File ->
                val attachment = Attachment(
                    file = file,
                    type = AttachmentType.PDF,
                    customName = file.name
                )
                (container[index] as UploadingButtonsDynamic).attachedFiles.addAttachment(attachment)
            },
            fileDir =  "PDF_PICKER"
        )
    }

    override fun pickWord(index:Int){
        pickFiles(
            onFilePicked = { file: File ->
                val attachment = Attachment(
                    file = file,
                    type = AttachmentType.Word,
                    customName = file.name
                )
                (container[index] as UploadingButtonsDynamic).attachedFiles.addAttachment(attachment)
            },
            fileDir =  "WORD_PICKER"
        )
    }


    override fun pickFiles(index:Int){
        pickFiles(
            onFilePicked = { file: File ->
                val attachment = Attachment(
                    file = file,
                    type = AttachmentType.AllFileTypes,
                    customName = file.name
                )
                (container[index] as UploadingButtonsDynamic).attachedFiles.addAttachment(attachment)
            },
            fileDir =  "FILES_PICKER"
        )
    }

    override fun setUpObservers() {
        mViewModel.values.observeChanges(this) { newValues ->
            container.removeAllViews()
            newValues?.forEach { renderer ->
                val view = renderer.createView(requireContext(), this)
                container.addView(view)
            }
        }

    }

}
