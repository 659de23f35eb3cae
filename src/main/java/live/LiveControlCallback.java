package live;

/**
 * The camera controls of a live screen: the gestures on the video turn into these moves and zooms.
 */
public interface LiveControlCallback {
    void moveRight();

    void moveLeft();

    void moveUp();

    void moveDown();

    void zoomOut();

    void zoomIn();
}
