/*
 * Saves a drawable to the gallery as a JPEG and reports the outcome through an RxJava emitter.
 * From API 29 it inserts a MediaStore row under Pictures/ and compresses the bitmap into that
 * row's output stream. Below 29 it writes a file into DCIM under CacheDirs' base directory,
 * inserts the bitmap into MediaStore, resolves the row's file path through the downloader and
 * broadcasts a media scan. QRCodeDownloader.saveToGallery runs it on the IO scheduler, and
 * SaveResultObserver turns the emitted Boolean or error into a result code.
 */
package com.syvatro.live.qrcode

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.synolor.common.util.AppLog
import com.synolor.framework.util.BitmapUtil
import com.synolor.framework.util.CacheDirs
import com.synolor.framework.util.FileUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream

class ImageSaveTask<T>(private val downloader: QRCodeDownloader,
                                            private val drawable: Drawable,
                                            private val context: Context,
                                            private val fileName: String) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // The bitmap is converted once, up front, and both branches compress this same bitmap.
        val bitmap: Bitmap = BitmapUtil.drawableToBitmap(drawable)
        if (Build.VERSION.SDK_INT >= 29) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DESCRIPTION, "This is an qr image")
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.Media.TITLE, "Image.jpg")
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/")
            // The insert creates the gallery entry first. The returned uri is the destination that
            // the stream below writes into.
            val uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            try {
                val outputStream: OutputStream? = context.getContentResolver().openOutputStream(uri!!)
                // A quality of 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream!!.close()
            } catch (e: Exception) {
                AppLog.debug("QRCodeDownloader", "android Q 保存失败")
                e.printStackTrace()
                emitter.onError(e)
                emitter.onComplete()
            } finally {
                AppLog.debug("QRCodeDownloader", "android Q 保存完毕")
                emitter.onNext(true)
                emitter.onComplete()
            }
        } else {
            //保存的地址
            val savePath = CacheDirs.getBaseDir(context) + Environment.DIRECTORY_DCIM + File.separator
            //保存文件
            FileUtils.saveBitmap(bitmap, savePath, fileName)
            try {
                // insertImage stores the bitmap through the MediaStore API and returns its content
                // uri as a string, which queryFilePath maps back to a file path.
                val insertedPhotoUri = MediaStore.Images.Media.insertImage(
                        context.getContentResolver(), bitmap, fileName, null)
                val uri = Uri.parse(insertedPhotoUri)
                val path = downloader.queryFilePath(uri, context)
                // queryFilePath returns an empty string when the resolver gives no cursor, and
                // that case is emitted as false rather than as an error.
                if (path == "") {
                    emitter.onNext(false)
                    emitter.onComplete()
                } else {
                    val file = File(path)
                    // The scan broadcast asks the media scanner to index the file so that it
                    // appears in gallery apps.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri = Uri.fromFile(file)
                    intent.data = contentUri
                    context.sendBroadcast(intent)
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            } catch (e: FileNotFoundException) {
                AppLog.debug("QRCodeDownloader", "android Q 保存失败")
                e.printStackTrace()
                emitter.onError(e)
                emitter.onComplete()
            } finally {
                AppLog.debug("QRCodeDownloader", "android Q以下 保存完毕")
            }
        }
    }


}
