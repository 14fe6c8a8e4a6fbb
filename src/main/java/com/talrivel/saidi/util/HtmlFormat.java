/*
 * Wraps an HTML fragment in a complete UTF-8 page with a device-width viewport and CSS that caps
 * image width at the screen and breaks long words.
 */
package com.talrivel.saidi.util;

/**
 * 把后台返回的 html 片段包成适配手机屏幕的完整页面（图片不超出屏幕宽度）
 */
public class HtmlFormat {

    public static String getNewContent(String htmlText) {
        // A null fragment gives an empty body rather than the text "null".
        return "<html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;} body{word-wrap:break-word;margin:8px;}</style>"
                + "</head><body>"
                + (htmlText == null ? "" : htmlText)
                + "</body></html>";
    }
}
