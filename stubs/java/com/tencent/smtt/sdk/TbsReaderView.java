// Stand-in for the Tencent X5 browser core (com.tencent.smtt, not served by any registry here): a document viewer that shows the file name, and the text of text files.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class TbsReaderView extends FrameLayout {

    /** Actions reported by the viewer. */
    public interface ReaderCallback {

        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    /** File types (extensions) the viewer opens. */
    private static final Set<String> DOCUMENT_TYPES = new HashSet<>(Arrays.asList(
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt"));
    /** Types whose content is shown as text. */
    private static final Set<String> TEXT_TYPES = new HashSet<>(Arrays.asList("txt"));
    /** At most this many bytes of a text file are shown. */
    private static final int MAX_TEXT_BYTES = 1024 * 1024;

    private final ReaderCallback callback;
    private final TextView nameView;
    private final TextView textView;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(context);
        textView = new TextView(context);
        column.addView(nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TbsReaderView(Context context, AttributeSet attrs) {
        this(context, (ReaderCallback) null);
    }

    /** True when files with this extension (no dot) can be opened. */
    public boolean preOpen(String fileType, boolean download) {
        return fileType != null && DOCUMENT_TYPES.contains(fileType.toLowerCase(Locale.ROOT));
    }

    /** Shows the file at "filePath" ("tempPath" is the viewer's scratch folder, unused here). */
    public void openFile(Bundle bundle) {
        String path = bundle == null ? null : bundle.getString("filePath");
        if (path == null) {
            return;
        }
        File file = new File(path);
        nameView.setText(file.getName());
        textView.setText("");
        int dot = path.lastIndexOf('.');
        String type = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (TEXT_TYPES.contains(type) && file.isFile()) {
            try {
                textView.setText(readText(file));
            } catch (IOException e) {
                textView.setText("");
            }
        }
    }

    /** Closes the file. */
    public void onStop() {
        nameView.setText("");
        textView.setText("");
    }

    private static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while (out.size() < MAX_TEXT_BYTES && (n = in.read(buf)) != -1) {
                out.write(buf, 0, Math.min(n, MAX_TEXT_BYTES - out.size()));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
