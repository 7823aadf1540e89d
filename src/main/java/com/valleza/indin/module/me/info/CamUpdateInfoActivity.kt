/*
 * Edits the user's profile, which start() passes in as a serialized UserInfoBean. initData fills
 * the fields from it. A birthday tap opens a date picker, and the Complete button saves through
 * CamUpdateInfoSaveListener. A header tap asks for camera and storage permissions and hands the
 * result to PhotoPermissionCallback. The new picture is picked with Matisse, cropped into
 * tempHeaderImgFile and uploaded by the presenter; each step returns through onActivityResult and
 * its request code. Both upload success and save success write into the shared UserData and
 * refresh the RongIM user info. Only a save closes the screen.
 */
package com.valleza.indin.module.me.info

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.valleza.indin.R
import com.valleza.indin.base.BaseMvpActivity
import com.valleza.indin.model.entity.UpdateInfoBean
import com.valleza.indin.model.entity.UploadHeaderBean
import com.valleza.indin.model.entity.UserInfoBean
import com.valleza.indin.third.im.RongIMUtils
import com.valleza.indin.widget.imageloader.Glide4Engine
import com.valleza.indin.widget.imageloader.ImageLoader
import com.valleza.indin.widget.picker.DateTimePicker

import app.core.UserData
import app.event2.UserInfoUpdatedEvent
import app.event2.RxBus
import app.camupdate.click.BirthdayPickerListener
import app.camupdate.click.CamUpdateInfoSaveListener
import app.camupdate.click.PhotoPermissionCallback
import app.camupdate.click.UpdateInfoContract
import app.camupdate.click.UpdateInfoPresenter

import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.MimeType

import kotlinx.android.synthetic.main.activity_update_info.*

import java.io.File
import java.util.Calendar
import java.util.Date

