/*
 * Runs a simulated video call screen. The front camera preview fills one layout, and a remote
 * video from the inherited videoUri fills another once playback starts. onCreate sets full-screen
 * window flags, reads ad IDs from AdPrefsStore, builds the views and opens the camera, then loads
 * a banner. initViews must run before any click or playVideo, since they use the lateinit fields
 * it fills. Taps mute the mic, silence media volume, swap front and back cameras or open a report
 * dialog, while the back button and video completion both open CallEndActivity.
 */
package com.mivano.videocall

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.Camera
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import invitation.kinjal.kidsbirthdayinvitation.R

class VideoCallActivity : VideoUrlActivity(), View.OnClickListener {

    lateinit var text: TextView
    lateinit var frameLayout: LinearLayout
    lateinit var frameLayout1: LinearLayout
    lateinit var camera: Camera
    lateinit var preview: CameraPreview
    lateinit var context: Context
    lateinit var phoneButton: ImageView
    lateinit var volumeButton: ImageView
    lateinit var micButton: ImageView
    lateinit var cameraSwitchButton: ImageView
    lateinit var reportButton: ImageView
    lateinit var progressBar: SpinKitView
    lateinit var pText: TextView
    /**
     * Holds the state toggleSpeaker last applied. It starts true, so the first volume tap silences
     * media volume and turns the speakerphone off.
     */
    private var speakerOn = true
    /**
     * The mic branch flips this before toggleCallAudio reads it, and false means the microphone
     * gets muted.
     */
    private var micOn = true
    /**
     * Created lazily by findCachedView and maps view IDs to the results of findViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val tag = "NativeAdActivity".javaClass.simpleName
    private lateinit var adLoader: AdPrefsStore
    private lateinit var adConfig: AdIdConfig
    /**
     * Set only as a side effect of a successful front open or of findFrontCameraId and
     * findBackCameraId. openCamera reads it to choose the opposite facing.
     */
    private var usingFrontCamera = false

    override fun onClick(v: View?) {
        when (v!!.id) {
            // While the text view is visible, the hang-up tap only shows a toast. Once it is
            // hidden, the tap opens CallEndActivity.
            R.id.phone_iv -> if (text.visibility == View.VISIBLE) {
                Toast.makeText(this, "Cancel after 5 second", Toast.LENGTH_SHORT).show()
            } else {
                startActivity(Intent(applicationContext, CallEndActivity::class.java))
            }

            // The flag flips before toggleCallAudio runs, because that method reads micOn to
            // decide whether to mute.
            R.id.mic_iv -> if (micOn) {
                micOn = false
                micButton.setImageDrawable(resources.getDrawable(R.drawable.mic_off))
                toggleCallAudio()
            } else {
                micOn = true
                micButton.setImageDrawable(resources.getDrawable(R.drawable.mic_on))
                toggleCallAudio()
            }

            // speakerOn is read before toggleSpeaker flips it, so the icon set here shows the
            // state after the tap.
            R.id.volume_iv -> if (speakerOn) {
                volumeButton.setImageDrawable(resources.getDrawable(R.drawable.speaker_off))
                toggleSpeaker()
            } else {
                volumeButton.setImageDrawable(resources.getDrawable(R.drawable.speaker_on))
                toggleSpeaker()
            }

            // With more than one camera, the current one is released and the opposite facing is
            // opened. Either way, startPreview then runs on whatever camera the field holds.
            R.id.switch_camera_iv -> {
                if (Camera.getNumberOfCameras() > 1) {
                    releaseCamera()
                    openCamera()
                } else {
                    Log.d("", "")
                }
                camera.startPreview()
            }
            R.id.switch_report_iv -> showReportDialog()

        }
    }

