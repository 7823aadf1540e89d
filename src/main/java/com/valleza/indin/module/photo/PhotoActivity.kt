/*
 * Shows a list of image URLs full screen in a swipeable pager, opened with a shared-element scene
 * transition from the tapped view. startByScene puts the URL list and start position into the
 * intent, and initData reads them back to fill the pager and select the first page shown. Pressing
 * back plays the transition in reverse.
 */
package com.valleza.indin.module.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import app.photo.PhotoBackListener
import com.valleza.indin.R
import com.valleza.indin.base.BaseActivity
import com.valleza.indin.widget.BetterViewPager
import com.gyf.barlibrary.ImmersionBar
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.JvmStatic

class PhotoActivity : BaseActivity() {

    companion object {
        const val IMAGE_URL = "image_urls"
        const val CURRENT_POSITION = "position"

        /**
         *  动画启动器
         */
        @JvmStatic
        fun startByScene(context: Context, shareElement: View, imageUrls: List<String>, position: Int) {

            val intent = Intent(context, PhotoActivity::class.java).apply {
                putExtra(IMAGE_URL, imageUrls as Serializable)
                putExtra(CURRENT_POSITION, position)
            }
            // The shared element's transition name is the URL at position, so position must be a
            // valid index into imageUrls or this throws; context must also be an Activity for the
            // cast to succeed.
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                context as Activity,
                shareElement,
                imageUrls[position] // 使用 imageUrl 做为动画变换的 key
            ).toBundle()
            ContextCompat.startActivity(context, intent, bundle)
        }
    }

    //初始化沉浸式
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentBar()
            .init();
    }

    override fun onBackPressed() {
        // Finishing after the transition animates the image back to its source view instead of
        // closing at once.
        finishAfterTransition()
    }

    override fun getLayoutId(): Int = R.layout.activity_photo

    override fun getStatusColor(): Int = R.color.black
    override fun isImmersionBarEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val images = intent.getSerializableExtra(IMAGE_URL) as ArrayList<String>
        val adapter = ImagePagerAdapter(this, images).apply {

            setScaleType(ImageView.ScaleType.FIT_CENTER)
        }
        findViewById<BetterViewPager>(R.id.view_pager)!!.adapter = adapter
        val currentPosition = intent.getIntExtra(CURRENT_POSITION, 0)
        // Selected after the adapter is set so the position refers to the adapter's pages; a
        // missing extra opens the first image.
        findViewById<BetterViewPager>(R.id.view_pager)!!.currentItem = currentPosition


        adapter.setCallback(PhotoBackListener(this))
    }
}
