// Stand-in for UMeng share's UMWeb (com.umeng.socialize.media): a link shared with title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title, description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** "title|url|description|thumb", as the share record keeps it. */
    @Override
    public String toString() {
        return title + "|" + url + "|" + description + "|" + thumb;
    }
}
