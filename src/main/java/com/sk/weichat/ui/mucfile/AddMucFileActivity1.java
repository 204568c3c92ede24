/*
 * Lets the user pick any openable document through the system picker and uploads it as a multipart
 * post together with the session's access token. The picker result comes back in onActivityResult,
 * which passes the content address to upload. upload first resolves a display name, because that
 * one name is both the uploaded file name and the key under which the server's returned address is
 * stored in the shared AppState collections. A loading dialog covers the request and is dismissed
 * in both the success and the failure callback.
 */
package com.sk.weichat.ui.mucfile;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sk.weichat.R;
import com.sk.weichat.helper.AppState;
import com.sk.weichat.helper.LoadingDialog;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.ToastUtil;

import org.apache.http.Header;

import java.io.FileNotFoundException;

/**
 * Adds an attachment to the notice being written: the user picks a file, it is uploaded, and its
 * name goes into AppState.attachmentList and name -> address into AppState.uploadedDocMap, which
 * the notice screens read when they resume.
 */
public class AddMucFileActivity1 extends BaseActivity {
    /**
     * Request code that ties the picker's result in onActivityResult back to the launch in
     * onCreate.
     */
    private static final int REQUEST_PICK_FILE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_muc_file1);
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.add_attachment);
        findViewById(R.id.btn_pick_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_PICK_FILE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns RESULT_CANCELED and uploads nothing; the null check guards a
        // result delivered without an Intent.
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null) {
            upload(data.getData());
        }
    }

    /**
     * Asks the content provider for the DISPLAY_NAME column and closes the cursor through
     * try-with-resources. If the provider returns no cursor or no row, it falls back to the
     * address's last path segment, so an address ending in "/document/42" yields "42".
     */
    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }

    private void upload(Uri uri) {
        final String name = displayName(uri);
        RequestParams params = new RequestParams();
        // The token travels as an ordinary form field next to the file part.
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        try {
            // the stream closes itself once the request body is written
            params.put("file", getContentResolver().openInputStream(uri), name, null, true);
        } catch (FileNotFoundException e) {
            // Returning here, before LoadingDialog.show, means no dialog is left open when the
            // file cannot be read.
            ToastUtil.showToast(this, R.string.attachment_unreadable);
            return;
        }
        LoadingDialog.show(this);
        new AsyncHttpClient().post(coreManager.getConfig().noticeFileUploadUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LoadingDialog.dismiss();
                // A resultCode of 1 means success, and "data" then holds the uploaded file's
                // address. Picking a name twice appends it to the list a second time, while the
                // map keeps only the newest address.
                JSONObject result = JSON.parseObject(new String(responseBody));
                if (result.getIntValue("resultCode") == 1) {
                    AppState.attachmentList.add(name);
                    AppState.uploadedDocMap.put(name, result.getString("data"));
                    // RESULT_OK tells the caller that a new attachment was added.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showErrorToast(AddMucFileActivity1.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The dialog is dismissed here too, so a failed request never leaves it showing.
                LoadingDialog.dismiss();
                ToastUtil.showNetError(AddMucFileActivity1.this);
            }
        });
    }
}
