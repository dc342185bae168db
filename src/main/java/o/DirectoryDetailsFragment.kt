package o

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.features.main.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DirectoryDetailsFragment() : BaseFragment<DirectoryDetailsBinding, DirectoryDetailsViewModel>() {
    companion object {
        fun newInstance(item: DirectoryModel) = DirectoryDetailsFragment().apply {
            // The item travels as a Serializable in the fragment arguments, so DirectoryModel has
            // to stay serializable.
            arguments = Bundle().apply {
                putSerializable(
                    "directory-item-details",
                    item
                )
            }
        }
    }
    override val layoutId: Int
        get() = R.layout.fragment_directory_details
    override val navigator : Navigator by inject()

    override val mViewModel: DirectoryDetailsViewModel by viewModel()

    override fun onViewCreated(view: View, viewModel: DirectoryDetailsViewModel, savedInstanceState: Bundle?) {
        (activity as MainActivity).toolbar.setup(false, "Directory Details")
        // Reads back the model that newInstance stored, so this key must stay identical to the one
        // used there.
        val item = arguments?.getSerializable("directory-item-details") as DirectoryModel
        item?.apply {
            mBinding.apply {
                nameView.text = name
                categoryView.text = category
                descriptionView.text = description
                ownerView.text = owner
                phoneView.text = phone
                addressView.text = address
                emailView.text = email
                websiteView.text = website
                locationView.text = location
            }
        }

        val binding = mBinding
        // The listeners read each view's text at click time, so they act on the values bound
        // above.
        binding.phoneView.setOnClickListener {
            mViewModel.phoneNumberEvent.submit(binding.phoneView.text.toString())
            IntentUtils.dialNumber(requireContext(), binding.phoneView.text.toString())
        }
        binding.emailView.setOnClickListener {
            mViewModel.emailEvent.submit(binding.emailView.text.toString())
            IntentUtils.sendEmail(requireContext(), binding.emailView.text.toString())
        }
        binding.websiteView.setOnClickListener {
            mViewModel.websiteEvent.submit(binding.websiteView.text.toString())

            IntentUtils.openWebsite(requireContext(), binding.websiteView.text.toString())
        }
        binding.locationView.setOnClickListener {
            // The location view's text is converted to coordinates here, and the observer in
            // setUpObservers builds the navigation intent from them.
            mViewModel.locationEvent.submit(DirectoryDetailsViewModel.parseLatLng(binding.locationView.text.toString()))
        }

    }

    override val fragmentTag = "community-directory"

    override fun setUpObservers() {
        mViewModel.phoneNumberEvent.observeChanges(this) {
            IntentUtils.dialNumber(requireContext(), it)
        }
        mViewModel.emailEvent.observeChanges(this) {
            IntentUtils.sendEmail(requireContext(), it)
        }
        mViewModel.websiteEvent.observeChanges(this) {
            IntentUtils.openWebsite(requireContext(), it)
        }
        mViewModel.locationEvent.observeChanges(this) {
            with(requireContext()) {
                // Start turn-by-turn navigation in Google Maps when the app is installed
                if (IntentUtils.isPackageInstalled("com.google.android.apps.maps", packageManager)) {
                    val gmmIntentUri =
                        Uri.parse("google.navigation:q=${it.latitude},${it.longitude}")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // Pinning the intent to the maps package means startActivity would throw
                    // ActivityNotFoundException if that app were missing, so it is only reached
                    // after the installed check above.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    startActivity(mapIntent)
                } else {

                    showMessage(StringResource(R.string.please_install_google_map))
                }
            }
        }
    }
}
