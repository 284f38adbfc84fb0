/*
 * Maps tunnel names to NAME.conf files through fileFor and converts them with Config.parse and
 * toAwgQuickString. create writes only a new file and save writes only an existing one, so a name
 * must be created before it can be saved. enumerate recovers the names by dropping the suffix.
 */
package online.calsarex.configStore

import android.content.Context
import java.io.File
import java.io.FileNotFoundException
import org.amnezia.awg.config.Config

/**
 * Keeps each tunnel's config as NAME.conf in the app's files folder.
 */
class FileConfigStore(private val context: Context) {
    private fun fileFor(name: String) = File(context.filesDir, "$name.conf")

    fun create(name: String, config: Config): Config {
        val file = fileFor(name)
        // createNewFile returns false for an existing file, so an existing config is never
        // overwritten.
        if (!file.createNewFile()) throw IllegalArgumentException("Configuration file ${file.name} already exists")
        file.writeText(config.toAwgQuickString())
        return config
    }

    fun delete(name: String) {
        val file = fileFor(name)
        if (!file.delete()) throw FileNotFoundException("Cannot delete configuration file ${file.name}")
    }

    /**
     * A null folder listing becomes an empty set; files without the suffix are ignored.
     */
    fun enumerate(): Set<String> =
        context.filesDir.list().orEmpty().filter { it.endsWith(".conf") }.map { it.removeSuffix(".conf") }.toSet()

    /**
     * Throws FileNotFoundException when the name has no file.
     */
    fun load(name: String): Config = fileFor(name).bufferedReader().use { Config.parse(it) }

    fun save(name: String, config: Config): Config {
        val file = fileFor(name)
        if (!file.isFile) throw FileNotFoundException("Configuration file ${file.name} not found")
        file.writeText(config.toAwgQuickString())
        return config
    }
}
