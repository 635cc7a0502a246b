/*
 * Base for decoders that look up values by tag instead of reading them in stream order. Plain
 * value reads pop the innermost tag from a stack and pass it to an abstract typed getter. Element
 * reads compute the tag with getTag and call the getter directly, leaving the stack alone. For
 * nested serializable elements, the tag is pushed, the nested decodeSerializableValue runs, and
 * the tag is popped afterwards unless a value read has already popped it. Subclasses supply the
 * tag scheme, the typed getters, the not-null mark and structure decoding.
 */
package app.core;

import java.util.ArrayList;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public abstract class TaggedDecoder<Tag> implements Decoder, ValueDecoder {
    // Set once the current tag has been taken off the stack by a value read.
    public boolean tagPopped;
    /**
     * Holds the innermost tag last. popTag removes from the end, and element reads push onto it.
     */
    public final ArrayList<Tag> tagStack = new ArrayList<>();

    @Override
    public final int decodeEnum(SerialDescriptor descriptor) {
        return getEnumIndex(popTag(), descriptor);
    }

    @Override
    public final String decodeString() {
        return getString(popTag());
    }

    /**
     * Consumes no tag. Inside an element read, the pushed tag is then removed by the pop that runs
     * once the reader returns, as long as tagPopped is still false.
     */
    @Override
    public final Void decodeNull() {
        return null;
    }

    @Override
    public abstract <T> T decodeSerializableValue(DeserializationStrategy<? extends T> deserializer);

    @Override
    public final short decodeShortElement(SerialDescriptor descriptor, int index) {
        // Element reads take the tag from getTag directly, so they neither touch the stack nor set
        // tagPopped.
        return getShort((Tag) getTag(descriptor, index));
    }

    @Override
    public final int decodeInt() {
        return getInt(popTag());
    }

    @Override
    public final byte decodeByte() {
        return getByte(popTag());
    }

    @Override
    public final boolean decodeBoolean() {
        return getBoolean(popTag());
    }

    @Override
    public final long decodeLongElement(SerialDescriptor descriptor, int index) {
        return getLong((Tag) getTag(descriptor, index));
    }

    @Override
    public final Decoder decodeInlineElement(SerialDescriptor descriptor, int index) {
        // The inline decoder gets the element's own descriptor, not the containing one.
        return getInlineDecoder((Tag) getTag(descriptor, index), descriptor.getElementDescriptor(index));
    }

    @Override
    public final char decodeChar() {
        return getChar(popTag());
    }

    @Override
    public final <T> T decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy<? extends T> deserializer, T previousValue) {
        // Reads the element with the tag of this index pushed on the stack.
        final class ElementReader extends AbstractLambda<T> implements Function0<T> {
            public ElementReader() {
                super(0);
            }

            @Override
            public final T invoke() {
                return TaggedDecoder.this.decodeSerializableValue(deserializer);
            }
        }
        ElementReader reader = new ElementReader();
        String tag = getTag(descriptor, index);
        this.tagStack.add((Tag) tag);
        Object result = reader.invoke();
        // Example: tag "a" is pushed and the nested serializer calls decodeInt, which pops "a" and
        // sets tagPopped, so nothing is popped here. If the nested read popped nothing, "a" would
        // stay on the stack and corrupt later reads without this pop.
        if (!this.tagPopped) {
            popTag();
        }
        // Cleared so the next element starts with the flag reset.
        this.tagPopped = false;
        return (T) result;
    }

    @Override
    public final double decodeDoubleElement(SerialDescriptor descriptor, int index) {
        return getDouble((Tag) getTag(descriptor, index));
    }

    @Override
    public final boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        return getBoolean((Tag) getTag(descriptor, index));
    }

    @Override
    public final String decodeStringElement(SerialDescriptor descriptor, int index) {
        return getString((Tag) getTag(descriptor, index));
    }

    @Override
    public final float decodeFloatElement(SerialDescriptor descriptor, int index) {
        return getFloat((Tag) getTag(descriptor, index));
    }

    @Override
    public final short decodeShort() {
        return getShort(popTag());
    }

    @Override
    public final byte decodeByteElement(SerialDescriptor descriptor, int index) {
        return getByte((Tag) getTag(descriptor, index));
    }

    @Override
    public final void endStructure(SerialDescriptor descriptor) {
    }

    public abstract boolean getBoolean(Tag tag);

    public abstract Decoder getInlineDecoder(Tag tag, SerialDescriptor descriptor);

    @Override
    public final float decodeFloat() {
        return getFloat(popTag());
    }

    public abstract char getChar(Tag tag);

    @Override
    public final char decodeCharElement(SerialDescriptor descriptor, int index) {
        return getChar((Tag) getTag(descriptor, index));
    }

    public abstract double getDouble(Tag tag);

    @Override
    public abstract boolean decodeNotNullMark();

    @Override
    public final Decoder decodeInline(SerialDescriptor descriptor) {
        // Pops the tag for the inline value, like the other plain reads.
        return getInlineDecoder(popTag(), descriptor);
    }

    public abstract String getString(Tag tag);

    @Override
    public final double decodeDouble() {
        return getDouble(popTag());
    }

    @Override
    public final long decodeLong() {
        return getLong(popTag());
    }

    @Override
    public final Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy kSerializer, Object previousValue) {
        // Follows the same push, read and conditional pop steps as decodeSerializableElement, with
        // a reader that also carries the previous value.
        NullableElementReader reader = new NullableElementReader(this, kSerializer, previousValue);
        String tag = getTag(descriptor, index);
        this.tagStack.add((Tag) tag);
        Object result = reader.invoke();
        if (!this.tagPopped) {
            popTag();
        }
        this.tagPopped = false;
        return result;
    }

    @Override
    public final int decodeIntElement(SerialDescriptor descriptor, int index) {
        return getInt((Tag) getTag(descriptor, index));
    }

    public abstract float getFloat(Tag tag);

    /**
     * Maps a descriptor and element index to the tag, used both for pushes and for direct element
     * reads.
     */
    public abstract String getTag(SerialDescriptor descriptor, int index);

    public final Tag popTag() {
        // Requires a non-empty stack and removes the most recently pushed tag. Setting tagPopped
        // tells an enclosing element read that its tag is already gone.
        Tag tag = this.tagStack.remove(CollectionUtils.lastIndex(this.tagStack));
        this.tagPopped = true;
        return tag;
    }

    public abstract int getEnumIndex(Tag tag, SerialDescriptor descriptor);

    public abstract short getShort(Tag tag);

    public abstract int getInt(Tag tag);

    public abstract byte getByte(Tag tag);

    public abstract long getLong(Tag tag);
}
