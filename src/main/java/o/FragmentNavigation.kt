package o

import androidx.fragment.app.FragmentManager
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

/** Shows the fragment in the activity's container, under its tag. */
fun navigate(fragmentManager: FragmentManager, fragment: BaseFragment<*, *>) {
    fragmentManager.beginTransaction().replace(R.id.container, fragment, fragment.fragmentTag).commit()
}
