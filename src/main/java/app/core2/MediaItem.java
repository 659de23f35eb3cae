package app.core2;

/**
 * 本地附件: 路径与类型("image"/"video")
 */
public class MediaItem {

    public String path;
    public String type;

    /**
     * Neither value is checked; a null path or type is kept as given.
     */
    public MediaItem(String path, String type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }
}
