package net.sytador.common.jsonentity

/**
 * The upload screen's answer to the page: how many files were sent, how many the server took, and
 * what it said of each.
 */
class FileUploadResultListData {
    var upload_request_count: String = "0"
    var upload_success_count: String = "0"
    var upload_result_list: ArrayList<FileUploadResult?> = ArrayList()
}
