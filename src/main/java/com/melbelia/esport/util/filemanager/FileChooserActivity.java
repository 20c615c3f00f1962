/*
 * Lets the user walk external storage from its root and return one file path. showDir rebuilds
 * mFiles and the matching name rows for each directory. A click moves up, moves into a directory,
 * or finishes with the chosen file.
 */
package com.melbelia.esport.util.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件选择：从SD卡根目录开始浏览，点目录进入，点文件返回其路径（resultCode 50，extra "file_chooser"）
 */
public class FileChooserActivity extends Activity {

    /**
     * A custom result code rather than RESULT_OK, so callers must check for 50.
     */
    public static final int RESULT_FILE_CHOOSER = 50;
    public static final String EXTRA_FILE_CHOOSER = "file_chooser";

    private ListView mListView;
    private File mCurrentDir;
    /**
     * Parallel to the displayed names; a null entry stands for the ".." row.
     */
    private List<File> mFiles = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new ListView(this);
        setContentView(mListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = mFiles.get(position);
                // The ".." row goes to the parent of the current directory.
                if (file == null) {
                    showDir(mCurrentDir.getParentFile());
                } else if (file.isDirectory()) {
                    showDir(file);
                } else {
                    Intent data = new Intent();
                    data.putExtra(EXTRA_FILE_CHOOSER, file.getAbsolutePath());
                    setResult(RESULT_FILE_CHOOSER, data);
                    finish();
                }
            }
        });
        // Browsing always starts at the external storage root.
        showDir(Environment.getExternalStorageDirectory());
    }

    private void showDir(File dir) {
        mCurrentDir = dir;
        setTitle(dir.getAbsolutePath());
        mFiles.clear();
        List<String> names = new ArrayList<String>();
        // A root directory has no parent, so no ".." row is added.
        if (dir.getParentFile() != null) {
            mFiles.add(null);
            names.add("..");
        }
        // Null when the directory cannot be listed; then only ".." appears.
        File[] files = dir.listFiles();
        if (files != null) {
            // File's natural order compares whole paths, so folders and files are mixed.
            Arrays.sort(files);
            for (File file : files) {
                mFiles.add(file);
                // A trailing "/" marks directories in the visible names only.
                names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
        // A fresh adapter for each directory, whose rows line up with mFiles.
        mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
