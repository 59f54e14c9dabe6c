package net.sytador.common.host

import java.io.File

/** Starts the stand-in server of stubs/ (python3) on 127.0.0.1 for a run or a test, when it is there. */
class StubServer private constructor(private val process: Process) {
    fun stop() {
        process.destroy()
        // the next test that starts it, or that needs it gone, finds the port free
        process.waitFor()
    }

    companion object {
        private val script = File("stubs/server.py")

        fun startIfPresent(): StubServer? {
            if (!script.isFile) return null
            val process = ProcessBuilder("python3", script.path).redirectErrorStream(true).start()
            // the server prints one line when it listens
            process.inputStream.bufferedReader().readLine()
            return StubServer(process)
        }
    }
}

/** The stand-in server for a whole test class: `@ClassRule @JvmField val server = StubServerRule()` in its companion. */
class StubServerRule : org.junit.rules.ExternalResource() {
    private var server: StubServer? = null

    override fun before() {
        server = StubServer.startIfPresent()
    }

    override fun after() {
        server?.stop()
    }
}