    /**
     * Opens CallEndActivity without calling super, so the default back handling does not run.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, CallEndActivity::class.java))
    }

    override fun onDestroy() {
        videoView!!.canPause()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.a)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        context = this
        HomeActivity.exitFlag = true
        checkNetworkAndLoad()
        // Ad IDs are read before loadBannerAd, which needs adConfig.bannerAdId.
        adLoader = AdPrefsStore(this)
        adConfig = adLoader.readAdIds()

        initViews()
        setFullScreen()
        loadBannerAd()
    }

    private fun initViews() {
        pText = findViewById(R.id.pText)
        progressBar = findViewById(R.id.progressbar)
        videoView = findViewById(R.id.video_vw)
        text = findViewById(R.id.text)
        // The camera has to be opened here, because setDisplayOrientation and the CameraPreview
        // constructor below both read the camera field. A value of 90 rotates the preview for
        // portrait.
        openFrontCamera()
        camera.setDisplayOrientation(90)
        frameLayout = findViewById(R.id.frameLayout)
        frameLayout1 = findViewById(R.id.frameLayout1)
        preview = CameraPreview(context, camera)
        frameLayout.addView(preview)
        val handlerTimer = Handler()
        // The Handler binds to this thread's looper, so ViewSwitchTask runs on the main thread one
        // second after setup.
        handlerTimer.postDelayed(ViewSwitchTask(this), 1000L)
        phoneButton = findViewById(R.id.phone_iv)
        phoneButton.setOnClickListener(this)
        reportButton = findViewById(R.id.switch_report_iv)
        reportButton.setOnClickListener(this)
        volumeButton = findViewById(R.id.volume_iv)
        volumeButton.setOnClickListener(this)
        micButton = findViewById(R.id.mic_iv)
        micButton.setOnClickListener(this)
        cameraSwitchButton = findViewById(R.id.switch_camera_iv)
        cameraSwitchButton.setOnClickListener(this)
    }

    fun playVideo() {
        // The spinner and its text are shown before playback begins.
        progressBar.visibility = View.VISIBLE
        pText.visibility = View.VISIBLE
        window.setFormat(PixelFormat.TRANSLUCENT)
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // If setting the URI or showing the remote layout throws, the exception is dropped and
        // playback still starts below.
        try {
            videoView!!.setVideoURI(videoUri)
            // On first use this fills the cache with frameLayout1.
            val lay = findCachedView(R.id.frameLayout1) as LinearLayout
            lay.visibility = View.VISIBLE
        } catch (e: Exception) {

        }

        videoView!!.requestFocus()
        //we also set an setOnPreparedListener in order to know when the video file is ready for playback
        videoView!!.start()
        videoView!!.setOnPreparedListener(VideoPreparedListener(this))
        // When the remote video finishes, CallEndActivity opens.
        videoView!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                videoView!!.canPause()
                startActivity(
                    Intent(
                        applicationContext,
                        CallEndActivity::class.java
                    )
                )
            }
        })
    }

    /**
     * Saves the current audio mode and switches to communication mode only while muting. It then
     * sets the microphone mute from micOn and finally restores the saved mode, so the mode is the
     * same after every call.
     */
    private fun toggleCallAudio() {
        val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val savedAudioMode = am.mode
        if (!micOn) {
            am.mode = AudioManager.MODE_IN_COMMUNICATION
            am.isMicrophoneMute = true
        } else {
            am.isMicrophoneMute = false
        }

        am.mode = savedAudioMode
    }

