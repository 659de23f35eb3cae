/*
 * Extends the alert dialog to render its message as HTML with tappable links. setContentText is
 * overridden to store the text in html instead of the inherited content field. After the base
 * class builds its views, initHtmlViews fills the same tvContent view with the parsed HTML. Each
 * URLSpan from the parse gets a ClickableSpan over the same range, which reports the link text and
 * the original span to linkListener and draws in linkColor without an underline.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolia.dialog.R;

/**
 * 显示 html文本的对话框
 */
public class HtmlDialog extends AlertDialogFragment {

    public TextView contentView2;
    // html 文本
    public String html;
    public OnLinkClickListener linkListener;
    /**
     * Link color used when setLinkColor is never called.
     */
    public int linkColor = Color.BLUE;


    /**
     * Must run after super.getDialogView, because it reuses the tvContent view the base class
     * already set up and replaces its text and movement method. LinkMovementMethod is what makes
     * the ClickableSpans respond to taps.
     */
    private void initHtmlViews(View rootView) {
        contentView2 = (TextView) rootView.findViewById(R.id.tvContent);
        contentView2.setAutoLinkMask(Linkify.WEB_URLS);
        Spanned text = Html.fromHtml(html);
        contentView2.setText(linkifySpans(text));
        contentView2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 内容为空时保持原 html 不变
     */
    @Override
    public AlertDialogFragment setContentText(CharSequence message) {
        // Null or empty input is ignored so an earlier html value survives; the base class aliases
        // such as setMessage also arrive here.
        if (TextUtils.isEmpty(message)) {
            // html不变
            return this;
        } else {
            html = message.toString();
        }
        return this;
    }

    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.getDialogView(inflater, container, savedInstanceState);
        initHtmlViews(rootView);

        return rootView;
    }

    /**
     * 将文本中的 URLSpan 替换为可点击的 ClickableSpan
     */
    public final CharSequence linkifySpans(Spanned spanned) {
        // Copies the parsed text into a mutable builder so spans can be added. The URLSpans are
        // not removed; each gets a new span over its range.
        SpannableStringBuilder buffer =
                new SpannableStringBuilder(spanned);
        URLSpan[] spans =
                buffer.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span : spans) {
            applyClickableSpan(buffer, span);
        }
        return buffer;
    }

    /**
     * 将URLSpan转变为ClickableSpan
     * 支持 URLSpan 的事件传递
     */
    public final void applyClickableSpan(SpannableStringBuilder buffer, final URLSpan oldSpan) {
        // Captures the link's visible text and the span's flags so the new span covers exactly the
        // same range. For an anchor whose text is Docs, the listener receives Docs, not the href.
        int start = buffer.getSpanStart(oldSpan);
        int end = buffer.getSpanEnd(oldSpan);
        final char[] linkText = new char[end - start];
        buffer.getChars(start, end, linkText, 0);
        int flags = buffer.getSpanFlags(oldSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (linkListener != null) {
                    linkListener.onLinkClick(new String(linkText), oldSpan);
                }
            }

            @Override
            public void updateDrawState(TextPaint p) {
                // linkColor is read at draw time, so a setLinkColor call made before showing takes
                // effect; underlines are switched off.
                p.setColor(linkColor);
                p.setUnderlineText(false);
            }
        };
        buffer.setSpan(clickableSpan, start, end, flags);
    }

    public HtmlDialog setLinkColor(int linkColor) {
        this.linkColor = linkColor;
        return this;
    }

    public HtmlDialog setLinkListener(OnLinkClickListener linkListener) {
        this.linkListener = linkListener;
        return this;
    }

    public interface OnLinkClickListener {
        /**
         * 点击Html链接 回调事件
         */
        void onLinkClick(String linkText, URLSpan span);
    }
}
