package path;

/**
 * One command of a path: its letter and the points that follow it.
 */
public class PathNode {
    public char type;
    /**
     * Mutable and shared unless deepCopy clones the points array.
     */
    public float[] points;

    public PathNode(char type, float[] points) {
        this.type = type;
        this.points = points;
    }
}
