/*
 * Shows the content followed by a suffix within maxLine lines, trimming the content and inserting
 * "..." when they do not fit. setText(content, suffix) stores both strings, registers a global
 * layout listener and displays the bare content. After each layout pass, setShowSuffix reads the
 * line count and textType, which records the attempt now on screen. It then either accepts the
 * text or sets a new attempt and registers the listener again. This repeats until setFinalContent
 * stores finalContent, which ends the loop and is reapplied when the view is reattached.
 */
package com.bravelin.client.view.textview;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

public class ShowSuffixTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 默认状态
     */
    private static final int TEXT_TYPE_NORMAL = 0;

    /**
     * 尝试在一行展示后缀
     */
    private static final int TEXT_TYPE_TRY_ADD_SUFFIX_WHEN_ONE_LINE = 1;

    /**
     * 尝试在双行展示后缀
     */
    private static final int TEXT_TYPE_TRY_ADD_SUFFIX_WHEN_TWO_LINE = 2;

    /**
     * 超出时每次移除的字符数
     */
    private static final int TRY_SUB_COUNT = 2;

    private String content;
    private String suffix;
    private String finalContent;

    private int maxLine = 2;
    private int largeSuffixLength;
    /**
     * Records which attempt the current text is, so the next layout pass knows how to judge its
     * line count.
     */
    private int textType = TEXT_TYPE_NORMAL;

    public ShowSuffixTextView(Context context) {
        super(context);
    }

    public ShowSuffixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowSuffixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onGlobalLayout() {
        // Removed before acting so each registration fires once; every new attempt registers
        // again.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        setShowSuffix();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (finalContent != null) {
            // 如果之前已经有了最终处理文本，重新绑定时，需要回调这个文本，不然会回调到一半的文本
            setText(finalContent);
        } else {
            // 如果没有最终文本，代表数据暂未处理完成，需要重新绑定
            setShowSuffix();
        }
    }

    private void setShowSuffix() {
        Layout layout = getLayout();
        // A null layout means no measurement yet, and a non-null finalContent means the result is
        // already settled.
        if (layout != null && finalContent == null) {
            int lineCount = layout.getLineCount();
            if (lineCount <= 1) {
                if (textType == TEXT_TYPE_TRY_ADD_SUFFIX_WHEN_ONE_LINE) {
                    // Content plus suffix fitted on one line, so it is accepted.
                    setFinalContent(getText().toString());
                } else {
                    // 一行情况，直接在后面加上文字
                    setContentAndSuffixWhenOneLine();
                }
            } else {
                if (textType == TEXT_TYPE_TRY_ADD_SUFFIX_WHEN_ONE_LINE) {
                    // Content plus suffix wrapped, so the suffix moves to its own line after the
                    // content.
                    setFinalContent(content + "\n" + suffix);
                } else {
                    layout.getPaint().measureText("..." + suffix);
                    // Character offset where the last allowed line ends, compared against text
                    // lengths below.
                    int end = layout.getLineEnd(maxLine - 1);
                    if (textType == TEXT_TYPE_TRY_ADD_SUFFIX_WHEN_TWO_LINE) {
                        // Example with a 4-character suffix: largeSuffixLength is 7. After content
                        // was cut to 38 characters, the displayed text is 45 long. An end of 45 or
                        // more means it all fits; otherwise 2 more characters are cut and the loop
                        // retries.
                        if (end >= content.length() + largeSuffixLength) {
                            // 可以完整展示，直接展示文本
                            setFinalContent(getText().toString());
                        } else if (content.length() > TRY_SUB_COUNT) {
                            // 移除2个字符后重试
                            content = content.substring(0, content.length() - TRY_SUB_COUNT);
                            setContentAndSuffixWhenTwoLine();
                        } else {
                            // Content too short to trim further, so only the ellipsis and suffix
                            // remain.
                            setFinalContent("..." + suffix);
                        }
                        return;
                    }
                    // 多余一行情况
                    if (end <= content.length()) {
                        // 如果返回的值大于文字长度，不用移除字符
                        content = content.substring(0, end - TRY_SUB_COUNT);
                    }
                    setContentAndSuffixWhenTwoLine();
                }
            }
        }
    }

    /**
     * 设置最多展示的行数
     */
    public void setMaxLine(int maxLine) {
        // Read only when text spans more than one line, and must be at least 1 for the line-end
        // lookup.
        this.maxLine = maxLine;
    }

    public void setText(String content, String suffix) {
        if (suffix == null || suffix.isEmpty()) {
            // With no suffix the text is final immediately and no layout pass is awaited.
            setFinalContent(content);
        } else {
            // 设置新内容之前需要重置
            finalContent = null;
            resetTextType();
            this.content = content;
            this.suffix = suffix;
            // Adds 3 for the "..." placed between content and suffix.
            largeSuffixLength = suffix.length() + 3;
            // 计算布局大小的回调
            getViewTreeObserver().addOnGlobalLayoutListener(this);
            setText(content);
        }
    }

    private void setContentAndSuffixWhenOneLine() {
        textType = TEXT_TYPE_TRY_ADD_SUFFIX_WHEN_ONE_LINE;
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        setText(content + suffix);
    }

    private void setContentAndSuffixWhenTwoLine() {
        textType = TEXT_TYPE_TRY_ADD_SUFFIX_WHEN_TWO_LINE;
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        setText(content + "..." + suffix);
    }

    private void setFinalContent(String content) {
        finalContent = content;
        resetTextType();
        setText(content);
    }

    private void resetTextType() {
        textType = TEXT_TYPE_NORMAL;
    }
}
