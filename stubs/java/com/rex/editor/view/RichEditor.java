// Replacement for com.rex.editor (not served by any registry here): an HTML rich text editor, built on EditText with android.text.Html.
package com.rex.editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.xml.sax.XMLReader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Edits HTML as styled text. The HTML set with {@link #setHtml(String)} is parsed by
 * {@link Html#fromHtml}; {@link #getHtml()} writes the text back: one {@code <div>} per plain
 * paragraph, {@code <ul>/<ol>} with {@code <li>} for bulleted and numbered paragraphs,
 * {@code <b>} for bold, {@code <a href>} for links, {@code <img src>} for images and
 * {@code <audio src controls>} for audio.
 * While the content is equivalent to what was last set, getHtml returns that string unchanged.
 * <p>
 * Bold is a state of the caret: {@link #setBold()} toggles it for the text typed next (or for the
 * selected text). Bullets and numbers belong to the paragraphs of the selection, and a new line
 * continues the list of the line it was made from. Every change of the content is kept in a
 * history that {@link #undo()} and {@link #redo()} walk, and is reported to
 * {@link #onHtmlChanged(String)}.
 */
public class RichEditor extends EditText {

    public interface OnCurrChooseListener {
        void currentIsBold(boolean isBold);

        void currentIsBullets(boolean isBullets);

        void currentIsNumbers(boolean isNumbers);
    }

    private static final int LIST_NONE = 0;
    private static final int LIST_BULLET = 1;
    private static final int LIST_NUMBER = 2;
    private static final int MAX_HISTORY = 200;
    private static final char OBJECT_CHAR = '\uFFFC';
    private static final String AUDIO_MARK = "rich-editor-audio:";
    private static final Pattern AUDIO_TAG = Pattern.compile(
            "<audio\\b[^>]*?\\bsrc\\s*=\\s*([\"'])(.*?)\\1[^>]*>(?:\\s*</audio\\s*>)?",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern EMPTY_ITEM = Pattern.compile(
            "<li>\\s*<br\\s*/?>\\s*</li>", Pattern.CASE_INSENSITIVE);
    private static final char EMPTY_ITEM_MARK = '\uE000';
    private static final Pattern SRC_HREF = Pattern.compile(
            "\\b(?:src|href)\\s*=\\s*([\"'])(.*?)\\1", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private boolean ready;
    private boolean loading;
    private boolean boldOn;
    private int lastSelStart = -1;
    private int lastSelEnd = -1;
    private int changeStart;
    private int changeEnd;
    private int typeBeforeChange;
    private String loadedHtml = "";
    private String loadedSerialized = "";
    private final List<String> history = new ArrayList<>();
    private int historyIndex;
    private OnCurrChooseListener onCurrChooseListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!loading) {
                    typeBeforeChange = listTypeAt(start);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStart = start;
                changeEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (loading) {
                    return;
                }
                if (changeEnd > changeStart) {
                    setBoldRange(changeStart, changeEnd, boldOn);
                }
                int[] types = readListTypes();
                if (s.subSequence(changeStart, changeEnd).toString().indexOf('\n') >= 0) {
                    List<int[]> paragraphs = paragraphs();
                    for (int i = 0; i < paragraphs.size(); i++) {
                        int[] p = paragraphs.get(i);
                        if (p[1] >= changeStart && p[0] <= changeEnd) {
                            types[i] = typeBeforeChange;
                        }
                    }
                }
                applyListTypes(types);
                contentChanged();
            }
        });
        history.add("");
        ready = true;
    }

    public void setOnCurrChooseListener(OnCurrChooseListener listener) {
        onCurrChooseListener = listener;
    }

    /**
     * Replaces the content with {@code html} (null counts as empty) and starts a new undo history
     * from it. The caret goes to the end.
     */
    public void setHtml(String html) {
        load(html == null ? "" : html);
        loadedHtml = html == null ? "" : html;
        loadedSerialized = toHtml();
        history.clear();
        history.add(loadedHtml);
        historyIndex = 0;
    }

    public String getHtml() {
        String html = toHtml();
        return html.equals(loadedSerialized) ? loadedHtml : html;
    }

    public void insertImage(String url) {
        insertObject(new ImageSpan(new UrlDrawable(url), url));
    }

    public void insertAudio(String url) {
        insertObject(new AudioSpan(new AudioDrawable(), url));
    }

    /**
     * Toggles bold for the selected text, or for what is typed next at the caret, and reports the
     * new state.
     */
    public void setBold() {
        int start = Math.max(0, getSelectionStart());
        int end = Math.max(0, getSelectionEnd());
        if (start != end) {
            boolean allBold = true;
            for (int i = Math.min(start, end); i < Math.max(start, end); i++) {
                allBold &= isBoldChar(i);
            }
            boldOn = !allBold;
            setBoldRange(Math.min(start, end), Math.max(start, end), boldOn);
            contentChanged();
        } else {
            boldOn = !boldOn;
        }
        getCurrChooseBold();
    }

    public void setBullets() {
        toggleList(LIST_BULLET);
    }

    public void setNumbers() {
        toggleList(LIST_NUMBER);
    }

    public boolean getCurrChooseBold() {
        if (onCurrChooseListener != null) {
            onCurrChooseListener.currentIsBold(boldOn);
        }
        return boldOn;
    }

    public boolean getCurrChooseBullets() {
        boolean bullets = listTypeAt(Math.max(0, getSelectionStart())) == LIST_BULLET;
        if (onCurrChooseListener != null) {
            onCurrChooseListener.currentIsBullets(bullets);
        }
        return bullets;
    }

    public boolean getCurrChooseNumbers() {
        boolean numbers = listTypeAt(Math.max(0, getSelectionStart())) == LIST_NUMBER;
        if (onCurrChooseListener != null) {
            onCurrChooseListener.currentIsNumbers(numbers);
        }
        return numbers;
    }

    /**
     * Goes back to the content before the last change; does nothing at the start of the history.
     */
    public void undo() {
        if (historyIndex > 0) {
            historyIndex--;
            load(history.get(historyIndex));
            onHtmlChanged(getHtml());
        }
    }

    /**
     * Goes forward again after undo; does nothing at the end of the history.
     */
    public void redo() {
        if (historyIndex < history.size() - 1) {
            historyIndex++;
            load(history.get(historyIndex));
            onHtmlChanged(getHtml());
        }
    }

    public void focusEditor() {
        requestFocus();
    }

    /**
     * The values of every src and href attribute in the current HTML, in document order.
     */
    public List<String> getAllSrcAndHref2() {
        List<String> list = new ArrayList<>();
        Matcher matcher = SRC_HREF.matcher(getHtml());
        while (matcher.find()) {
            list.add(matcher.group(2).replace("&quot;", "\"").replace("&lt;", "<")
                    .replace("&gt;", ">").replace("&amp;", "&"));
        }
        return list;
    }

    /**
     * Called with the new HTML after each change of the content, including undo and redo.
     */
    protected void onHtmlChanged(String html) {
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (!ready || loading || (selStart == lastSelStart && selEnd == lastSelEnd)) {
            return;
        }
        lastSelStart = selStart;
        lastSelEnd = selEnd;
        if (selStart == selEnd) {
            boldOn = selStart > 0 && isBoldChar(selStart - 1);
        } else {
            boolean allBold = true;
            for (int i = Math.min(selStart, selEnd); i < Math.max(selStart, selEnd); i++) {
                allBold &= isBoldChar(i);
            }
            boldOn = allBold;
        }
        getCurrChooseBold();
        getCurrChooseBullets();
        getCurrChooseNumbers();
    }

    private void contentChanged() {
        String html = getHtml();
        if (!html.equals(history.get(historyIndex))) {
            while (history.size() > historyIndex + 1) {
                history.remove(history.size() - 1);
            }
            history.add(html);
            if (history.size() > MAX_HISTORY) {
                history.remove(0);
            }
            historyIndex = history.size() - 1;
        }
        onHtmlChanged(html);
    }

    private void insertObject(ImageSpan span) {
        Editable text = getText();
        int start = getSelectionStart() < 0 ? text.length() : Math.min(getSelectionStart(), getSelectionEnd());
        int end = getSelectionEnd() < 0 ? text.length() : Math.max(getSelectionStart(), getSelectionEnd());
        SpannableStringBuilder piece = new SpannableStringBuilder();
        if (start > 0 && text.charAt(start - 1) != '\n') {
            piece.append('\n');
        }
        piece.append(OBJECT_CHAR);
        piece.setSpan(span, piece.length() - 1, piece.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        piece.append('\n');
        text.replace(start, end, piece);
        setSelection(start + piece.length());
    }

    private void toggleList(int type) {
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        List<int[]> paragraphs = paragraphs();
        int[] types = readListTypes();
        boolean all = true;
        for (int i = 0; i < paragraphs.size(); i++) {
            if (inSelection(paragraphs.get(i), start, end)) {
                all &= types[i] == type;
            }
        }
        for (int i = 0; i < paragraphs.size(); i++) {
            if (inSelection(paragraphs.get(i), start, end)) {
                types[i] = all ? LIST_NONE : type;
            }
        }
        applyListTypes(types);
        contentChanged();
        getCurrChooseBullets();
        getCurrChooseNumbers();
    }

    private static boolean inSelection(int[] paragraph, int start, int end) {
        return paragraph[1] >= start && paragraph[0] <= end;
    }

    // ---- content <-> HTML

    private void load(String html) {
        loading = true;
        try {
            setText(parse(html));
            applyListTypes(readListTypes());
            setSelection(getText().length());
        } finally {
            loading = false;
        }
        lastSelStart = getSelectionStart();
        lastSelEnd = getSelectionEnd();
        boldOn = lastSelStart > 0 && isBoldChar(lastSelStart - 1);
    }

    private Spanned parse(String html) {
        // Audio has no Html tag: it goes through an img with a marked source, turned back below.
        Matcher matcher = AUDIO_TAG.matcher(html);
        StringBuffer marked = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(marked, Matcher.quoteReplacement(
                    "<img src=" + matcher.group(1) + AUDIO_MARK + matcher.group(2) + matcher.group(1) + ">"));
        }
        matcher.appendTail(marked);
        // Html drops the bullet of an item holding only a line break: it gets a mark removed below.
        String prepared = EMPTY_ITEM.matcher(marked).replaceAll("<li>" + EMPTY_ITEM_MARK + "</li>");

        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return source != null && source.startsWith(AUDIO_MARK) ? new AudioDrawable() : new UrlDrawable(source);
            }
        };
        ListTagHandler tagHandler = new ListTagHandler();
        Spanned parsed;
        if (Build.VERSION.SDK_INT >= 24) {
            parsed = Html.fromHtml(prepared, Html.FROM_HTML_MODE_COMPACT, imageGetter, tagHandler);
        } else {
            parsed = Html.fromHtml(prepared, imageGetter, tagHandler);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(parsed);

        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            String source = span.getSource();
            if (source != null && source.startsWith(AUDIO_MARK)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.setSpan(new AudioSpan(span.getDrawable(), source.substring(AUDIO_MARK.length())),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Bulleted items inside an <ol> become numbered items.
        for (BulletSpan span : text.getSpans(0, text.length(), BulletSpan.class)) {
            int start = text.getSpanStart(span);
            for (int[] range : tagHandler.orderedRanges) {
                if (start >= range[0] && start < range[1]) {
                    int end = text.getSpanEnd(span);
                    text.removeSpan(span);
                    text.setSpan(new NumberItemSpan(0), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
        for (int i = text.length() - 1; i >= 0; i--) {
            if (text.charAt(i) == EMPTY_ITEM_MARK) {
                text.delete(i, i + 1);
            }
        }
        // Block ends leave a line break after the last paragraph.
        if (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        return text;
    }

    private String toHtml() {
        Editable text = getText();
        if (text.length() == 0) {
            return "";
        }
        List<int[]> paragraphs = paragraphs();
        int[] types = readListTypes();
        StringBuilder out = new StringBuilder();
        int openList = LIST_NONE;
        for (int i = 0; i < paragraphs.size(); i++) {
            int type = types[i];
            if (type != openList) {
                if (openList != LIST_NONE) {
                    out.append(openList == LIST_BULLET ? "</ul>" : "</ol>");
                }
                if (type != LIST_NONE) {
                    out.append(type == LIST_BULLET ? "<ul>" : "<ol>");
                }
                openList = type;
            }
            int[] p = paragraphs.get(i);
            String content = p[0] == p[1] ? "<br>" : inlineHtml(text, p[0], p[1]);
            if (type == LIST_NONE) {
                out.append("<div>").append(content).append("</div>");
            } else {
                out.append("<li>").append(content).append("</li>");
            }
        }
        if (openList != LIST_NONE) {
            out.append(openList == LIST_BULLET ? "</ul>" : "</ol>");
        }
        return out.toString();
    }

    private String inlineHtml(Editable text, int start, int end) {
        StringBuilder out = new StringBuilder();
        boolean bold = false;
        String href = null;
        for (int i = start; i < end; i++) {
            char c = text.charAt(i);
            ImageSpan image = null;
            if (c == OBJECT_CHAR) {
                for (ImageSpan span : text.getSpans(i, i + 1, ImageSpan.class)) {
                    if (text.getSpanStart(span) == i) {
                        image = span;
                    }
                }
            }
            boolean b = image == null && isBoldChar(i);
            String h = null;
            for (URLSpan span : text.getSpans(i, i + 1, URLSpan.class)) {
                if (text.getSpanStart(span) <= i && text.getSpanEnd(span) > i) {
                    h = span.getURL();
                }
            }
            if (h == null ? href != null : !h.equals(href)) {
                // A link starts or ends here: close both and reopen, so the tags nest.
                if (bold) {
                    out.append("</b>");
                    bold = false;
                }
                if (href != null) {
                    out.append("</a>");
                }
                if (h != null) {
                    out.append("<a href=\"").append(escape(h)).append("\">");
                }
                href = h;
            }
            if (b != bold) {
                out.append(b ? "<b>" : "</b>");
                bold = b;
            }
            if (image != null) {
                String src = escape(image.getSource() == null ? "" : image.getSource());
                if (image instanceof AudioSpan) {
                    out.append("<audio src=\"").append(src).append("\" controls=\"controls\"></audio>");
                } else {
                    out.append("<img src=\"").append(src).append("\">");
                }
                i = Math.max(i, text.getSpanEnd(image) - 1);
            } else if (c == ' ' || c == '\u00A0') {
                boolean keep = c == ' ' && i > start && i < end - 1 && text.charAt(i - 1) != ' ';
                out.append(keep ? " " : "&nbsp;");
            } else {
                out.append(escape(String.valueOf(c)));
            }
        }
        if (bold) {
            out.append("</b>");
        }
        if (href != null) {
            out.append("</a>");
        }
        return out.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- bold

    private boolean isBoldChar(int index) {
        Editable text = getText();
        for (StyleSpan span : text.getSpans(index, index + 1, StyleSpan.class)) {
            if ((span.getStyle() & Typeface.BOLD) != 0
                    && text.getSpanStart(span) <= index && text.getSpanEnd(span) > index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes [start, end) bold or not bold, merging bold runs that meet.
     */
    private void setBoldRange(int start, int end, boolean bold) {
        Editable text = getText();
        int newStart = start;
        int newEnd = end;
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            if (span.getStyle() != Typeface.BOLD) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (spanEnd < start || spanStart > end) {
                continue;
            }
            if (bold) {
                newStart = Math.min(newStart, spanStart);
                newEnd = Math.max(newEnd, spanEnd);
                text.removeSpan(span);
            } else if (spanEnd > start && spanStart < end) {
                text.removeSpan(span);
                if (spanStart < start) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > end) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (bold && newEnd > newStart) {
            text.setSpan(new StyleSpan(Typeface.BOLD), newStart, newEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    // ---- paragraphs and lists

    /**
     * [start, end) of each paragraph, end being its line break or the end of the text.
     */
    private List<int[]> paragraphs() {
        Editable text = getText();
        List<int[]> list = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                list.add(new int[]{start, i});
                start = i + 1;
            }
        }
        list.add(new int[]{start, text.length()});
        return list;
    }

    private int[] readListTypes() {
        List<int[]> paragraphs = paragraphs();
        int[] types = new int[paragraphs.size()];
        for (int i = 0; i < types.length; i++) {
            int[] p = paragraphs.get(i);
            types[i] = listType(p[0], p[1]);
        }
        return types;
    }

    private int listTypeAt(int index) {
        for (int[] p : paragraphs()) {
            if (index >= p[0] && index <= p[1]) {
                return listType(p[0], p[1]);
            }
        }
        return LIST_NONE;
    }

    /**
     * The type of the first list span that reaches into the paragraph [start, end].
     */
    private int listType(int start, int end) {
        Editable text = getText();
        int type = LIST_NONE;
        int first = Integer.MAX_VALUE;
        for (Object span : text.getSpans(start, end, LeadingMarginSpan.class)) {
            if (!(span instanceof BulletSpan) && !(span instanceof NumberItemSpan)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            boolean reaches = spanStart == spanEnd
                    ? spanStart >= start && spanStart <= end
                    : spanStart <= end && spanEnd > start;
            if (reaches && spanStart < first) {
                first = spanStart;
                type = span instanceof NumberItemSpan ? LIST_NUMBER : LIST_BULLET;
            }
        }
        return type;
    }

    /**
     * Puts one list span on each listed paragraph (numbering each run of numbered ones from 1).
     */
    private void applyListTypes(int[] types) {
        Editable text = getText();
        for (BulletSpan span : text.getSpans(0, text.length(), BulletSpan.class)) {
            text.removeSpan(span);
        }
        for (NumberItemSpan span : text.getSpans(0, text.length(), NumberItemSpan.class)) {
            text.removeSpan(span);
        }
        List<int[]> paragraphs = paragraphs();
        int number = 0;
        int gap = dp(8);
        for (int i = 0; i < paragraphs.size() && i < types.length; i++) {
            number = types[i] == LIST_NUMBER ? number + 1 : 0;
            if (types[i] == LIST_NONE) {
                continue;
            }
            int[] p = paragraphs.get(i);
            Object span = types[i] == LIST_BULLET ? new BulletSpan(gap) : new NumberItemSpan(number);
            int end = p[1] < text.length() ? p[1] + 1 : p[1];
            if (end > p[0]) {
                text.setSpan(span, p[0], end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // An empty last paragraph: the span grows with what is typed into it.
                text.setSpan(span, p[0], end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int maxImageWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels * 4 / 5;
    }

    /**
     * Records the ranges of {@code <ol>} elements and, where the platform does not handle
     * {@code <li>} itself, turns list items into bulleted paragraphs.
     */
    private static class ListTagHandler implements Html.TagHandler {
        final List<int[]> orderedRanges = new ArrayList<>();
        private final List<Integer> orderedStarts = new ArrayList<>();
        private final List<Integer> itemStarts = new ArrayList<>();

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if ("ol".equalsIgnoreCase(tag)) {
                if (opening) {
                    orderedStarts.add(output.length());
                } else if (!orderedStarts.isEmpty()) {
                    orderedRanges.add(new int[]{orderedStarts.remove(orderedStarts.size() - 1), output.length()});
                }
            } else if ("li".equalsIgnoreCase(tag)) {
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append('\n');
                }
                if (opening) {
                    itemStarts.add(output.length());
                } else if (!itemStarts.isEmpty()) {
                    int start = itemStarts.remove(itemStarts.size() - 1);
                    if (output.length() > start) {
                        output.setSpan(new BulletSpan(), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * A numbered list paragraph; draws "n." in its margin.
     */
    private class NumberItemSpan implements LeadingMarginSpan {
        private final int number;

        NumberItemSpan(int number) {
            this.number = number;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return dp(28);
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            if (first && text instanceof Spanned && ((Spanned) text).getSpanStart(this) == start) {
                c.drawText(number + ".", x, baseline, p);
            }
        }
    }

    /**
     * An audio clip in the text; its source is the audio URL.
     */
    private static class AudioSpan extends ImageSpan {
        AudioSpan(Drawable drawable, String source) {
            super(drawable, source);
        }
    }

    /**
     * A drawable that paints with one Paint; its alpha and colour filter go to that paint.
     */
    private abstract static class PaintedDrawable extends Drawable {
        final Paint paint;

        PaintedDrawable(int flags) {
            paint = new Paint(flags);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * A grey box with a play mark standing for an audio clip.
     */
    private class AudioDrawable extends PaintedDrawable {

        AudioDrawable() {
            super(Paint.ANTI_ALIAS_FLAG);
            setBounds(0, 0, dp(160), dp(40));
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            RectF r = new RectF(getBounds());
            paint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
            canvas.drawRoundRect(r, dp(6), dp(6), paint);
            float h = r.height();
            Path play = new Path();
            play.moveTo(r.left + h * 0.35f, r.top + h * 0.25f);
            play.lineTo(r.left + h * 0.35f, r.bottom - h * 0.25f);
            play.lineTo(r.left + h * 0.75f, r.centerY());
            play.close();
            paint.setColor(Color.GRAY);
            canvas.drawPath(play, paint);
        }
    }

    /**
     * An image shown as a grey box until Glide has loaded it; then the line is laid out again
     * with the image scaled to the editor width.
     */
    private class UrlDrawable extends PaintedDrawable {
        private Drawable image;

        UrlDrawable(String url) {
            super(0);
            int width = maxImageWidth();
            setBounds(0, 0, width, width * 3 / 4);
            try {
                Glide.with(getContext().getApplicationContext()).load(url).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        showImage(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            } catch (RuntimeException e) {
                // No loader available: the grey box stays.
            }
        }

        private void showImage(Drawable resource) {
            int w = Math.max(1, resource.getIntrinsicWidth());
            int h = Math.max(1, resource.getIntrinsicHeight());
            int maxWidth = maxImageWidth();
            if (w > maxWidth) {
                h = h * maxWidth / w;
                w = maxWidth;
            }
            image = resource;
            image.setBounds(0, 0, w, h);
            setBounds(0, 0, w, h);
            Editable text = getText();
            for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                if (span.getDrawable() == this) {
                    int start = text.getSpanStart(span);
                    int end = text.getSpanEnd(span);
                    int flags = text.getSpanFlags(span);
                    text.removeSpan(span);
                    text.setSpan(span, start, end, flags);
                }
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            } else {
                paint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
                canvas.drawRect(getBounds(), paint);
            }
        }
    }
}
