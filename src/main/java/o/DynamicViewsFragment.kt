package o

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.core.view.get
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.Calendar
import java.util.TimeZone

class DynamicViewsFragment : BaseFragment<DynamicView>(), DynamicFieldHost {


    override val mViewModel by viewModel<DynamicView>()
    override val layoutId: Int = R.layout.fragment_dynamic_views

    override val navigator: Navigator by inject()

    override val fragmentTag: String = "DynamicViewsFragment"

    lateinit var container: LinearLayoutCompat
    /**
     * Both must be assigned before pickImage runs; reading an unset lateinit property throws.
     */
    lateinit var uploadDir:String
    lateinit var uploadName:String

    override fun onViewCreated(view: View, image: DynamicView, bundle: Bundle?) {
        container = view.findViewById(R.id.linear_layout)
    }

    fun collectViews(): List<Any?> {
        // Every child must implement DynamicViewHandler or the cast throws. Values come back in
        // child order.
        return container.children.map { (it as DynamicViewHandler).getValue() }.toList()
    }

    fun fillViews(columns:List<FormField?>){
        // Columns are matched to children by position, so the list needs at least one entry per
        // child. A null entry sets the view to null.
        container.children.forEachIndexed { index, view ->
            val column = columns[index]
           (view as DynamicViewHandler).setValue(column?.resolve(requireContext()))
        }
    }

    override fun pickDate(index:Int){

        val layout = container.getChildAt(index) as MyTextInputLayout
        // An empty field opens the picker at the current time; otherwise the shown text is parsed
        // as a UTC+8 date.
        val mills =  if (layout.getInputText().isNullOrEmpty()){
            Calendar.getInstance().timeInMillis
        }else{
            val timeZone = TimeZone.getTimeZone("UTC+8")
            (layout.getInputText() ?: "").toDate(timeZone = timeZone).time
        }
        // The tag includes the view id so each date field gets its own dialog tag.
        showDatePickerDialog(FormField("Select Date"),"tag-${layout.id}",mills,-1,-1){
            layout.dateView.text = it.formatDate("dd-MM-yyyy")
        }
    }


    override fun pickImage(index:Int){
        pickImage(
            onImagePicked= { file, name ->
                val attachment = Attachment(
                    file = file,
                    type = AttachmentType.Image,
                    fileName = name
                )
                (container[index] as UploadingButtonsDynamic).attachedFiles.add(attachment)
            },
            fileDir =  uploadDir ,
            fileName = uploadName,
            imageQuality = 60
        )
    }

    override fun pickFiles(index:Int){
        pickFiles(
            onFilePicked = { file: File ->
                val attachment = Attachment(
                    file = file,
                    type = AttachmentType.PDF,
                    fileName = file.name
                )
                (container[index] as UploadingButtonsDynamic).attachedFiles.add(attachment)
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
                    fileName = file.name
                )
                (container[index] as UploadingButtonsDynamic).attachedFiles.add(attachment)
            },
            fileDir =  "WORD_PICKER"
        )
    }


    override fun pickPdf(index:Int){
        pickFiles(
            onFilePicked = { file: File ->
                val attachment = Attachment(
                    file = file,
                    type = AttachmentType.AllFileTypes,
                    fileName = file.name
                )
                (container[index] as UploadingButtonsDynamic).attachedFiles.add(attachment)
            },
            fileDir =  "FILES_PICKER"
        )
    }

    override fun setUpObservers() {
        mViewModel.values.observeChanges(this) { newValues ->
            container.removeAllViews()
            newValues?.forEach { renderer ->
                val view = renderer.render(requireContext(), this)
                container.addView(view)
            }
        }

    }

}
