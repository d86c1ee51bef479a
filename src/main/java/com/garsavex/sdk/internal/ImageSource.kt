/*
 * Where a picture comes from: a file, a drawable of the app named at runtime, or a URL.
 */
package com.garsavex.sdk.internal

import java.io.File

sealed class ImageSource

class FileImage(private val file: File) : ImageSource() {
    fun file() = file
}

class DrawableImage(private val name: String) : ImageSource() {
    fun name() = name
}

class RemoteImage(private val url: String) : ImageSource() {
    fun url() = url
}
