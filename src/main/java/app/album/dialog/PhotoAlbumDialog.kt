/*
 * Dialog pinned to the bottom of the window that lists media items supplied by ImagePicker in a
 * RecyclerView, tracks one selected item and hands the result to a MessageCallback. onViewCreated
 * starts the grid load and wires the buttons. Tapping an item moves selectedIndex and flips the
 * items' isSelect flags. On confirm, single mode returns the chosen image's paths directly.
 * Otherwise the image is cropped, the crop is uploaded and the uploaded URL is returned.
 */
package app.album.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues
import app.callback.MessageCallback
import app.chat.helper.createItemDecoration
import app.chat.helper.showFragmentToastText
import app.dialog.BaseDialogFragment
import g.c.f.imagepicker.ImagePickerCallbacks
import app.ui.binding.PhotoAlbumBinding
import app.upload.UcloudUploader
import app.upload.UploadCallback
import app.upload.UploadResult
import cn.seltarel.venus.R
import cn.seltarel.venus.view.album.adapter.PhotoAlbumAdapter
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.selectconfig.CropConfig
import com.ypx.imagepicker.data.OnImagePickCompleteListener

/**
 * 相册对话框.
 *
 */
class PhotoAlbumDialog : BaseDialogFragment() {
    /**
     * Crop ratio handed to CropConfig in openCropper; with both at 1 the crop is square.
     */
    private var aspectX: Int = 1
    private var aspectY: Int = 1

    private val mBinding: PhotoAlbumBinding by AutoClearValues.create { PhotoAlbumBinding.inflate(layoutInflater) }
    /**
     * Every call on this goes through ?., so if setCallback was never called the picked paths or
     * uploaded URL are dropped silently.
     */
    private var callback: MessageCallback? = null
    /**
     * When true, confirm returns the picked image without cropping or uploading it.
     */
    private var singleMode = false
    private var adapter: PhotoAlbumAdapter? = null
    /**
     * -1 means nothing is selected; the confirm listener checks this before any adapter data is
     * indexed.
     */
    private var selectedIndex: Int = -1

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 加载相册图片
        loadAlbums()
        bindListeners()
    }

    /**
     * The adapter and decoration are built only on the first callback, so a later image list from
     * the library is ignored and the item decoration is never added twice.
     */
    private fun loadAlbums() {
        val supportedFormats = app.image2.supportedFormats()
        ImagePicker.provideAllMediaItems(requireContext(), supportedFormats) { images, _ ->
            if (adapter == null) {
                val temp = PhotoAlbumAdapter(images)
                temp.setOnItemClickListener { _, _, position ->
                    setSelectedIndex(position)
                }
                adapter = temp

                // 初始化相册
                mBinding.apply {
                    photoAlbumRecycler.let {
                        it.addItemDecoration(it.context.createItemDecoration(2))
                        it.adapter = temp
                    }
                }
            }
        }
    }

    private fun bindListeners() {
        mBinding.apply {
            closedImage.setOnClickListener {
                dismiss()
            }
            photoConfirmText.setOnClickListener {
                if (selectedIndex == -1) {
                    showFragmentToastText(getString(R.string.select_photo_from_gallery))
                } else {
                    if (singleMode) {
                        confirmSelection()
                    } else {
                        openCropper()
                    }
                }
            }
        }
    }

    /**
     * Crops the selected item at aspectX:aspectY, then uploads the first returned crop; an empty
     * result list ends the flow with no feedback and the dialog stays open.
     */
    private fun openCropper() {
        val config = CropConfig()
        config.setCropRatio(aspectX, aspectY)
        config.setCircle(false)

        val activity = requireActivity()
        val delegate = ImagePickerCallbacks()
        val image = adapter?.let {
            it.data[selectedIndex]
        } as ImageItem?

        ImagePicker.crop(activity, delegate, config, image, object : OnImagePickCompleteListener {
            override fun onImagePickComplete(images: ArrayList<ImageItem>) {
                if (images.isNotEmpty() && images.size > 0) {
                    val path = images[0].cropUrl
                    uploadImage(path)
                }
            }
        })
    }

    /**
     * On success this reports the remote URL and closes the dialog; on failure it shows a toast
     * and leaves the dialog open, so confirm can be pressed again.
     */
    private fun uploadImage(path: String) {
        UcloudUploader.uploadFile(requireContext(), path, object : UploadCallback {
            override fun onSuccess(result: UploadResult) {
                callback?.onMessage(result.url)
                dismiss()
            }

            override fun onError(e: Exception) {
                showFragmentToastText(getString(R.string.upload_fail))
            }
        })
    }

    /**
     * With no adapter loaded yet, image is null and nothing is sent or dismissed.
     */
    private fun confirmSelection() {
        val image = adapter?.let {
            it.data[selectedIndex]
        } as ImageItem?
        image?.apply {
            callback?.onMessageWithDetail(path, uriPath)
            dismiss()
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setSingleMode(single: Boolean): PhotoAlbumDialog {
        this.singleMode = single
        return this
    }

    /**
     * Checks the new item before unchecking the old one, and tapping the already selected item
     * skips the uncheck so it stays checked. Example: selectedIndex 3, tap 5 → item 5 checked,
     * item 3 unchecked, selectedIndex becomes 5.
     */
    fun setSelectedIndex(index: Int) {
        setItemChecked(index, true)

        val old = selectedIndex
        if (old != index) {
            if (old != -1) {
                setItemChecked(old, false)
            }
        }
        selectedIndex = index
    }

    /**
     * Passing a payload means the adapter receives it in its payload-aware bind, rather than as a
     * plain item change.
     */
    fun setItemChecked(position: Int, checked: Boolean) {
        val image = adapter?.let {
            it.data[position]
        } as ImageItem?
        image?.isSelect = checked
        adapter?.notifyItemChanged(position, "payloads_refresh_photo_album_state")
    }

    fun setCallback(callback: MessageCallback) {
        this.callback = callback
    }

    /**
     * For a display 2400 pixels tall this gives a height of 2160 pixels, with toInt truncating any
     * fraction.
     */
    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        params.gravity = Gravity.BOTTOM
        params.height = (resources.displayMetrics.heightPixels * 0.9).toInt()
    }
}
