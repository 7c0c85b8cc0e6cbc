package builders;

import collections.MutableListBase;

/** The list that ListBuilder.create() hands out and ListBuilder.build() finishes. */
public class ItemBuffer<E> extends MutableListBase<E> {
}
