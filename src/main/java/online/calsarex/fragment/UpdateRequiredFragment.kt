/*
 * Clicking the button reads the update link stored in Application and queues it with the system
 * DownloadManager. The file is saved as update.apk in the app's external downloads folder and
 * tagged as an APK. The fragment does not track the download afterwards.
 */
package online.calsarex.fragment

import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import online.calsarex.client.android.Application
import online.calsarex.client.android.databinding.FragUpdateRequiredBinding

/**
 * Tells the user that this version no longer works and downloads the new one from the update link;
 * MainActivity.UpdateDownloadReceiver installs it when the download completes.
 */
class UpdateRequiredFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the fragment manager attaches the returned root.
        val binding = FragUpdateRequiredBinding.inflate(inflater)
        binding.vOpenUpdate.setOnClickListener {
            // Without a link, the click does nothing.
            val link = Application.get().updateLink.get() ?: return@setOnClickListener
            val request = DownloadManager.Request(Uri.parse(link))
                .setMimeType("application/vnd.android.package-archive")
                .setDestinationInExternalFilesDir(requireContext(), Environment.DIRECTORY_DOWNLOADS, "update.apk")
            // The download id is only logged; nothing here watches it.
            val id = requireContext().getSystemService(DownloadManager::class.java).enqueue(request)
            Log.w(TAG, "Downloading $link as $id")
        }
        return binding.root
    }

    companion object {
        const val TAG = "UpdateRequiredFragment"
    }
}
