package com.velvatra.filexplorer.files;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a ShapeGroup: each shape of the group that can build content builds it here, in
 * the group's order. Its path joins the paths of the children that have one; a hidden group has an
 * empty path.
 */
public final class GroupContent implements PathProvider {
    public final String name;
    public final boolean hidden;
    public final List contents = new ArrayList();
    public final Path path = new Path();

    public GroupContent(LottieDrawable drawable, Continuation3 layer, ShapeGroup group, LottieComposition composition) {
        this.name = group.name;
        this.hidden = group.hidden;
        List shapes = group.shapes;
        if (shapes != null) {
            for (int i = 0; i < shapes.size(); i++) {
                Object shape = shapes.get(i);
                if (shape instanceof Factory) {
                    Content content = ((Factory) shape).create(drawable, composition, layer);
                    if (content != null) {
                        contents.add(content);
                    }
                }
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Each child sees, before it, the contents before the group and the children before it, and,
     * after it, the children after it.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<Content> before = new ArrayList<Content>(contentsBefore);
        for (int i = 0; i < contents.size(); i++) {
            Content content = (Content) contents.get(i);
            List<Content> after = new ArrayList<Content>();
            for (int j = i + 1; j < contents.size(); j++) {
                after.add((Content) contents.get(j));
            }
            content.setContents(new ArrayList<Content>(before), after);
            before.add(content);
        }
    }

    @Override
    public Path getPath() {
        path.reset();
        if (hidden) {
            return path;
        }
        for (int i = 0; i < contents.size(); i++) {
            Object content = contents.get(i);
            if (content instanceof PathProvider) {
                path.addPath(((PathProvider) content).getPath());
            }
        }
        return path;
    }
}
