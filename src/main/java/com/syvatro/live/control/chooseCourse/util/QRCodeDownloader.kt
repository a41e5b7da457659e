/*
 * Saves a QR code image into the device's shared image storage and reports the outcome through one
 * (Int, String) callback. The image comes either from a URL, which GlideLoader loads without the
 * disk cache, or from a bitmap the caller already has. Each startDownload overload stores the
 * callback, asks the host activity or fragment for the storage read and write permissions, and
 * only on grant starts the load or the save. save runs the companion's saveDrawableToGallery on an
 * io thread inside an Observable and turns its Boolean result into a code on the main thread: 0
 * saved, 1 permission denied, 2 load failed, 3 save failed.
 */
package com.syvatro.live.control.chooseCourse.util

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.ImageLoadListener
import com.synolor.common.util.KLog
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.base.view.fragment.BaseFragment
import com.synolor.framework.util.FileUtil
import com.synolor.framework.util.ImageUtil
import com.synolor.framework.util.StoragePathUtil

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException

class QRCodeDownloader() {

    /**
     * The result callback, assigned by every startDownload overload through setResultListener.
     * Calling downloadImage or save directly before it is set makes the first invoke throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mDownloadCallBack: (Int, String) -> Void?

    companion object {

        const val TAG = "QRCodeDownloader"

        /**
         *
         * 保存drawable图片到手机相册
         */
        fun saveDrawableToGallery(drawable: Drawable?, context: Context, fileName: String, qrCodeDownloader: QRCodeDownloader, emitter: ObservableEmitter<Any>) {
            // Converts the drawable to a bitmap and picks a storage route by API level. The
            // emitter carries either a Boolean success flag or an error, and save reads only
            // those.
            val bitmap = ImageUtil.drawableToBitmap(drawable)
            // Below API 29, FileUtil first writes the bitmap as a file under the root directory's
            // DCIM folder. insertImage then adds it to MediaStore again.
            if (Build.VERSION.SDK_INT < 29) {
                FileUtil.saveImage(bitmap, StoragePathUtil.getRootDirPath(context) + Environment.DIRECTORY_DCIM + File.separator, fileName)
                try {
                    // insertImage returns the content URI string of the new MediaStore row. The
                    // row's file path is looked up so the scanner broadcast can name a real file.
                    val url =
                        Uri.parse(MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, fileName, null))
                    val path = qrCodeDownloader.getImagePathFromUri(url, context)
                    // An empty path means the query gave no cursor. The stream then emits false,
                    // which save reports as code 3 with a file read message.
                    if (path == "") {
                        emitter.onNext(false)
                        emitter.onComplete()
                    } else {
                        val file = File(path)
                        // Asks the media scanner to index the file so it appears in the gallery.
                        context.sendBroadcast(
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                        )
                        emitter.onNext(true)
                        emitter.onComplete()
                    }

                } catch (e: FileNotFoundException) {
                    KLog.d(TAG, "android Q 保存失败")
                    e.printStackTrace()
                    // The exception reaches the observer's onError, which reports code 3.
                    emitter.onError(e)
                    emitter.onComplete()
                } finally {
                    KLog.d(TAG, "android Q以下 保存完毕")
                }
            } else {
                // From API 29 a MediaStore row is created first, with display name, JPEG MIME type
                // and the relative Pictures/ folder, and then the bitmap is streamed into its URI.
                // MediaStore owns this entry, so no file path lookup or scanner broadcast follows.
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DESCRIPTION, "This is an qr image")
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.Images.Media.TITLE, "Image.jpg")
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/")
                val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val insertUri = context.contentResolver.insert(external, values)
                try {
                    val os = context.contentResolver.openOutputStream(insertUri!!)
                    // JPEG at quality 100, the highest setting of Bitmap.compress.
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        os
                    )   //这一行就是保存图片
                    os!!.close()
                } catch (e: Exception) {
                    KLog.d(TAG, "android Q 保存失败")
                    e.printStackTrace()
                    emitter.onError(e)
                    emitter.onComplete()
                } finally {
                    KLog.d(TAG, "android Q 保存完毕")
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * With a null context nothing happens and no callback fires. Returning false from both
     * listener methods leaves Glide's own handling of the result in place.
     */
    fun downloadImage(context: Context?, url: String) {
        KLog.d(TAG, "开始下载,链接为".plus(url))
        if (context != null) {
            GlideLoader.get(context)
                .loadImage(url, DiskCacheStrategy.NONE, object : ImageLoadListener {
                    override fun onResourceReady(drawable: Drawable?, model: String?): Boolean {
                        save(context, drawable)
                        return false
                    }

                    override fun onLoadFailed(e: Exception?, model: String?): Boolean {
                        KLog.d(TAG, "下载失败")
                        // Code 2 reports a failed image load.
                        mDownloadCallBack.invoke(2, "下载失败")
                        return false
                    }
                })
        }
    }

    //根据uri查询图片路径
    fun getImagePathFromUri(uri: Uri, context: Context): String {
        // Reads the DATA column, the file system path behind the MediaStore row. Only the first
        // row is read.
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        // A null cursor yields an empty string, which saveDrawableToGallery treats as failure.
        return if (cursor == null) {
            ""
        } else {
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            val value = cursor.getString(columnIndex)
            cursor.close()
            value
        }
    }

    fun save(context: Context, drawable: Drawable?) {

        // The name is "QRCode_", then the current time in milliseconds, then ".jpg". Successive
        // saves therefore get distinct names.
        val fileName = "QRCode_".plus(System.currentTimeMillis().toString()).plus(".jpg")

        KLog.d(TAG, "下载完成，正在保存到本地：".plus(fileName))
        // Wrapping the work in Observable.create runs it on the io scheduler chosen below. The
        // emitter is handed to the companion helper so it can report back.
        val observabler = Observable.create<Any> { emitter -> saveDrawableToGallery(drawable, context, fileName,this@QRCodeDownloader, emitter) }
        observabler.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                // r is the Boolean emitted by saveDrawableToGallery. On true, code 0 is sent with
                // the folder the image went to, and that folder differs by API level just as the
                // two save branches do.
                override fun onNext(r: Any) {
                    if (r as Boolean) {
                        if (Build.VERSION.SDK_INT < 29) {
                            // Matches the DCIM directory that FileUtil.saveImage writes to below
                            // API 29.
                            mDownloadCallBack.invoke(0, StoragePathUtil.getRootDirPath(context) + Environment.DIRECTORY_DCIM.plus(File.separator))
                        } else {
                            // On API 29 and later, the reported path is the shared external
                            // Pictures directory as a string.
                            mDownloadCallBack.invoke(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString())
                        }
                    } else {
                        mDownloadCallBack.invoke(3, "文件读取失败")
                    }
                }

                // Any error from the save is logged and reported as code 3.
                override fun onError(e: Throwable) {
                    KLog.throwable(TAG, e, false)
                    mDownloadCallBack.invoke(3, "内存不足或其它原因")
                }
            })
    }

    /**
     * Replaces any earlier callback, so the most recent startDownload call decides who receives
     * results.
     */
    fun setResultListener(resultListener: (key: Int, msg: String) -> Void?) {
        mDownloadCallBack = resultListener
    }

    /**
     * @description activity中的使用方法
     */
    fun startDownload(mCommonActivity: CommonActivity, url: String, resultListener: (key: Int, msg: String) -> Void?) {
        // The callback is set before the permission request because both the grant and the denial
        // paths invoke it.
        this.setResultListener(resultListener)
        // On grant the URL is loaded with the activity as context. On denial, code 1 asks the user
        // to enable storage permission in the phone's app permission settings.
        mCommonActivity.getPermissions(
            arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            2005, object : BaseActivity.PermissionResultListener {
                override fun onSuccess(grantedPermissions: MutableList<String>?) {
                    downloadImage(mCommonActivity, url)
                }

                override fun onFailed(grantedPermissions: MutableList<String>?, deniedPermissions: MutableList<String>?) {
                    KLog.d(TAG, "没有权限！")
                    this@QRCodeDownloader.mDownloadCallBack.invoke(1, "请在手机的应用权限管理开启读写手机存储的权限")
                }
            })
    }

    /**
     * @description fragment中的使用方法
     * @param url 链接
     */
    fun startDownload(mCommonFragment: CommonFragment, url: String, resultListener: (key: Int, msg: String) -> Void?) {
        this.setResultListener(resultListener)
        mCommonFragment.getPermissions(
            arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            2005, object : BaseFragment.PermissionResultListener {
                override fun onSuccess(grantedPermissions: MutableList<String>?) {
                    // The fragment's context may be null here, and then downloadImage returns
                    // without any callback.
                    downloadImage(mCommonFragment.context, url)
                }

                override fun onFailed(grantedPermissions: MutableList<String>?, deniedPermissions: MutableList<String>?) {
                    KLog.d(TAG, "没有权限！")
                    this@QRCodeDownloader.mDownloadCallBack.invoke(1, "请在手机的应用权限管理开启读写手机存储的权限")
                }

            })
    }

    /**
     * @description fragment中使用的方法
     */
    fun startDownload(mCommonFragment: CommonFragment, bp: Bitmap, resultListener: (key: Int, msg: String) -> Void?) {
        this.setResultListener(resultListener)
        mCommonFragment.getPermissions(
            arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            2005, object : BaseFragment.PermissionResultListener {
                override fun onSuccess(grantedPermissions: MutableList<String>?) {
                    // Wrapping the bitmap in a BitmapDrawable sends it through the same save path
                    // as a downloaded image, with no Glide load. context!! throws if the fragment
                    // has no context.
                    save(mCommonFragment.context!!, BitmapDrawable(bp))
                }

                override fun onFailed(grantedPermissions: MutableList<String>?, deniedPermissions: MutableList<String>?) {
                    KLog.d(TAG, "没有权限！")
                    this@QRCodeDownloader.mDownloadCallBack.invoke(1, "请在手机的应用权限管理开启读写手机存储的权限")
                }

            })
    }
}
