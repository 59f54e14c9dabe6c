package net.sytador.common.camera.data

import net.sytador.common.camera.view.TabMenuView

/**
 * The upload screen's request from the page (openQsquareMultiItem JSON): the tab to open, the page
 * title, how many pictures may be picked, and per media kind the upload address, the fields sent
 * with each file, the size limit and the page function that receives the result.
 */
class CameraModuleData() {
    var maxSelectCnt: Int = 0
    var pageTitle: String? = null
    var tabType: String = TabMenuView.TAB_PHOTO
    var imageCallbackData: ImageCallbackData? = null
    var videoCallbackData: VideoCallbackData? = null
    var linkCallbackData: LinkCallbackData? = null

    /**
     * The single-item request: one picture or one video, uploaded to postUrl with the folder,
     * base path, size and user type fields, the result going to the page's callback.
     */
    constructor(intentData: CameraIntentData?) : this() {
        maxSelectCnt = 1
        intentData?.tabType?.let { tabType = it }
        val params = hashMapOf(
                "user_type" to (intentData?.userType ?: ""),
                "folder" to (intentData?.folder ?: ""),
                "base_path" to (intentData?.basePath ?: ""),
                "width" to (intentData?.width ?: ""),
                "height" to (intentData?.height ?: ""))
        imageCallbackData = ImageCallbackData().apply {
            function = intentData?.callback
            uploadUrl = intentData?.postUrl
            this.params = params
        }
        videoCallbackData = VideoCallbackData().apply {
            function = intentData?.callback
            uploadUrl = intentData?.postUrl
            this.params = params
        }
    }

    class ImageCallbackData {
        var function: String? = null
        var fileSize: Long = 0
        var uploadUrl: String? = null
        var params: Map<String, String>? = null
    }

    class VideoCallbackData {
        var function: String? = null
        var fileSize: Long = 0
        var videoSize: String? = null
        var videoEncoded: Boolean = false
        var uploadUrl: String? = null
        var params: Map<String, String>? = null
    }

    class LinkCallbackData {
        var function: String? = null
    }
}
