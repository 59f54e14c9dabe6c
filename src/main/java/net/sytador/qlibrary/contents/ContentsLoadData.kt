package net.sytador.qlibrary.contents

/**
 * Which contents were loaded, from which file, at which version.
 */
data class ContentsLoadData(val contentsName: String, val fileName: String, val version: String)
