/*
 * Encodes one query element as the UTF-8 bytes of its text, for ByteCodec's element joins.
 */
package app.tango.core;

final class ElementEncoder implements CollectionMapper {
    @Override
    public Object apply(Object element) {
        return String.valueOf(element).getBytes(Encodings.utf8);
    }
}
