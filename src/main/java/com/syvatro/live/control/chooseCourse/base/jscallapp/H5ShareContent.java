/*
 * Gson-bound data holder describing something to share: a title, a text body, a link, an icon, an
 * optional base64-encoded image and an optional nested mini program block. Each field is tied to
 * its JSON key through @SerializedName, so Java field names can change without affecting the JSON
 * keys. The class only stores values and has no validation or defaults beyond Java's, so every
 * reference field is null when its key is missing from the JSON.
 */
package com.syvatro.live.control.chooseCourse.base.jscallapp;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 分享内容
 */
public class H5ShareContent implements IGsonBean{
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("url")
    private String url;
    @SerializedName("icon")
    private String icon;
    /**
     * Carries image data as a base64 string rather than a link; nothing here ties it to icon, so
     * both may be set at once.
     */
    @SerializedName("base64Image")
    private String base64Image;
    /**
     * Null unless the JSON contains a miniprogram object, so callers must check it before reading
     * its fields.
     */
    @SerializedName("miniprogram")
    private MiniProgram miniprogram;
    public String getBase64Image() {
        return base64Image;
    }
    public String getContent() {
        return content;
    }
    public String getIcon() {
        return icon;
    }
    public MiniProgram getMiniprogram() {
        return miniprogram;
    }
    public String getTitle() {
        return title;
    }
    public String getUrl() {
        return url;
    }
    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setMiniprogram(MiniProgram miniprogram) {
        this.miniprogram = miniprogram;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Non-static inner class, so building one in Java code needs an enclosing instance, as in
     * share.new MiniProgram(); its fields are public and also have accessors.
     */
    public class MiniProgram {
        @SerializedName("webpageUrl")
        public String webpageUrl;

        @SerializedName("title")
        public String title;

        @SerializedName("desc")
        public String desc;

        @SerializedName("base64Thumb")
        public String base64Thumb;

        @SerializedName("path")
        public String path;

        /**
         * A primitive int, so a missing key leaves it at 0, which cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("miniprogramType")
        public int miniprogramType;

        @SerializedName("userName")
        public String userName;

        public String getBase64Thumb() {
            return base64Thumb;
        }

        public String getDesc() {
            return desc;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public String getPath() {
            return path;
        }

        public String getTitle() {
            return title;
        }

        public String getUserName() {
            return userName;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public void setBase64Thumb(String base64Thumb) {
            this.base64Thumb = base64Thumb;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
        }
    }
}
