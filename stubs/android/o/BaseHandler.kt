package o

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView
import java.io.File
import java.io.FileFilter

/**
 * Own replacement for the file-browser library's activity (outside code), the default
 * ConfigParams.targetClass: it lists the files of arg_current_path (else arg_start_path, else
 * external storage) that pass arg_filter, titled arg_title; a tap returns that file's path as
 * "result_file_path" with RESULT_OK, and backing out returns RESULT_CANCELED.
 */
class BaseHandler : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getCharSequenceExtra("arg_title")?.let { title = it }
        val dir = (intent.getSerializableExtra("arg_current_path") ?: intent.getSerializableExtra("arg_start_path")) as File?
            ?: Environment.getExternalStorageDirectory()
        val files = dir.listFiles(intent.getSerializableExtra("arg_filter") as FileFilter?).orEmpty().sortedBy { it.name }
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(this@BaseHandler, android.R.layout.simple_list_item_1, files.map { it.name })
            setOnItemClickListener { _, _, position, _ ->
                setResult(RESULT_OK, Intent().putExtra("result_file_path", files[position].path))
                finish()
            }
        })
    }
}