    /**
     * Flips speakerOn and sets the media stream volume to 0 when turning off or to 100 when
     * turning on. It then makes the speakerphone match the new flag.
     */
    private fun toggleSpeaker() {
        val am = this@VideoCallActivity
            .getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager
        if (speakerOn) {
            speakerOn = false

            am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        } else {
            speakerOn = true

            am.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0)
        }
        am.isSpeakerphoneOn = speakerOn
    }

    /**
     * Returns the index of the first front-facing camera, or -1 if there is none. On success it
     * also marks usingFrontCamera true.
     */
    private fun findFrontCameraId(): Int {
        val cameraCount = Camera.getNumberOfCameras()
        for (camIdx in 0 until cameraCount) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(camIdx, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                usingFrontCamera = true
                return camIdx
            }
        }
        return -1
    }

    /**
     * Tries each front-facing camera in index order and returns the first that opens. A
     * RuntimeException is logged, and the loop moves on to the next front camera.
     */
    private fun openFrontCamera(): Camera {
        val cameraInfo = Camera.CameraInfo()
        val cameraCount = Camera.getNumberOfCameras()
        for (camIdx in 0 until cameraCount) {
            Camera.getCameraInfo(camIdx, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(camIdx)
                    usingFrontCamera = true
                    return camera
                } catch (e: RuntimeException) {
                    Log.e("Your_TAG", "Camera failed to open: " + e.localizedMessage)
                }
            }
        }
        return camera
    }

    /**
     * Mirrors findFrontCameraId for back-facing cameras, setting usingFrontCamera to false on
     * success.
     */
    private fun findBackCameraId(): Int {
        val cameraCount = Camera.getNumberOfCameras()
        for (camIdx in 0 until cameraCount) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(camIdx, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                usingFrontCamera = false
                return camIdx
            }
        }
        return -1
    }

    /**
     * The order matters: the preview stops and the callback clears before release. After release,
     * this Camera object must not be used until openCamera assigns a new one.
     */
    private fun releaseCamera() {
        // stop and release camera
        camera.stopPreview()
        camera.setPreviewCallback(null)
        camera.release()
    }

    /**
     * Opens the camera facing away from the current one, and the find call flips usingFrontCamera
     * as it succeeds. For example, from the front camera, findBackCameraId might return index 0
     * and set the flag false, and the preview then restarts on that camera rotated 90 degrees.
     */
    private fun openCamera() {
        if (usingFrontCamera) {
            val cameraCur = findBackCameraId()
            if (cameraCur >= 0) {
                camera = Camera.open(cameraCur)
                camera.setDisplayOrientation(90)
                preview.restartPreview(camera)
            }
        } else {
            val cameraCur = findFrontCameraId()
            if (cameraCur >= 0) {
                camera = Camera.open(cameraCur)
                camera.setDisplayOrientation(90)
                preview.restartPreview(camera)
            }
        }
    }

    /**
     * Cancel uses DismissClickListener, and Ok passes this activity to ReportClickListener.
     */
    private fun showReportDialog() {
        val builder = AlertDialog.Builder(this, R.style.AppTheme)
        builder.setTitle("Report User")
        builder.setView(R.layout.i)
        builder.setNegativeButton("Cancel", DismissClickListener())
        builder.setPositiveButton("Ok", ReportClickListener(this))
        builder.create().show()
    }

    /**
     * Builds a banner-size ad view from the stored banner unit ID, adds it to the banner container
     * and requests an ad. The container must be a RelativeLayout, or the cast throws.
     */
    fun loadBannerAd() {
        val adUnitId = adConfig.bannerAdId
        val adContainerView = findViewById<View>(R.id.banner_videostart)
        val adView = PublisherAdView(this)
        adView.setAdSizes(AdSize.BANNER)
        adView.adUnitId = adUnitId
        (adContainerView as RelativeLayout).addView(adView)

        val adRequest = PublisherAdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    fun findCachedView(resource: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null result is stored too, but it is looked up again next time, since get returns null
        // for it just as for a missing key.
        var result: View? = viewCache!![resource]
        if (result == null) {
            result = findViewById(resource)
            viewCache!![resource] = result
        }
        return result
    }

    /**
     * Called from onCreate after setContentView. On API 11 or below, neither branch runs.
     */
    fun setFullScreen() {
        // API 12 to 18 hides the navigation bar without the sticky flag, which needs API 19.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            val v = this.window.decorView
            v.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            val decorView = window.decorView
            // In sticky immersive mode, a swipe shows the bars briefly, and then they hide again
            // by themselves.
            val uiOptions =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            decorView.systemUiVisibility = uiOptions
        }
    }

}
