package net.sytador.common.camera.data

/**
 * The single-item upload request a page sends (openQsquareItem): which tab to open, where to
 * upload and the page function that receives the result.
 */
class CameraIntentData {
    var tabType: String? = null
    var userType: String? = null
    var postUrl: String? = null
    var myItemUrl: String? = null
    var callback: String? = null
    var folder: String? = null
    var basePath: String? = null
    var width: String? = null
    var height: String? = null
}
