/*
 * Morphs between two path node arrays for animators by interpolating each node's points. The
 * results are written into a buffer that is kept across calls, and ViewUtils.canMorph must accept
 * the start and end paths or the call throws.
 */
package drawable.anim;

import android.animation.TypeEvaluator;

import compat.ViewUtils;

import path.PathNode;

public final class PathDataEvaluator implements TypeEvaluator {
    public PathNode[] currentPath;

    public PathDataEvaluator() {
    }

    @Override
    public final Object evaluate(float fraction, Object startPathData, Object endPathData) {
        PathNode[] startPath = (PathNode[]) startPathData;
        PathNode[] endPath = (PathNode[]) endPathData;
        if (ViewUtils.canMorph(startPath, endPath)) {
            // The buffer is rebuilt only when canMorph rejects it against the start path, so calls
            // otherwise return the same array, and callers must copy it to keep a frame.
            if (!ViewUtils.canMorph(this.currentPath, startPath)) {
                this.currentPath = ViewUtils.deepCopy(startPath);
            }

            for (int i = 0; i < startPath.length; ++i) {
                PathNode node = this.currentPath[i];
                PathNode start = startPath[i];
                PathNode end = endPath[i];
                node.type = start.type;

                for (int j = 0; j < start.points.length; ++j) {
                    // A linear mix: fraction 0.3 between 0 and 10 gives 3, and the node type
                    // always comes from the start path.
                    node.points[j] = end.points[j] * fraction + (1.0F - fraction) * start.points[j];
                }
            }

            return this.currentPath;
        } else {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }
    }
}
