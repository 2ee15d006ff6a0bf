package org.norveto.norveto.base;

/**
 * What a page or the web bridge asks to share, as JSON: title, content, img and link.
 */
public class ShareBean {
    private String title;
    private String content;
    private String img;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
