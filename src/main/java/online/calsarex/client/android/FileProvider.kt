/*
 * Subclasses the AndroidX FileProvider, passing it the file_paths XML resource.
 */
package online.calsarex.client.android

class FileProvider : androidx.core.content.FileProvider(R.xml.file_paths)
