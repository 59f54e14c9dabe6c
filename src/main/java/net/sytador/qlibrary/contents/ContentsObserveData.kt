package net.sytador.qlibrary.contents

/**
 * Loaded contents passed to observers with the kind of request that asked for them.
 */
data class ContentsObserveData(val requestType: Int, val loadData: ContentsLoadData?, val data: Any?)
