package net.sytador.qlibrary.contents

/**
 * Contents already parsed, by file name, so a screen that asks again is not parsed again.
 */
object ContentsCacheHelper {
    private val cache = HashMap<String, Any>()

    @Synchronized
    fun get(fileName: String): Any? = cache[fileName]

    @Synchronized
    fun put(fileName: String, data: Any) {
        cache[fileName] = data
    }

    @Synchronized
    fun remove(fileName: String) {
        cache.remove(fileName)
    }

    @Synchronized
    fun clearCache() {
        cache.clear()
    }
}
