package common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalvifen.festivalcommunity.R

/**
 * The drawer's events screen (MainActivity.drawerMenuItems): the app has no events data yet, so it
 * shows the empty list placeholder.
 */
class EventsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_empty_view_placeholder, container, false)
}
