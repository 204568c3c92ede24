/*
 * Records a short video through the legacy Camera API and a CameraRecorder, previews it on a
 * TextureView with a selectable filter, then compresses the file and posts the result over
 * EventBus before closing. When the texture's surface becomes available, the camera is opened and
 * the recorder starts preview. The recorder then drives this activity's Renderer callbacks: create
 * binds the camera to the recorder's input texture, and the filter renderer draws each frame. One
 * Handler carries the one-second recording ticks, the delayed autofocus request, compression
 * progress and the compression-done signal. The camera field is shared by all these paths and is
 * nulled by releaseCamera.
 */
package com.sk.weichat.video;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joe.camera2recorddemo.Utils.MatrixUtils;
import com.joe.camera2recorddemo.entity.VideoSize;
import com.joe.camera2recorddemo.record.CameraRecorder;
import com.joe.camera2recorddemo.record.Renderer;
import com.joe.camera2recorddemo.record.filter.FilterRenderer;
import com.sk.weichat.R;
import com.sk.weichat.adapter.VideoFileEvent;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.VideoFileUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * 小视频录制活动
 */
public class VideoRecorderActivity extends BaseActivity implements View.OnClickListener, Renderer {
    /**
     * Output file handed to the recorder in initRecorder; compressVideo later repoints it.
     */
    private String videoPath;
    private TextureView textureView;
    private Camera camera;
    private int cameraCount;
    /**
     * Index passed to Camera.open; it starts at 0, create requests autofocus only for index 0, and
     * switchCamera cycles it through 0..cameraCount-1.
     */
    private int cameraIndex;
    /**
     * Preview size read in create and used by sizeChanged to build the render matrix, so create
     * has to run before sizeChanged.
     */
    private int previewHeight;
    private int previewWidth;
    private boolean isRecording;
    /**
     * Incremented by each tick message while recording; it also gates the stop tap and becomes the
     * duration in the posted event.
     */
    private int recordSeconds;
    private CameraRecorder recorder;
    private FilterDialog filterDialog;

    private FilterRenderer renderer;
    private Camera.Parameters cameraParams;
    /**
     * Recording size applied when the surface first appears; squareSize replaces it only through
     * setSquareMode.
     */
    private VideoSize portraitSize = new VideoSize(720, 1080);
    private VideoSize squareSize = new VideoSize(720, 720);
    private XrecButton recordButton;
    private RelativeLayout moreLayout;
    private TextView timeText;
    private LinearLayout loadingLayout;
    private TextView loadingText;
    /**
     * Handler message codes; 1003 marks compression done, and any other unmatched code is shown as
     * a progress percentage.
     */
    private static final int RECORD_TICK_MSG = 4541;
    private static final int FOCUS_MSG = 4542;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        textureView = findViewById(R.id.mTexture);
        cameraCount = Camera.getNumberOfCameras();
        recordButton = findViewById(R.id.btn_rec);
        loadingLayout = findViewById(R.id.ll_loding);
        loadingText = findViewById(R.id.tv_loading);
        timeText = findViewById(R.id.tv_time);//显示录制时长
        moreLayout = findViewById(R.id.rl_more);//滤镜布局
        loadingLayout.setOnClickListener(this);//点击压缩布局
        findViewById(R.id.btn_rec).setOnClickListener(this);//点击圆按钮

        findViewById(R.id.iv_filter).setOnClickListener(this);//点击滤镜弹出滤镜布局
        findViewById(R.id.iv_flash).setOnClickListener(this);
        findViewById(R.id.iv_swith).setOnClickListener(this);//点击切换摄像头
        findViewById(R.id.iv_close).setOnClickListener(this);//点击关闭页面

