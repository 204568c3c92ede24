/*
 * Lets the user pick one file through the system picker and upload it to the room given by the
 * "roomId" extra. A pick sets fileUri and fileName and shows the file's name, size and icon. The
 * upload button requires a pick first, then posts the file as multipart data with the access token
 * and room id. When the server returns result code 1, the activity finishes with RESULT_UPLOADED
 * as both the result code and the "code" extra. Any other result code or a network failure shows a
 * toast and keeps the screen open.
 */
package com.sk.weichat.ui.mucfile;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.network.http.okhttp.result.Result;
import com.sk.weichat.R;
import com.sk.weichat.helper.LoadingDialog;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.ToastUtil;

import org.apache.http.Header;

import java.io.FileNotFoundException;

/**
 * 上传群文件: picks a file and uploads it to the room of the "roomId" extra. After an upload the
 * screen closes with result code 200 and the extra "code" 200, so the file list reloads.
 */
public class AddMucFileActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks to recognise the file pick.
     */
    private static final int REQUEST_PICK_FILE = 1;
    /**
     * Used both as the result code and as the "code" extra, so a caller can check either one.
     */
    public static final int RESULT_UPLOADED = 200;

    private String roomId;
    private Uri fileUri;
    private String fileName;
    private TextView nameView;
    private TextView sizeView;
    private ImageView iconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_muc_file);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        roomId = getIntent().getStringExtra("roomId");

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.muc_file_add);
        nameView = (TextView) findViewById(R.id.file_name);
        sizeView = (TextView) findViewById(R.id.file_size);
        iconView = (ImageView) findViewById(R.id.file_icon);

        findViewById(R.id.file_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any MIME type is allowed; CATEGORY_OPENABLE limits the choice to content that
                // can be opened as a stream, which upload needs.
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_PICK_FILE);
            }
        });
        findViewById(R.id.file_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fileUri is set only by a successful pick, so uploading without one just shows a
                // hint.
                if (fileUri == null) {
                    ToastUtil.showToast(AddMucFileActivity.this, R.string.muc_file_pick_first);
                } else {
                    upload();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a uri, changes nothing and keeps any earlier pick.
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            fileUri = data.getData();
            // Fallback name used when the provider returns no row; for example, a uri ending in
            // /docs/report.pdf gives report.pdf.
            fileName = fileUri.getLastPathSegment();
            long size = 0;
            // try-with-resources closes the cursor and accepts a null resource, so a null cursor
            // just skips the lookup.
            try (Cursor cursor = getContentResolver().query(fileUri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
                }
            }
            nameView.setText(fileName);
            // The size stays 0 when the provider returned no row.
            sizeView.setText(MucFileUtils.formatSize(size));
            MucFileUtils.setFileIcon(MucFileUtils.getFileType(fileName), iconView);
        }
    }

    private void upload() {
        RequestParams params = new RequestParams();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", roomId);
        try {
            // The stream is opened at upload time, not at pick time. A null content type lets
            // RequestParams use its default, and true asks it to close the stream after sending.
            params.put("file", getContentResolver().openInputStream(fileUri), fileName, null, true);
        } catch (FileNotFoundException e) {
            ToastUtil.showToast(this, R.string.muc_file_upload_failed);
            return;
        }
        // Each of the two callbacks dismisses this dialog before doing anything else.
        LoadingDialog.show(this);
        new AsyncHttpClient().post(coreManager.getConfig().roomFileAddUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LoadingDialog.dismiss();
                // Success depends only on the server's result code, not on the HTTP status. The
                // body is decoded with the platform default charset.
                Result result = JSON.parseObject(new String(responseBody), Result.class);
                if (result.getResultCode() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("code", RESULT_UPLOADED);
                    // setResult before finish delivers the result to a caller that started this
                    // screen with startActivityForResult.
                    setResult(RESULT_UPLOADED, intent);
                    finish();
                } else {
                    ToastUtil.showToast(AddMucFileActivity.this, R.string.muc_file_upload_failed);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LoadingDialog.dismiss();
                // A failed request keeps the picked file, so the user can press upload again.
                ToastUtil.showNetError(AddMucFileActivity.this);
            }
        });
    }
}
