/*
 * Sets up process-wide state when the Android application starts: it stores the Application in a
 * static holder and, in the main process only, fills the cache path and screen-info statics. It
 * also configures logging, image loading, refresh-layout text, the IM SDK's extension modules and
 * several managers. phoneInfo and fileCachePath are assigned only in the main process, so reading
 * them before onCreate, or in any other process, throws UninitializedPropertyAccessException.
 */
package com.valleza.indin.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.WindowManager
import com.valleza.indin.R
import com.valleza.indin.third.im.RongIMUtils
import com.valleza.indin.third.im.provider.IDefaultExtensionModule
import com.valleza.indin.widget.imageloader.GlideLoader
import com.valleza.indin.widget.imageloader.ImageLoader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import app.analytics2.AnalyticsFacade
import app.manager.VideoManager
import app.config2.ConfigRepository
import app.core.AppLifecycleCallback
import app.core.DefaultCallback
import app.core.FooterCreator
import app.core.HeaderCreator
import app.core.ProcessUtils
import app.media.ConfigPreferences
import app.media.DisplayInfo
import app.media.ForegroundMonitor
import app.media.GlUtils
import app.signal.VoiceTalkPrefs
import com.orhanobut.logger.Logger
import io.rong.imkit.DefaultExtensionModule
import io.rong.imkit.IExtensionModule
import io.rong.imkit.RongExtensionManager
import java.util.UUID

class App : Application() {

    companion object {
        @JvmStatic
        var titleText: CharSequence? = null

        @JvmStatic
        var subtitleText: CharSequence? = null

        /**
         * Filled once by initPhoneInfo; it holds the screen size with the shorter side as width.
         */
        lateinit var phoneInfo: DisplayInfo

        lateinit var fileCachePath: String

        /**
         * Set at the start of onCreate in every process, before the main-process check.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Application
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned ahead of the process check, so code running in secondary processes can still
        // reach the Application even though nothing else is initialised there.
        context = this
        // 只在主进程中初始化
        if (packageName == ProcessUtils.getCurProcessName(this)) {
            // The trailing slash lets callers append a file name directly, for example
            // ".../files/fileCache/" + "a.jpg".
            val cachePath = getExternalFilesDir(null).toString() + "/fileCache/"
            fileCachePath = cachePath
            // 存放缓存文件的路劲需要是沙盒或者外部存储
            initLifeCircle()
            // Runs before initPhoneInfo, which logs through Logger.d, so the adapter is registered
            // by the time that message is printed.
            initLog()
            initPhoneInfo()
            initDebugTools()
            initImageLoader()
            initRefreshLayout()
            initRongIM()
            VoiceTalkPrefs.init(context)
            AnalyticsFacade.init(this)
            ConfigRepository.getInstance().fetchMyData()
            VideoManager.getInstance().init(this)
        }
    }

    /**
     * Reads the stored id and, when it is null or empty, generates a random UUID and saves it, so
     * later calls and later launches return the same value until preferences are cleared.
     */
    fun getDeviceUuid(): String {
        var deviceId = ConfigPreferences.getString(this, "deviceId", null)
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString()
            ConfigPreferences.putString(this, "deviceId", deviceId)
        }
        return deviceId
    }

    /**
     * 初始化图片加载框架
     */
    private fun initImageLoader() {
        ImageLoader.getInstance().setGlobalImageLoader(GlideLoader())
    }

    private fun initLifeCircle() {
        val foregroundMonitor = ForegroundMonitor()
        foregroundMonitor.register(this, AppLifecycleCallback())
    }

    /**
     * 初始化调试工具
     */
    fun initDebugTools() {
    }

    /**
     * 配置日志打印策略
     */
    private fun initLog() {
        Logger.addLogAdapter(DefaultCallback())
    }

    /**
     * Builds the DisplayInfo from display metrics, the GL max texture size and the persisted
     * device UUID, which is used for both model and brand.
     */
    private fun initPhoneInfo() {
        val info = DisplayInfo()
        val metrics = resources.displayMetrics
        info.density = metrics.density
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = windowManager.defaultDisplay.width
        val height = windowManager.defaultDisplay.height
        // This normalises for orientation: a landscape 1920x1080 display gives screenWidth 1080
        // and screenHeight 1920, the same as portrait.
        if (width < height) {
            info.screenWidth = width
            info.screenHeight = height
        } else {
            info.screenWidth = height
            info.screenHeight = width
        }
        Logger.d("width:$width  height:$height  ${metrics.density}")
        info.dpi = GlUtils.getMaxTextureSize()
        info.model = getDeviceUuid()
        info.brand = info.model
        phoneInfo = info
    }

    /**
     * Overwrites the library's static label strings with localized resources, then installs the
     * header and footer creators; only layouts created after this call use these defaults.
     */
    private fun initRefreshLayout() {
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.refresh_layout_pull_to_refresh)
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refresh_layout_refreshing)
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.refresh_layout_loading)
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.refresh_layout_release_to_refresh)
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_layout_load_complete)
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_layout_load_fail)
        ClassicsHeader.REFRESH_HEADER_UPDATE = getString(R.string.refresh_layout_last_update)

        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.refresh_layout_loading)
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.refresh_layout_load_more_complete)
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.refresh_layout_load_fail)

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(HeaderCreator())
        SmartRefreshLayout.setDefaultRefreshFooterCreator(FooterCreator())
    }

    /**
     * Initialises the IM SDK first so its extension list exists, then swaps the stock
     * DefaultExtensionModule for IDefaultExtensionModule; when the list is null or holds no such
     * module, nothing is registered.
     */
    private fun initRongIM() {
        RongIMUtils.init(this)
        val modules = RongExtensionManager.getInstance().extensionModules
        if (modules != null) {
            // 用自定义的扩展模块替换默认扩展模块
            var defaultModule: IExtensionModule? = null
            // The loop stops at the first match, so at most one module is unregistered and one
            // replacement is added.
            for (iExtensionModule in modules) {
                if (iExtensionModule is DefaultExtensionModule) {
                    defaultModule = iExtensionModule
                    break
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule)
                RongExtensionManager.getInstance().registerExtensionModule(IDefaultExtensionModule())
            }
        }
    }
}