        filterDialog = new FilterDialog(this, recordCallback);//配置滤镜
        initRecorder();
    }

    private void initRecorder() {
        renderer = new FilterRenderer(getResources());
        recorder = new CameraRecorder();

        videoPath = VideoFileUtil.createVideoPath();//保存路径
        recorder.setOutputPath(videoPath);

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The camera is opened before startPreview because the Renderer callbacks that
                // follow, starting with create, use this camera field.
                camera = Camera.open(cameraIndex);//打开当前选择的摄像头
                recorder.setOutputSurface(new Surface(surface));//给recorder设置Surface
                recorder.setVideoSize(portraitSize);//设置尺寸
                recorder.setRenderer(VideoRecorderActivity.this);
                recorder.setSurfaceSize(width, height);//配置Surface的宽高
                recorder.startPreview();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                recorder.setSurfaceSize(width, height);//配置Surface的宽高
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // A recording still running when the surface goes away is stopped without
                // compressing or posting, and then the camera is released.
                if (isRecording) {
                    isRecording = false;
                    try {
                        recorder.stopRecord();
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
                releaseCamera();
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    //显示加载布局
    public void showLoading(boolean show) {
        loadingLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (show) {
            // The progress text is reset to 0% each time the overlay is shown, and later progress
            // messages overwrite it.
            loadingText.setText("压缩中 0%");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rec:
                // Tapping while idle starts recording; the flag, the button animation and the
                // first tick are set only if startRecord threw no IOException.
                if (!isRecording) {
                    boolean success = startRecording(videoPath);

                    if (success) {
                        recordSeconds = 0;
                        isRecording = true;
                        recordButton.start();
                        handler.sendEmptyMessageDelayed(RECORD_TICK_MSG, 1000);//发送msg,用于更新布局的显示
                    }
                } else {
                    // A stop tap is ignored until recordSeconds exceeds 1, which means until the
                    // second tick, roughly two seconds in; a tap after the first tick does
                    // nothing.
                    if (recordSeconds > 1) {
                        recordButton.stop();
                        stopRecording();
                    }
                }
                break;
            case R.id.iv_swith:
                switchCamera();
                break;
            case R.id.iv_filter:
                filterDialog.show();
                // The controls are hidden while the filter dialog shows and are restored by the
                // dialog's onHidden callback.
                moreLayout.setVisibility(View.GONE);
                recordButton.setVisibility(View.GONE);
                break;
            case R.id.iv_close:
                closeActivity();
                break;
        }
    }

    private void closeActivity() {
        finish();
    }


    private boolean startRecording(String path) {
        try {
            Log.e("xuan", "开始录制：" + path);
            recorder.startRecord();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Pending ticks are removed first so the counter stops, and compression starts only if
     * stopRecord returns without interruption.
     */
    private boolean stopRecording() {
        try {
            handler.removeMessages(RECORD_TICK_MSG);
            recorder.stopRecord();
            isRecording = false;
            compressVideo(videoPath);
            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 压缩视频
     * @param path
     */
    public void compressVideo(String path) {
        // Both calls below return before message 1003 is queued, so the done handler reads the
        // already replaced videoPath.
        showLoading(true);//显示压缩布局
        // The compressed copy goes to a new path from createVideoPath(), which videoPath then
        // names, so the result event posts the copy.
        String compressedPath = VideoFileUtil.createVideoPath();
        VideoFileUtil.compressVideo(path, compressedPath);
        Jni.Video.process(path);
        videoPath = compressedPath;
        handler.sendEmptyMessage(1003);//压缩成功，发生msg并传值
    }

    /**
     * 滤镜选择的回调
     */
    FilterDialog.OnFilterListener recordCallback = new FilterDialog.OnFilterListener() {
        @Override
        public void onFilterSelected(int type) {
            setFilter(type);
        }

        @Override
        public void onHidden() {
            moreLayout.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.VISIBLE);
        }
    };
    /**
     * 更新录制时长、自动对焦和压缩进度
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick adds one second and schedules the next one only while recording, so the
            // chain ends on its own after a stop.
            if (msg.what == RECORD_TICK_MSG) {
                recordSeconds++;
                // Shown as mm:ss. 7 s shows "00:07", and 75 s shows "01:15".
                timeText.setText(String.format("%02d:%02d", recordSeconds / 60, recordSeconds % 60));
                if (isRecording) {
                    handler.sendEmptyMessageDelayed(RECORD_TICK_MSG, 1000);
                }
            } else if (FOCUS_MSG == msg.what) {//自动对焦
                // Autofocus is requested once; on success it is cancelled and resetFocus runs
                // another cycle that settles the focus mode.
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success) {
                            camera.cancelAutoFocus();
                            resetFocus();
                        }
                    }
                });
            } else if (1003 == msg.what) {//压缩成功，执行动作
                Log.e("xuan", "压缩完成" + videoPath);
                showLoading(false);//隐藏压缩布局
                postVideoResult(videoPath);
            } else {
                // Any other code is shown as the compression percentage; for example, what 40
                // shows "压缩中40%".
                loadingText.setText("压缩中" + msg.what + "%");
            }

            // Returning false lets the Handler's own handleMessage run as well, and it does
            // nothing here.
            return false;
        }
    });

    /**
     * post视频和时长
     * @param path
     */
    private void postVideoResult(String path) {
        // The duration comes from recordSeconds and the size from the byte length of the file at
        // the given path; the activity then closes.
        EventBus.getDefault().post(new VideoFileEvent(recordSeconds, new File(path).length(), path));
        finish();
    }

    @Override
    public void create() {
        try {
            camera.setPreviewTexture(recorder.getInputSurfaceTexture());//将surface传给Camera对象
        } catch (IOException e) {
            e.printStackTrace();
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewHeight = size.height;
        previewWidth = size.width;
        camera.startPreview();
        if (cameraIndex == 0) {
            //设置后面的摄像头自动聚焦
            Message msg = handler.obtainMessage();
            msg.what = FOCUS_MSG;
            handler.sendMessageDelayed(msg, 1000);
        }
        renderer.create();
    }

    @Override
    public void sizeChanged(int width, int height) {
        // Builds the renderer's transform from the camera preview size, passed height first, to
        // the output width and height, then flips it.
        renderer.sizeChanged(width, height);
        MatrixUtils.getMatrix(this.renderer.getMatrix(), 1, this.previewHeight, this.previewWidth, width, height);
        MatrixUtils.flip(this.renderer.getMatrix(), false, true);
    }

    @Override
    public void draw(int id) {
        // Each frame's texture id goes to the filter renderer, which applies whichever filter
        // setFilter last chose.
        renderer.draw(id);
    }

    @Override
    public void destroy() {
        renderer.destroy();
    }

    /**
     * 重置自动聚焦
     */
    private void resetFocus() {
        // Forces auto focus mode and runs one more focus cycle; on success it switches to
        // continuous-picture focus, except on one device model, which is kept in auto mode.
        cameraParams = camera.getParameters();
        cameraParams.setFocusMode("auto");//设置camera参数为Parameters.FOCUS_MODE_AUTO
        camera.setParameters(cameraParams);
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean b, Camera camera) {
                if (b) {
                    camera.cancelAutoFocus();
                    if (!Build.MODEL.equals("KORIDY H30")) {
                        cameraParams = camera.getParameters();
                        cameraParams.setFocusMode("continuous-picture");
                        camera.setParameters(cameraParams);
                    } else {
                        cameraParams = camera.getParameters();
                        cameraParams.setFocusMode("auto");
                        camera.setParameters(cameraParams);
                    }
                }
            }
        });
    }

    /**
     * 切换摄像头
     */
    private void switchCamera() {
        // Does nothing with a single camera. Otherwise it releases the current camera, advances
        // the index with wraparound (with 2 cameras, index 1 goes back to 0), opens the new camera
        // and restarts the recorder preview.
        if (cameraCount > 1) {
            releaseCamera();
            cameraIndex++;
            if (cameraIndex > (cameraCount - 1)) {
                cameraIndex = 0;
            }
            camera = Camera.open(cameraIndex);
            recorder.startPreview();
        }
    }

    /**
     * 设置录制尺寸
     * @param enable
     */
    private void setSquareMode(boolean enable) {
        // Only true does anything: the camera is released, the TextureView is resized to a centred
        // width-by-width square, the recorder size becomes 720x720, and the camera is reopened
        // with preview restarted.
        if (enable) {
            releaseCamera();
            int width = textureView.getWidth();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            textureView.setLayoutParams(layoutParams);
            recorder.setVideoSize(squareSize);
            camera = Camera.open(cameraIndex);
            recorder.startPreview();
        }
    }

    /**
     * 设置滤镜特效
     * @param type
     */
    private void setFilter(int type) {
        renderer.getFilterGroup().setFilter(type);
    }

    /**
     * Stops the recorder preview and drops any queued focus request so the handler does not call
     * autoFocus on a released camera, then releases and nulls the camera; with no camera open, it
     * only stops preview and clears messages.
     */
    private void releaseCamera() {
        try {
            recorder.stopPreview();//停止预览
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        handler.removeMessages(FOCUS_MSG);
        if (camera != null) {
            camera.stopPreview();//释放camera
            camera.release();
            camera = null;
        }
    }
}
