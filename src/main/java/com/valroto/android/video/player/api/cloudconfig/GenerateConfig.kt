/*
 * Serializes a CloudConfigBody to JSON once, at construction, and writeToFile saves that text in
 * UTF-8 to api/cloudConfigFile/cloudConfig.json under the working directory, creating the
 * directory first. serializeNulls keeps null properties as explicit nulls instead of omitting
 * them.
 */
package com.valroto.android.video.player.api.cloudconfig

import com.valroto.android.video.player.cloudconfig.CloudConfigBody
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Needed for the reified moshi.adapter<T>() extension, which builds on the experimental typeOf.
 */
@OptIn(ExperimentalStdlibApi::class)
class GenerateConfig(CloudConfigBodyObject: CloudConfigBody) {

    private val moshi =Moshi.Builder()
    .build()
    private val jsonAdapter = moshi
        .adapter<CloudConfigBody>()
        .serializeNulls()

    private val json = jsonAdapter.toJson(CloudConfigBodyObject)


    fun writeToFile() {

        //Checks if the cloudConfigFile exists if not it creates it.
        val path = Paths.get("api/cloudConfigFile").toAbsolutePath()
        Files.createDirectories(Paths.get(path.toString()))

        //Builds a path string
        val filePath = Paths.get("api/cloudConfigFile/cloudConfig.json")
            .toAbsolutePath().toString()
        //Points to the file at the above constructed filePath
        val file = File(filePath)
        // The stream is not opened in append mode, so each call overwrites the previous file; use
        // then closes the whole writer chain, flushing it.
        val fileOutputStream = FileOutputStream(file)
        val outputStreamWriter = OutputStreamWriter(fileOutputStream, Charsets.UTF_8)
        val bufferedWriter = BufferedWriter(outputStreamWriter)
        PrintWriter(bufferedWriter).use { out ->
            out.println(json)
        }
    }
}