class CamUpdateInfoActivity: BaseMvpActivity<UpdateInfoContract.Presenter>(), UpdateInfoContract.View,
    View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.activity_update_info

    override fun createPresenter(): UpdateInfoContract.Presenter = UpdateInfoPresenter()

    var mUserInfoBean: UserInfoBean? = null

    private var timePicker : DateTimePicker? = null

    private lateinit var tvComplete: TextView

    private var tempHeaderImgFile : File? = null

    var provience: String? = null
    var city: String? = null
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The cast is to a non-null type, so the screen fails here unless it was opened with the
        // KEY_USER_INFO extra that start() puts in.
        mUserInfoBean = intent.getSerializableExtra(KEY_USER_INFO) as UserInfoBean
        // The area sent with the profile is where the app last located the user.
        provience = UserData.getInstance().province
        city = UserData.getInstance().city
        mUserInfoBean?.run {
            user?.run {
                ImageLoader.getInstance().load(head_url)
                    .with(this@CamUpdateInfoActivity)
                    .error(R.drawable.header_default)
                    .placeholder(R.drawable.header_default)
                    .with(this@CamUpdateInfoActivity)
                    .into(civ_header)
                et_nick_name.setText(name)
                et_introduction.setText(signature)
                tv_birthday.text = birthday
                // Only 0 shows the woman label; any other value, 1 for instance, shows man.
                tv_gender.text = if (sex == 0) getString(R.string.edit_info_sex_woman) else getString(R.string.edit_info_sex_man)
                et_occupation.setText(job)
            }
        }

        // The crop writes to this fixed path and the upload reads from it, so every new crop
        // overwrites the last one.
        tempHeaderImgFile = File(externalCacheDir?.path + File.separator + HEADER_IMG_NAME)
    }

    private fun showTimePicker() {
        // The picker is built on the first tap only and the same instance is shown on later taps.
        if (null == timePicker) {
            // 创建日期选择器
            // 设置当前默认年月日
            val defaultDate = Calendar.getInstance()
            // 设置年月日范围
            val minDate = Calendar.getInstance()
            // Calendar months count from zero, so (1919, 0, 1) is 1 January 1919; the range runs
            // from then up to the current moment, and the default is 1 January 2001.
            minDate.set(1919, 0, 1)
            val maxDate = Calendar.getInstance()
            maxDate.time = Date()
            defaultDate.set(2001, 0, 1)
            timePicker = DateTimePicker.newInstance(this)
                    .setRangeDate(minDate, maxDate)
                    .setDate(defaultDate)
                    .setOnConfirmListener(BirthdayPickerListener(this))
        }
        timePicker!!.show()
    }

    override fun initView() {
        super.initView()
        // A ViewStub can be inflated only once, and setListener reads the lateinit tvComplete, so
        // it works only after initView has run.
        tvComplete = vs_bar_right_text.inflate() as TextView
        tvComplete.setTextColor(ContextCompat.getColor(this, R.color.gray_333333))
        tvComplete.text = getString(R.string.btn_complete)
    }

    override fun setListener() {
        iv_back.setOnClickListener(this)
        tv_birthday.setOnClickListener(this)
        civ_header.setOnClickListener(this)
        tvComplete.setOnClickListener(CamUpdateInfoSaveListener(this))
    }

    override fun setTitle() {
        tv_title.text = getString(R.string.edit_info_title)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_back -> finish()
            R.id.tv_birthday -> showTimePicker()
            R.id.civ_header -> requestPermission(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), PhotoPermissionCallback(this))
        }
    }

    /**
     * Matisse also allows taking a photo, through the given FileProvider authority. The chosen
     * URIs come back to onActivityResult under REQUEST_CODE_GALLERY.
     */
    fun choosePicture(maxCount: Int) {
        com.zhihu.matisse.Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .capture(true)
            .captureStrategy(CaptureStrategy(true, "com.valleza.indin.FileProvider"))
            .maxSelectable(maxCount)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.8f)
            .theme(R.style.photo_picker)
            .imageEngine(Glide4Engine())
            .forResult(REQUEST_CODE_GALLERY)
    }

    /**
     * UserData is updated before refreshUserInfo, so RongIM gets the new name and header URL.
     * finish() comes last.
     */
    override fun onUpdateUserInfoSuccess(data: UpdateInfoBean) {
        RxBus.getInstance().post(UserInfoUpdatedEvent(CamUpdateInfoActivity::class.java.name))
        shortToast(getString(R.string.edit_info_tips_update_success))
        // Province and city are stored only when both are set. Age keeps its old value if the
        // response has none.
        if (!TextUtils.isEmpty(provience) && !TextUtils.isEmpty(city)) {
            UserData.getInstance().province = provience
            UserData.getInstance().city = city
        }
        UserData.getInstance().apply {
            name = data.user?.name
            // With the elvis operator, a response with no user or no age keeps the stored age; for
            // example, a stored age of 25 stays 25.
            age = data.user?.age?:age
            headUrl = data.user?.head_url
        }
        RongIMUtils.refreshUserInfo(
            UserData.getInstance().userId.toString(),
            UserData.getInstance().name, UserData.getInstance().headUrl
        )
        finish()
    }

    /**
     * Unlike a save, this keeps the screen open; only the header image and the stored header URL
     * change.
     */
    override fun onUploadHeaderSuccess(data: UploadHeaderBean) {
        ImageLoader.getInstance().load(data.url)
            .with(this@CamUpdateInfoActivity)
            .error(R.drawable.header_default)
            .placeholder(R.drawable.header_default)
            .with(this@CamUpdateInfoActivity)
            .into(civ_header)
        //保存新头像
        UserData.getInstance().headUrl = data.url
        RongIMUtils.refreshUserInfo(
            UserData.getInstance().userId.toString(),
            UserData.getInstance().name,
            UserData.getInstance().headUrl
        )
    }

    override fun onNicknameIsNull() {
        shortToast(getString(R.string.edit_info_hint_nickname))
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or crop returns some other result code and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) {
                if (null != data) {
                    val result: List<Uri>? = com.zhihu.matisse.Matisse.obtainResult(data)
                    // Even when maxCount allows more than one image, only the first URI goes on to
                    // the crop.
                    if (result != null && result.size > 0) cropImg(result[0])
                }
            } else if (requestCode == REQUEST_CODE_CROP){
                // "return-data" is false, so the cropped image is read from tempHeaderImgFile
                // rather than from the intent.
                if (null != data) {
                    mPresenter?.uploadHeader(tempHeaderImgFile!!)
                }
            }
        }
    }

    /**
     * 剪切图片
     */
    private fun cropImg(uri: Uri) {
        // The crop asks for a 1:1 region scaled to 300×300 pixels and saved as JPEG to
        // tempHeaderImgFile. The two grant flags let the cropping app read the picked URI and
        // write the output.
        val intent = Intent("com.android.camera.action.CROP")
        intent.run {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            setDataAndType(uri, "image/*")
            putExtra("crop", true)
            //去黑边
            putExtra("scale", true)
            //onActivityResult data 是否有返回
            putExtra("return-data", false)
            //输出是X方向的比例
            putExtra("aspectX", 1)
            //输出Y方向的比例
            putExtra("aspectY", 1)
            //输出X方向的像素
            putExtra("outputX", 300)
            //输出Y方向的像素
            putExtra("outputY", 300)
            //选择区域，是否为椭圆形
            putExtra("circleCrop", false)
            //输出存储路径
            putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempHeaderImgFile))
            //输出格式
            putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        }
        startActivityForResult(intent, REQUEST_CODE_CROP)
    }

    companion object {
        const val KEY_USER_INFO = "user_info"
        /**
         * These codes tell the picker's result apart from the crop's result in onActivityResult.
         */
        const val REQUEST_CODE_GALLERY = 0x0001
        const val REQUEST_CODE_CROP = 0x0002
        const val HEADER_IMG_NAME = "tempHeaderImg.jpg"

        /**
         * This is the way in that supplies the KEY_USER_INFO extra, which initData requires.
         */
        fun start(context: Context, userInfo: UserInfoBean) {
            context.startActivity(Intent(context, CamUpdateInfoActivity::class.java).apply {
                putExtra(KEY_USER_INFO, userInfo)
            })
        }
    }
}
