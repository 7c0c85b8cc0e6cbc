/*
 * A Function1 whose behavior is fixed by the selector given at construction. Selector 3 returns a
 * node's parent node, 4 formats a node as text, and 15 turns a File into a FilePath of its
 * canonical absolute path. Any other selector throws IllegalArgumentException naming the kind. The
 * argument is cast without a check, so the wrong type for a selector throws ClassCastException.
 */
package app.mitetro;

import app.config.KeyValueNode;
import app.continuations.FilePath;
import app.state.DirectProperty;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Library copy: the cases of the merged MiteTroDbMapper that are a library's own lambdas (a key/value
 * tree node's parent and its "key=value" text, a file's canonical path wrapped for a file store).
 * Nothing in the app constructs these kinds (3, 4 and 15); the app's kinds stay in MiteTroDbMapper.
 */
public final class MiteTroDbMapperLibraryCases implements Function1 {
    public final int selector;

    public MiteTroDbMapperLibraryCases(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.selector) {
                case 3: {
                    KeyValueNode node = (KeyValueNode) obj;
                    DirectProperty parent = node.parent;
                    // Climbs only one level. Returns null as soon as the parent is not a
                    // KeyValueNode.
                    return parent instanceof KeyValueNode ? (KeyValueNode) parent : null;
                }
                case 4: {
                    KeyValueNode node = (KeyValueNode) obj;
                    // For example, key "a" and value 1 give "a=1".
                    return node.key + "=" + node.value;
                }
                case 15: {
                    // The canonical form resolves "." and ".." and symbolic links. It can throw
                    // IOException, which passes out unchanged.
                    String absolutePath = ((File) obj).getCanonicalFile().getAbsolutePath();
                    return new FilePath(absolutePath);
                }
                default:
                    throw new IllegalArgumentException("MiteTroDbMapper library kind " + this.selector);
            }
        } catch (java.io.IOException thrown) {
            // An IOException from the canonical path lookup leaves invoke wrapped in
            // UncheckedIOException, with the original as its cause.
            throw new java.io.UncheckedIOException(thrown);
        }
    }
}
